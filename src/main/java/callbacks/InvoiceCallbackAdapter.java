/*
 * Forwards an activity result to a scan fragment, choosing the action by the index fixed at
 * construction.
 */
package callbacks;

import androidx.activity.result.ActivityResultCallback;

import app.invoice.QrScanFragment;

// 12: the camera permission result; once granted the scan starts.
public final class InvoiceCallbackAdapter implements ActivityResultCallback {
    public final int index;
    public final QrScanFragment fragment;

    public InvoiceCallbackAdapter(int index, QrScanFragment fragment) {
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        // Boolean.TRUE.equals is false for null or a non-Boolean result, so a denial leaves the
        // fragment untouched; other indexes do nothing.
        if (index == 12 && Boolean.TRUE.equals(result)) {
            fragment.startScan();
        }
    }
}
