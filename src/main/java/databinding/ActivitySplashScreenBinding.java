/*
 * Inflates the splash layout and keeps only its root, since no child views are looked up; callers
 * hand getRoot to setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import rs.purs.uzmiracun.R;

// The views of activity_splash_screen.
public final class ActivitySplashScreenBinding {
    private final View root;

    private ActivitySplashScreenBinding(View root) {
        this.root = root;
    }

    public static ActivitySplashScreenBinding inflate(LayoutInflater inflater) {
        return new ActivitySplashScreenBinding(inflater.inflate(R.layout.activity_splash_screen, null, false));
    }

    public View getRoot() {
        return root;
    }
}
