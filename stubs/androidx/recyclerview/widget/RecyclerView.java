// Stand-in for androidx RecyclerView: a vertical LinearLayout that makes and shows a row for every adapter item and reports scrolls.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends LinearLayout {
    private e_2 adapter;
    private final List<a0_2> rows = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(e_2 adapter) {
        this.adapter = adapter;
        adapter.a.view = this;
        refresh();
    }

    public void setLayoutManager(LinearLayoutManager layoutManager) {
        layoutManager.view = this;
        setOrientation(layoutManager.orientation);
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    // The adapter position of the holder, or -1.
    public int F(a0_2 holder) {
        return rows.indexOf(holder);
    }

    // Makes and binds a row for every item.
    void refresh() {
        removeAllViews();
        rows.clear();
        // Builds a holder for every item at once; RecyclerView makes only those on screen and
        // reuses them.
        for (int position = 0; position < adapter.a(); position++) {
            a0_2 holder = adapter.e(this, adapter.c(position));
            holder.r = this;
            rows.add(holder);
            addView(holder.a);
            adapter.d(holder, position);
        }
    }

    int itemCount() {
        return adapter == null ? 0 : adapter.a();
    }

    // The last row whose top is above the bottom of the visible part, or -1.
    int lastVisibleRow() {
        int bottom = getScrollY() + getHeight();
        for (int i = rows.size() - 1; i >= 0; i--) {
            if (rows.get(i).a.getTop() < bottom) {
                return i;
            }
        }
        return -1;
    }

    // Rows take their own height; the list shows what fits and scrolls to the rest.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getMeasuredWidth(), resolveSize(getMeasuredHeight(), heightMeasureSpec));
    }

    @Override
    public void scrollTo(int x, int y) {
        int dx = x - getScrollX();
        int dy = y - getScrollY();
        super.scrollTo(x, y);
        reportScroll(dx, dy);
    }

    // Like RecyclerView, a layout is reported as a scroll of (0, 0).
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        reportScroll(0, 0);
    }

    private void reportScroll(int dx, int dy) {
        for (OnScrollListener listener : scrollListeners) {
            listener.onScrolled(dx, dy, this);
        }
    }

    // The adapter: a() item count, c(position) view type, d(holder, position) binds, e(parent, viewType) makes a holder.
    public abstract static class e_2<VH extends a0_2> {
        public final Observer a = new Observer();

        public abstract int a();

        public int c(int position) {
            return 0;
        }

        public abstract void d(VH holder, int position);

        public abstract VH e(RecyclerView parent, int viewType);
    }

    // Tells the list of changed items: c(from, to) inserted, d(count) the first count removed.
    public static final class Observer {
        RecyclerView view;

        public void c(int from, int to) {
            if (view != null) {
                // Rebuilds every row, not only the inserted range as RecyclerView would.
                view.refresh();
            }
        }

        public void d(int count) {
            if (view != null) {
                for (int i = 0; i < count && !view.rows.isEmpty(); i++) {
                    a0_2 holder = view.rows.remove(0);
                    holder.r = null;
                    view.removeView(holder.a);
                }
            }
        }
    }

    // The view holder: a is the row's view, r the list that shows it.
    public abstract static class a0_2 {
        public final View a;
        public RecyclerView r;

        public a0_2(View itemView) {
            a = itemView;
        }
    }

    public abstract static class OnScrollListener {
        public abstract void onScrolled(int dx, int dy, RecyclerView view);
    }
}
