// Stand-in for androidx ContextCompat: the permission check and starting an activity.
package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class ContextHelper {
    // PackageManager.PERMISSION_GRANTED (0) or PERMISSION_DENIED.
    public static int checkPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static final class Starter {
        public static void start(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }
}
