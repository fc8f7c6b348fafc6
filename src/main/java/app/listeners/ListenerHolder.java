package app.listeners;

import android.view.View;

import app.auth.InvoiceDetailsCallback;
import app.auth.SplashCallback;
import app.ui.widgets.DeleteUserDialog;

/**
 * Carries a screen to a dialog: the home screen to the delete dialog (9), or the retry of a
 * no-connection dialog: 10 asks again for the receipt details, 11 for the splash's profiles.
 */
public final class ListenerHolder implements DeleteUserDialog.Callback, View.OnClickListener {
    public final int index;
    public final Object activity;

    public ListenerHolder(int index, Object activity) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Any other index, 9 included, does nothing on a click.
        switch (index) {
            // Retries the receipt details request.
            case 10:
                ((InvoiceDetailsCallback) activity).activity.requestDetails();
                break;
            // Retries the splash screen's profile request.
            case 11:
                ((SplashCallback) activity).activity.requestProfiles();
                break;
        }
    }
}
