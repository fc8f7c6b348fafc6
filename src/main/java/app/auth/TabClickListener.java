/*
 * Switches the home pager to the tab position fixed at construction and hides the keyboard on each
 * click.
 */
package app.auth;

import android.view.View;

import rs.purs.uzmiracun.activity.HomeActivity;

public final class TabClickListener implements View.OnClickListener {
    public final HomeActivity home;

    /**
     * The pager page index that this tab selects.
     */
    public final int position;

    public TabClickListener(HomeActivity home, int position) {
        this.home = home;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        home.binding.viewPager.setCurrentItem(position);
        home.hideKeyboard();
    }
}
