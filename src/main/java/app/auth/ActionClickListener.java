/*
 * Handles a click on a home-screen control according to the action code fixed at construction.
 * Code 0 opens a web page in WebViewActivity, 1 toggles the start drawer and 2 switches the pager.
 * Any other code asks for confirmation before the profile is deleted. Every path works through the
 * HomeActivity instance it holds.
 */
package app.auth;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.ui.widgets.DeleteUserDialog;

import rs.purs.uzmiracun.R;
import rs.purs.uzmiracun.activity.HomeActivity;
import rs.purs.uzmiracun.activity.WebViewActivity;

public final class ActionClickListener implements View.OnClickListener {
    public final HomeActivity home;

    public final int action;

    public ActionClickListener(HomeActivity home, int action) {
        this.action = action;
        this.home = home;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            // Code 0 passes the page address in the "url" extra and closes the menu after the
            // activity starts.
            case 0:
                Intent intent = new Intent(home, WebViewActivity.class);
                intent.putExtra("url", "https://receipts.example/pravila-privatnosti.html");
                home.startActivity(intent);

                home.closeMenu();
                break;
            case 1:
                // Toggles the navigation drawer
                if (home.binding.drawerLayout.findDrawerWithGravity(GravityCompat.START) != null ? DrawerLayout.isDrawerOpen(home.binding.drawerLayout.findDrawerWithGravity(GravityCompat.START)) : false) {
                    home.binding.drawerLayout.closeDrawers();
                }
                else {
                    // The keyboard is hidden first so that it does not stay over the opened
                    // drawer.
                    home.hideKeyboard();
                    home.binding.drawerLayout.openDrawer();
                }
                break;
            case 2:
                home.binding.viewPager.setCurrentItem(1);
                home.closeMenu();
                break;
            // Any code other than 0, 1 or 2 lands here. The dialog is shown under the tag
            // "DeleteProfile" and gets ListenerHolder code 9 bound to the activity.
            default:
                String title = home.getString(R.string.brisanje_profila);
                String message = home.getString(R.string.da_li_ste_sigurni_da_brisete);
                new DeleteUserDialog(title, message, new app.listeners.ListenerHolder(9, home)).T(home.q(), "DeleteProfile");
                break;
        }
    }
}
