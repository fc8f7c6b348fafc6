// Stand-in for androidx ActivityResultContract: how a request is started from an activity and how its answer is read.
package androidx.activity.result.contract;

import android.app.Activity;
import android.content.Intent;

public abstract class ActivityResultContract {
    // Starts the request; its answer comes back to the activity under requestCode.
    public abstract void start(Activity activity, int requestCode, Object input);

    public abstract Object parseResult(int resultCode, Intent data);
}
