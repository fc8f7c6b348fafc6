/*
 * Fills the shared dialog_message layout with fixed no-connection texts. The optional
 * ListenerHolder given at construction decides only two things: the button's label and whether a
 * click triggers a retry. Both the close icon and the button dismiss the dialog.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.listeners.ListenerHolder;

import rs.purs.uzmiracun.R;

// Says the server can't be reached; with a retry, its button closes it and tries again.
public final class NoConnectionDialog extends DialogFragment {
    public final ListenerHolder retry;

    public NoConnectionDialog() {
        // With no retry, the button keeps the layout's own label and only dismisses the dialog.
        this(null);
    }

    public NoConnectionDialog(ListenerHolder retry) {
        this.retry = retry;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        ((TextView) view.findViewById(R.id.dialog_title)).setText(R.string.core_nema_konekcije);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(R.string.core_nema_konekcije_poruka);
        Button button = view.findViewById(R.id.dialog_button);
        if (retry != null) {
            button.setText(R.string.core_pokusaj_ponovo);
        }
        view.findViewById(R.id.dialog_close).setOnClickListener(v -> dismissInternal(false, false));
        button.setOnClickListener(v -> {
            // The dialog is dismissed before retry.onClick runs, and the clicked button is passed
            // on to it.
            dismissInternal(false, false);
            if (retry != null) {
                retry.onClick(v);
            }
        });
        return view;
    }
}
