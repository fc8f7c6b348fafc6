// Stand-in for androidx DialogFragment: a fragment shown in a Dialog on its manager's activity.
package androidx.fragment.app;

import android.app.Dialog;
import android.view.View;

public class DialogFragment extends Fragment {
    public Dialog mDialog;
    public boolean mCancelable = true;

    public Dialog onCreateDialog() {
        return new Dialog(J());
    }

    // show(manager, tag): creates the fragment, its dialog and its view, and shows the dialog.
    public void T(b0_2 manager, String tag) {
        manager.attach(this);
        mDialog = onCreateDialog();
        View view = onCreateView(v(null), null, null);
        if (view != null) {
            mDialog.setContentView(view);
        }
        mDialog.setCancelable(mCancelable);
        mDialog.show();
    }

    // Closes the dialog.
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        if (mDialog != null) {
            // Only dismisses; androidx also removes the fragment.
            mDialog.dismiss();
        }
    }
}
