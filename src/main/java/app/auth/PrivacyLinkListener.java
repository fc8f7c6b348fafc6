/*
 * Click handler that RegisterActivity builds with an index. Index 0 opens WebViewActivity on the
 * privacy-rules page, and any other index opens it on the usage-instructions page, with the
 * address passed under the "url" extra.
 */
package app.auth;

import android.content.Intent;
import android.view.View;

import rs.purs.uzmiracun.activity.RegisterActivity;
import rs.purs.uzmiracun.activity.WebViewActivity;

/**
 * Otvara WebViewActivity iz RegisterActivity formulara: index=0 sa stranom
 * pravila privatnosti, ostali sa uputstvom za korišćenje.
 */
public final class PrivacyLinkListener implements View.OnClickListener {

    public final RegisterActivity activity;
    public final int index;

    public PrivacyLinkListener(RegisterActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any value other than 0, including negative ones, takes the default branch.
        switch(index) {
            case 0:
                activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", "https://portal.example/pravila-privatnosti.html"));
                return;
            default:
                activity.startActivity(new Intent(activity, WebViewActivity.class).putExtra("url", "https://portal.example/uputstvo-za-koriscenje.html"));
                return;
        }
    }
}
