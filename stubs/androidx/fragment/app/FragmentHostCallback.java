// Stand-in for androidx FragmentHostCallback: the activity that hosts fragments.
package androidx.fragment.app;

public class FragmentHostCallback {
    public final FragmentActivity mActivity;

    FragmentHostCallback(FragmentActivity activity) {
        mActivity = activity;
    }

    // Whether the activity should explain why it asks for the permission again.
    public boolean onShouldShowRequestPermissionRationale(String permission) {
        return mActivity.shouldShowRequestPermissionRationale(permission);
    }
}
