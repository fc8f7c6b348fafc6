// Stand-in for androidx ActivityResultLauncher: starts a contract's request from the fragment's activity and hands the answer to the callback.
package androidx.fragment.app;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.contract.ActivityResultContract;

public final class q_2 {
    private final Fragment fragment;
    private final ActivityResultCallback callback;
    private final ActivityResultContract contract;

    q_2(Fragment fragment, ActivityResultCallback callback, ActivityResultContract contract) {
        this.fragment = fragment;
        this.callback = callback;
        this.contract = contract;
    }

    public void a(Object input) {
        FragmentActivity activity = fragment.J();
        contract.start(activity, activity.register(this), input);
    }

    void deliver(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
