// Stand-in for androidx Fragment: a screen part hosted by a FragmentActivity, under the member names the app calls.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public class Fragment {
    // The cached layout inflater, the "called" flag of the lifecycle methods, and the host.
    public LayoutInflater T;
    public boolean M;
    public FragmentHostCallback mHost;
    b0_2 manager;
    private b0_2 children;
    boolean resumed;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    // onCreate, onPause, onResume
    public void r(Bundle savedInstanceState) {
        M = true;
    }

    public void w() {
        M = true;
    }

    public void x() {
        M = true;
    }

    // The layout inflater of the host activity.
    public LayoutInflater v(Bundle savedInstanceState) {
        return J().getLayoutInflater();
    }

    // The host activity; throws when the fragment has none.
    public final FragmentActivity J() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost.mActivity;
    }

    public final Context K() {
        return J();
    }

    // The host activity, or null.
    public final Context g() {
        return mHost == null ? null : mHost.mActivity;
    }

    // The manager the fragment was added with.
    public final b0_2 f() {
        if (manager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return manager;
    }

    // The manager of this fragment's own child fragments, on the same activity.
    public final b0_2 getChildFragmentManager() {
        if (children == null) {
            children = new b0_2(J());
        }
        return children;
    }

    public final String getString(int resId) {
        return K().getString(resId);
    }

    // A launcher for contract's request whose result goes to callback; the host is looked up when it is launched.
    public final q_2 I(ActivityResultCallback callback, ActivityResultContract contract) {
        // Registers at any time; androidx throws once the fragment is past created.
        return new q_2(this, callback, contract);
    }
}
