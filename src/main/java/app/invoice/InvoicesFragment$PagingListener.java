package app.invoice;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.widgets.EndlessScrollListener;

// The invoice list's scroll listener; EndlessScrollListener loads the next page through this$0.
public class InvoicesFragment$PagingListener extends EndlessScrollListener {
    /**
     * The fragment whose next page gets loaded.
     */
    public final InvoicesFragment this$0;

    /**
     * The layout manager gives the base listener the visible positions.
     */
    public InvoicesFragment$PagingListener(InvoicesFragment this$0, LinearLayoutManager layoutManager) {
        super(layoutManager);
        this.this$0 = this$0;
    }
}
