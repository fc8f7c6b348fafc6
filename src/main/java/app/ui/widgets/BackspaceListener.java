/*
 * Key listener that handles backspace in an empty field by clearing nextView and moving focus to
 * it. Fields with the ids otp_1, pfr_broj_racuna_et_1 and pfr_vreme_racuna_text_et_1 never act.
 * The listener returns true only when it acts, which consumes the key; otherwise the field handles
 * it normally.
 */
package app.ui.widgets;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import rs.purs.uzmiracun.R;
import support.Checks;

public final class BackspaceListener implements View.OnKeyListener {
    public final EditText currentView;
    public final EditText nextView;

    public BackspaceListener(AppCompatEditText currentView, AppCompatEditText nextView) {
        Checks.checkParameter("currentView", currentView);
        this.currentView = currentView;
        this.nextView = nextView;
    }

    @Override
    public final boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of DEL counts, so one press acts once even though it also sends a
        // key-up.
        if (event != null && event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL
                && (currentView.getId() != R.id.otp_1
                && currentView.getId() != R.id.pfr_broj_racuna_et_1 && currentView.getId() != R.id.pfr_vreme_racuna_text_et_1)) {
            CharSequence text = currentView.getText();
            Checks.checkExpression("currentView.text", text);
            // A field that still has text is left to its normal delete handling.
            if (text.length() == 0) {
                TextView next = this.nextView;
                if (next != null) {
                    // When nextView is null, nothing is cleared or focused, but the key is still
                    // consumed.
                    next.setText(null);
                }
                View nextFocus = this.nextView;
                if (nextFocus != null) {
                    nextFocus.requestFocus();
                }
                return true;
            }
        }
        return false;
    }
}
