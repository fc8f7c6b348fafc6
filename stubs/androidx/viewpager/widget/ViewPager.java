// Stand-in for androidx ViewPager: holds every page of its adapter and shows the current one only.
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.h0_2;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private final List<View> pages = new ArrayList<>();
    private int current;

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Instantiates every page at once, where ViewPager creates only the current page and its
     * offscreen neighbours.
     */
    public void setAdapter(h0_2 adapter) {
        removeAllViews();
        pages.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            pages.add(adapter.instantiateItem(this, i));
        }
        setCurrentItem(0);
    }

    public void setCurrentItem(int item) {
        current = item;
        for (int i = 0; i < pages.size(); i++) {
            View page = pages.get(i);
            if (page != null) {
                page.setVisibility(i == item ? VISIBLE : GONE);
            }
        }
    }

    public int getCurrentItem() {
        return current;
    }
}
