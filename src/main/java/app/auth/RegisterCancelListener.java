/*
 * Click handler for RegisterActivity selected by index. Index 0 closes the activity, and any other
 * index inverts the terms checkbox.
 */
package app.auth;

import android.view.View;

import rs.purs.uzmiracun.activity.RegisterActivity;

/**
 * Handleri iz RegisterActivity-a: index=0 → finish(), ostali → menja stanje
 * checkbox-a za saglasnost sa pravilima.
 */
public final class RegisterCancelListener implements View.OnClickListener {

    public final RegisterActivity activity;
    public final int index;

    public RegisterCancelListener(RegisterActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch(index) {
            case 0:
                activity.finish();
                return;
            default:
                // The box is toggled by negating its current state, and Android's setChecked also
                // notifies any change listener set on the box.
                activity.binding.termsCheckBox.setChecked(!activity.binding.termsCheckBox.isChecked());
                return;
        }
    }
}
