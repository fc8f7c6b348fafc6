// Stand-in for androidx FragmentPagerAdapter: the fragments of a ViewPager's pages, added through a fragment manager.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class h0_2 {
    private final b0_2 manager;
    private final List<Fragment> pages = new ArrayList<>();

    public h0_2(b0_2 manager) {
        this.manager = manager;
    }

    public void addFragment(Fragment fragment) {
        pages.add(fragment);
    }

    public int getCount() {
        return pages.size();
    }

    // Adds the page's fragment into container; its view, or null.
    public View instantiateItem(ViewGroup container, int position) {
        return manager.add(pages.get(position), container);
    }
}
