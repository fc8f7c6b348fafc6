// Stand-in for the QR scanner library's ScanContract: starts the scanner activity and reads its SCAN_RESULT.
package scanner;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

import androidx.activity.result.contract.ActivityResultContract;

public final class QrScanContract extends ActivityResultContract {
    @Override
    public void start(Activity activity, int requestCode, Object input) {
        ScanIntentBuilder options = (ScanIntentBuilder) input;
        Intent intent = new Intent(activity, options.captureActivity);
        for (Map.Entry<String, Object> extra : options.extras.entrySet()) {
            intent.putExtra(extra.getKey(), (Serializable) extra.getValue());
        }
        if (options.formats != null) {
            intent.putExtra("SCAN_FORMATS", String.join(",", options.formats));
        }
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    public Object parseResult(int resultCode, Intent data) {
        // Keeps only the text; the library's result also carries format, raw bytes, orientation
        // and error-correction level.
        return new QrResult(resultCode == Activity.RESULT_OK && data != null ? data.getStringExtra("SCAN_RESULT") : null);
    }
}
