/*
 * Handles navigation clicks on HomeActivity. Code 1 returns the pager to its first page and closes
 * the menu, while code 0 and every other code finish the activity.
 */
package app.auth;

import android.view.View;

import rs.purs.uzmiracun.activity.HomeActivity;

public final class NavClickListener implements View.OnClickListener {

    public final HomeActivity activity;
    public final int action;

    public NavClickListener(HomeActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                activity.finish();
                break;
            case 1:
                // Page 0 is the pager's first page.
                activity.binding.viewPager.setCurrentItem(0);
                activity.closeMenu();
                break;
            default:
                activity.finish();
                break;
        }
    }

}
