// Stand-in for androidx LinearLayoutManager: the item count and last visible row of the RecyclerView it is set on.
package androidx.recyclerview.widget;

public class LinearLayoutManager {
    final int orientation;
    RecyclerView view;

    public LinearLayoutManager(int orientation) {
        this.orientation = orientation;
    }

    public int getItemCount() {
        return view == null ? 0 : view.itemCount();
    }

    public int findLastVisibleItemPosition() {
        return view == null ? -1 : view.lastVisibleRow();
    }
}
