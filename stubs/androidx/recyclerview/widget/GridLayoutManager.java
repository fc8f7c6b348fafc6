// Stand-in for androidx GridLayoutManager: a LinearLayoutManager here.
package androidx.recyclerview.widget;

public class GridLayoutManager extends LinearLayoutManager {
    public GridLayoutManager(int orientation) {
        // Lays items out in one line, with no spans, unlike GridLayoutManager.
        super(orientation);
    }
}
