/*
 * Text watcher that moves focus to nextView as soon as the current field reaches a set length. The
 * length depends on the field id: 1 for otp_1 to otp_3, 8 for pfr_broj_racuna_et_1 and _2, and 2
 * for pfr_vreme_racuna_text_et_1 and _2. Fields with any other id never move focus.
 */
package app.ui.widgets;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import rs.purs.uzmiracun.R;
import support.Checks;

public final class OtpTextWatcher implements TextWatcher {
    public final View currentView;
    public final View nextView;

    public OtpTextWatcher(AppCompatEditText currentView, AppCompatEditText nextView) {
        Checks.checkParameter("currentView", currentView);
        this.currentView = currentView;
        this.nextView = nextView;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        Checks.checkParameter("editable", editable);
        String text = editable.toString();
        // The length match is exact, so an edit that jumps past the length (for example, pasting 9
        // characters into an 8-character field) moves no focus.
        switch (currentView.getId()) {
            // otp verification
            case R.id.otp_1:
                // A null nextView means no focus change for this field.
                if (text.length() == 1 && nextView != null) {
                    nextView.requestFocus();
                }
                break;
            case R.id.otp_2:
                if (text.length() == 1 && nextView != null) {
                    nextView.requestFocus();
                }
                break;
            case R.id.otp_3:
                if (text.length() == 1 && nextView != null) {
                    nextView.requestFocus();
                }
                break;
            case R.id.pfr_broj_racuna_et_1:
                if (text.length() == 8 && nextView != null) {
                    nextView.requestFocus();
                }
                break;
            case R.id.pfr_broj_racuna_et_2:
                if (text.length() == 8 && nextView != null) {
                    nextView.requestFocus();
                }
                break;
            case R.id.pfr_vreme_racuna_text_et_1:
                if (text.length() == 2 && nextView != null) {
                    nextView.requestFocus();
                }
                break;
            case R.id.pfr_vreme_racuna_text_et_2:
                if (text.length() == 2 && nextView != null) {
                    nextView.requestFocus();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        // Apart from Checks.checkParameter on the text, the two other callbacks do nothing.
        Checks.checkParameter("arg0", arg0);
    }

    @Override
    public final void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
        Checks.checkParameter("arg0", arg0);
    }
}
