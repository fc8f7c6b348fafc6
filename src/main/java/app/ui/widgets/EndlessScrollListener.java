/*
 * Scroll listener that asks InvoicesFragment for another page as the user nears the end of a
 * RecyclerView. On every scroll it finds the last visible position for staggered, grid or linear
 * layouts and compares it with the item count. Once a request is sent it stays blocked until the
 * count grows past the total recorded at the last load. A drop in the count resets the counters.
 */
package app.ui.widgets;

import android.content.SharedPreferences;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import app.invoice.InvoicesFragment;
import app.invoice.InvoicesFragment$PagingListener;

import util.AppUtils;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    /**
     * Number of page requests made since the last reset.
     */
    public int pageCount = 0;
    /**
     * Item count when the last load was seen to finish; a count below it means the list was
     * replaced.
     */
    public int previousTotal = 0;
    /**
     * True while a request is pending. It starts true and is cleared on the first scroll that sees
     * more items than previousTotal.
     */
    public boolean loading = true;
    public LinearLayoutManager layoutManager;
    /**
     * Number of items left below the last visible one that triggers the next request.
     */
    public int visibleThreshold;

    public EndlessScrollListener(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        visibleThreshold = 10;
    }

    @Override
    public final void onScrolled(int dx, int dy, RecyclerView view) {
        int totalItemCount = this.layoutManager.getItemCount();
        LinearLayoutManager layoutManager = this.layoutManager;
        int lastVisibleItem;
        if ((Object) layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager manager = (StaggeredGridLayoutManager) (Object) layoutManager;
            int spanCount = manager.mSpanCount;
            int[] lastVisibleItemPositions = new int[spanCount];
            for (int i = 0; i < manager.mSpanCount; i++) {
                StaggeredGridLayoutManager.Span span = manager.mSpans[i];
                // For each span, this takes the last visible child, scanning from the end of its
                // views, or from the start when the layout is reversed.
                lastVisibleItemPositions[i] = span.this$0.mReverseLayout
                        ? span.findOnePartiallyOrCompletelyVisibleChild(0, span.mViews.size(), true, false)
                        : span.findOnePartiallyOrCompletelyVisibleChild(span.mViews.size() - 1, -1, true, false);
            }
            // The largest position across all spans counts as the last visible item; for example,
            // spans ending at 17 and 19 give 19.
            lastVisibleItem = 0;
            for (int i = 0; i < spanCount; i++) {
                if (i == 0) {
                    lastVisibleItem = lastVisibleItemPositions[i];
                } else {
                    int position = lastVisibleItemPositions[i];
                    if (position > lastVisibleItem) {
                        lastVisibleItem = position;
                    }
                }
            }
        } else if (layoutManager instanceof GridLayoutManager) {
            lastVisibleItem = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItem = layoutManager.findLastVisibleItemPosition();
        } else {
            lastVisibleItem = 0;
        }

        if (totalItemCount < previousTotal) {
            // The list was reloaded; reset the counters
            pageCount = 0;
            previousTotal = totalItemCount;
            // An emptied list sets loading back to true, so the next items that arrive count as a
            // finished load.
            if (totalItemCount == 0) {
                loading = true;
            }
        }

        // Growth means the pending load has arrived; for example, going from 20 to 40 items sets
        // previousTotal to 40.
        if (loading && totalItemCount > previousTotal) {
            loading = false;
            previousTotal = totalItemCount;
        }

        // While still loading, don't attempt to load more
        if (!loading && lastVisibleItem + this.visibleThreshold > totalItemCount) {
            int page = ++pageCount;
            // The cast ties this listener to InvoicesFragment$PagingListener; any other subclass
            // throws ClassCastException on its first request.
            InvoicesFragment fragment = ((InvoicesFragment$PagingListener) this).this$0;
            SharedPreferences preferences = AppUtils.preferences;
            // pageCount starts at 0, so the first request passes 2 to loadInvoices.
            fragment.loadInvoices(page + 1);
            // Prevents the load-more callback from firing again while loading
            loading = true;
        }
    }
}
