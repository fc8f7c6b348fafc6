/*
 * A DialogFragment built on the shared dialog_message layout. The chosen constructor fixes the
 * mode, and onCreateView reads the final fields to fill the title, the text and the buttons. The
 * close icon always goes through ClickListener with code 0. The main button does the same in the
 * error and success modes. In the confirm mode it calls the listener first and then dismisses.
 */
package ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.ui.widgets.ClickListener;

import rs.purs.uzmiracun.R;

/**
 * A message with one button: type 1 an error, 2 a success (the button closes it), or a message
 * whose button, named by the caller, tells the listener and closes it.
 */
public class MessageDialog extends DialogFragment {
    public final int type;
    public final String message;
    /**
     * Null when the type constructor is used. It is read only when type is neither 1 nor 2.
     */
    public final String buttonText;
    /**
     * Read only in the branch for types other than 1 and 2.
     */
    public final Listener listener;

    public MessageDialog(int type, String message) {
        this.type = type;
        this.message = message;
        this.buttonText = null;
        this.listener = null;
    }

    public MessageDialog(String message, String buttonText, Listener listener) {
        // Type 0 sends onCreateView to the branch that uses buttonText and listener.
        this.type = 0;
        this.message = message;
        this.buttonText = buttonText;
        this.listener = listener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_message, container, false);
        TextView title = view.findViewById(R.id.dialog_title);
        Button button = view.findViewById(R.id.dialog_button);
        ((TextView) view.findViewById(R.id.dialog_message)).setText(message);
        view.findViewById(R.id.dialog_close).setOnClickListener(new ClickListener(this, 0));
        // Any other type, including 0 from the confirm constructor, takes the else branch. That
        // branch hides the title.
        if (type == 1 || type == 2) {
            title.setText(type == 1 ? R.string.core_greska : R.string.core_uspesno);
            title.setTextColor(view.getResources().getColor(type == 1 ? R.color.core_error : R.color.core_success));
            button.setOnClickListener(new ClickListener(this, 0));
        } else {
            title.setVisibility(View.GONE);
            button.setText(buttonText);
            button.setOnClickListener(v -> {
                listener.onConfirm();
                // The listener has already run by the time the dialog is dismissed.
                dismissInternal(false, false);
            });
        }
        return view;
    }

    public interface Listener {
        void onConfirm();
    }
}
