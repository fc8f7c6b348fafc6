/*
 * Inflates the web-view screen and finds its back button and WebView once, so the caller can load
 * pages and hook up going back without searching the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;

import rs.purs.uzmiracun.R;

// The views of activity_web_view.
public final class ActivityWebViewBinding {
    private final View root;
    public final View backButton;
    public final WebView webView;

    private ActivityWebViewBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.nazad_dugme);
        webView = root.findViewById(R.id.web_view);
    }

    public static ActivityWebViewBinding inflate(LayoutInflater inflater) {
        return new ActivityWebViewBinding(inflater.inflate(R.layout.activity_web_view, null, false));
    }

    public View getRoot() {
        return root;
    }
}
