// Stand-in for androidx's RequestPermission contract: asks for one permission; the result is Boolean granted.
package contracts;

import android.app.Activity;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;

public final class PermissionContract extends ActivityResultContract {
    @Override
    public void start(Activity activity, int requestCode, Object input) {
        activity.requestPermissions(new String[] {(String) input}, requestCode);
    }

    @Override
    public Object parseResult(int resultCode, Intent data) {
        return resultCode == Activity.RESULT_OK;
    }
}
