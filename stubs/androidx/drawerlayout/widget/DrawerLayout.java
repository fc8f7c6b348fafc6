// Stand-in for androidx DrawerLayout: a FrameLayout whose side children (layout_gravity start/end/left/right) are drawers, hidden while closed.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {
    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        closeDrawers();
    }

    // Gravity.LEFT or Gravity.RIGHT for a drawer's gravity, else 0.
    private int side(int gravity) {
        int side = gravity == -1 ? 0 : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
    }

    private int sideOf(View child) {
        return side(((LayoutParams) child.getLayoutParams()).gravity);
    }

    // The drawer on the side of gravity, or null.
    public View findDrawerWithGravity(int gravity) {
        int side = side(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (side != 0 && sideOf(child) == side) {
                return child;
            }
        }
        return null;
    }

    // Whether the drawer is open.
    public static boolean isDrawerOpen(View drawer) {
        // Open here means visible; androidx DrawerLayout keeps an open state per drawer instead.
        return drawer.getVisibility() == VISIBLE;
    }

    // Closes every drawer.
    public void closeDrawers() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (sideOf(child) != 0) {
                child.setVisibility(GONE);
            }
        }
    }

    // Opens the start drawer.
    public void openDrawer() {
        // Shows the drawer at once; androidx slides it in.
        View drawer = findDrawerWithGravity(Gravity.START);
        if (drawer != null) {
            drawer.setVisibility(VISIBLE);
        }
    }
}
