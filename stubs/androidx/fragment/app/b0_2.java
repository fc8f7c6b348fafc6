// Stand-in for androidx FragmentManager: attaches fragments to a FragmentActivity and resumes them with it.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class b0_2 {
    final FragmentActivity activity;
    final FragmentHostCallback host;
    private final List<Fragment> added = new ArrayList<>();

    b0_2(FragmentActivity activity) {
        this.activity = activity;
        this.host = new FragmentHostCallback(activity);
    }

    // Gives the fragment its host and creates it.
    void attach(Fragment fragment) {
        fragment.mHost = host;
        fragment.manager = this;
        fragment.r(null);
    }

    // Attaches and creates the fragment, puts its view (if any) into container, and resumes it when the activity is resumed.
    View add(Fragment fragment, ViewGroup container) {
        // Runs at once; androidx FragmentManager applies adds through transactions that run later.
        attach(fragment);
        View view = fragment.onCreateView(fragment.v(null), container, null);
        if (view != null) {
            container.addView(view);
        }
        added.add(fragment);
        if (activity.resumed) {
            resume(fragment, true);
        }
        return view;
    }

    void setResumed(boolean resumed) {
        for (Fragment fragment : added) {
            resume(fragment, resumed);
        }
    }

    private static void resume(Fragment fragment, boolean resumed) {
        if (fragment.resumed != resumed) {
            fragment.resumed = resumed;
            if (resumed) {
                fragment.x();
            } else {
                fragment.w();
            }
        }
    }
}
