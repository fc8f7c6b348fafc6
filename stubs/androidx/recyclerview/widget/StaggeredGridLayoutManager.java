// Stand-in for androidx StaggeredGridLayoutManager: its spans, each with its row views.
package androidx.recyclerview.widget;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class StaggeredGridLayoutManager {
    public int mSpanCount;
    public Span[] mSpans;
    public boolean mReverseLayout;

    public static class Span {
        public StaggeredGridLayoutManager this$0;
        public final ArrayList<View> mViews = new ArrayList<>();

        // The list position of the first of mViews from..to (to excluded, either direction) that is fully
        // (or, when asked, partly) inside its list's visible part; -1 when none is.
        public int findOnePartiallyOrCompletelyVisibleChild(int from, int to, boolean completelyVisible, boolean acceptPartiallyVisible) {
            int step = to > from ? 1 : -1;
            for (int i = from; i != to; i += step) {
                View row = mViews.get(i);
                // Vertical only; the real span measures along the layout manager's orientation.
                ViewGroup list = (ViewGroup) row.getParent();
                int top = list.getScrollY();
                int bottom = top + list.getHeight();
                boolean whole = row.getTop() >= top && row.getBottom() <= bottom;
                boolean part = row.getTop() < bottom && row.getBottom() > top;
                if (completelyVisible ? whole || acceptPartiallyVisible && part : part) {
                    return list.indexOfChild(row);
                }
            }
            return -1;
        }
    }
}
