// Stand-in for androidx FragmentActivity: an Activity with a fragment manager that routes request results to launchers.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

public class FragmentActivity extends Activity {
    private b0_2 fragments;
    private final SparseArray<q_2> launches = new SparseArray<>();
    private int nextRequest = 1;
    boolean resumed;

    public final b0_2 q() {
        if (fragments == null) {
            fragments = new b0_2(this);
        }
        return fragments;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        q().setResumed(true);
    }

    @Override
    protected void onPause() {
        resumed = false;
        q().setResumed(false);
        super.onPause();
    }

    // The request code under which the launcher's result will come back.
    int register(q_2 launcher) {
        // Codes count up from 1 and are lost if the activity is recreated; androidx keeps them.
        launches.put(nextRequest, launcher);
        return nextRequest++;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        deliver(requestCode, resultCode, data);
    }

    // A granted permission arrives as RESULT_OK, a refused one as RESULT_CANCELED.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
        deliver(requestCode, granted ? RESULT_OK : RESULT_CANCELED, null);
    }

    private void deliver(int requestCode, int resultCode, Intent data) {
        q_2 launcher = launches.get(requestCode);
        if (launcher != null) {
            launches.remove(requestCode);
            launcher.deliver(resultCode, data);
        }
    }
}
