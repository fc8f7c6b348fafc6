/*
 * Opened with a "url" extra, it inflates its layout, sets a plain WebViewClient and loads that
 * address. The back button's click is handed to DispatchClickListener with code 2 and this
 * activity.
 */
package rs.purs.uzmiracun.activity;

import android.os.Bundle;
import android.webkit.WebViewClient;

import androidx.fragment.app.FragmentActivity;

import app.auth.DispatchClickListener;
import databinding.ActivityWebViewBinding;

// Shows the page of the "url" extra; links open in the same view.
public class WebViewActivity extends FragmentActivity {
    public ActivityWebViewBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityWebViewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Without any WebViewClient, a WebView hands link clicks to other apps. The default client
        // keeps them here.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
        binding.backButton.setOnClickListener(new DispatchClickListener(2, this));
    }
}
