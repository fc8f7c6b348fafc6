// Stand-in for androidx ViewBindings.findChildViewById: the view with the id among root's children and below, or null.
package viewutil;

import android.view.View;
import android.view.ViewGroup;

public final class ViewFinder {
    public static View findChildView(View root, int id) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = group.getChildAt(i).findViewById(id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
