/*
 * Dialog fragment that shows a given title and message in the dialog_custom_delete_user layout
 * with three buttons. onCreateDialog builds a full-width, cancelable dialog in a custom theme.
 * onCreateView inflates the layout, looks up five required views in a fixed order, fills in both
 * texts, and wires each button to a dispatch listener holding this fragment and an action code. If
 * a required view is absent, onCreateView throws and names the first one missing.
 */
package app.ui.widgets;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentHostCallback;

import app.auth.DispatchClickListener;
import app.listeners.ListenerHolder;
import app.ui.lists.ClickDispatcher;
import viewutil.ViewFinder;

public final class DeleteUserDialog extends DialogFragment {
    public static final int DEFAULT_STYLE;
    public final String title;
    public final String message;
    public final Callback listener;

    static {
        DEFAULT_STYLE = 0;
    }

    /**
     * The ListenerHolder is stored in a Callback field, so ListenerHolder has to be a Callback.
     */
    public DeleteUserDialog(String title, String message, ListenerHolder listener) {
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    public final Dialog onCreateDialog() {
        FragmentHostCallback host;
        // When mHost is null, the fragment has no host, and a null context is passed to the
        // Dialog.
        Dialog dialog = new Dialog((host = mHost) == null ? null : (FragmentActivity) host.mActivity, rs.purs.uzmiracun.R.style.Theme_CustomDialog);
        dialog.setCanceledOnTouchOutside(true);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the full window width and a height that
        // fits the content.
        dialog.getWindow().setLayout(-1, -2);
        mCancelable = true;
        // mDialog still refers to any earlier dialog, not the one built here, so that one is made
        // cancelable separately.
        Dialog current = this.mDialog;
        if (current != null) {
            current.setCancelable(true);
        }
        return dialog;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(rs.purs.uzmiracun.R.layout.dialog_custom_delete_user, null, false);
        // missingId always holds the id of the view about to be looked up, so the throw below
        // names exactly the first view not found.
        int missingId = rs.purs.uzmiracun.R.id.iV_close_dialog_brisanje;
        View closeButton = (AppCompatImageView) ViewFinder.findChildView(view, rs.purs.uzmiracun.R.id.iV_close_dialog_brisanje);
        if (closeButton != null) {
            missingId = rs.purs.uzmiracun.R.id.obrisi_profil_btn;
            View deleteButton = (AppCompatButton) ViewFinder.findChildView(view, rs.purs.uzmiracun.R.id.obrisi_profil_btn);
            if (deleteButton != null) {
                missingId = rs.purs.uzmiracun.R.id.odustani_od_brisanja_btn;
                View cancelButton = (AppCompatButton) ViewFinder.findChildView(view, rs.purs.uzmiracun.R.id.odustani_od_brisanja_btn);
                if (cancelButton != null) {
                    missingId = rs.purs.uzmiracun.R.id.tv_text_dialog_delete_user_tv;
                    TextView messageText = (TextView) ViewFinder.findChildView(view, rs.purs.uzmiracun.R.id.tv_text_dialog_delete_user_tv);
                    if (messageText != null) {
                        missingId = rs.purs.uzmiracun.R.id.zaglavlje_dialog_delete_tv;
                        TextView titleText = (TextView) ViewFinder.findChildView(view, rs.purs.uzmiracun.R.id.zaglavlje_dialog_delete_tv);
                        if (titleText != null) {
                            LinearLayout root = (LinearLayout) view;
                            titleText.setText(title);
                            messageText.setText(message);
                            // The codes are 6 for iV_close_dialog_brisanje, 8 for
                            // odustani_od_brisanja_btn (handled by DispatchClickListener) and 4
                            // for obrisi_profil_btn; all three listeners receive this fragment.
                            closeButton.setOnClickListener(new ClickDispatcher(6, this));
                            cancelButton.setOnClickListener(new DispatchClickListener(8, this));
                            deleteButton.setOnClickListener(new ClickDispatcher(4, this));
                            return root;
                        }
                    }
                }
            }
        }
        // getResourceName turns the id into its package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public interface Callback {}
}
