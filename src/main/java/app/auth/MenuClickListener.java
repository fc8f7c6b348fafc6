/*
 * Handles side-menu clicks on HomeActivity by action code. Code 0 and every code other than 0, 1
 * or 2 open fixed web pages in WebViewActivity. Code 1 only closes the menu, and 2 switches the
 * pager to page 2. Every path ends by closing the menu.
 */
package app.auth;

import android.content.Intent;
import android.view.View;

import rs.purs.uzmiracun.activity.HomeActivity;
import rs.purs.uzmiracun.activity.WebViewActivity;

public final class MenuClickListener implements View.OnClickListener{
    public final HomeActivity home;
    public final int action;

    public MenuClickListener(HomeActivity home, int action) {
        this.action = action;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                Intent intent = new Intent(home, WebViewActivity.class);
                // The page address travels in the "url" extra of the WebViewActivity intent.
                intent.putExtra("url", "https://receipts.example/uputstvo-za-koriscenje.html");
                home.startActivity(intent);
                home.closeMenu();
                break;
            case 1:
                home.closeMenu();
                break;
            case 2:
                // Selects page index 2 of the home pager, then closes the menu.
                home.binding.viewPager.setCurrentItem(2);
                home.closeMenu();
                break;
            default:
                Intent intent2 = new Intent(home, WebViewActivity.class);
                intent2.putExtra("url", "https://receipts.example/pravila-i-kriterijumi.html");
                home.startActivity(intent2);
                home.closeMenu();
                break;
        }
    }
}
