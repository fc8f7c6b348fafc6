/*
 * Validates RegisterActivity's form and, if it passes, builds a RegisterRequest and enqueues it
 * through the activity's apiService with a RegisterCallback. Each checkbox, the network spinner
 * and each text field is tested in turn. A failure gets an error background and overwrites
 * errorMessage, while a pass restores the normal background and keeps the trimmed value. The
 * network name and the tax number are joined into one string, and the stored token is both sent
 * and handed to the callback. Any index other than 0 only toggles the age checkbox.
 */
package app.auth;

import android.view.View;

import model.RegisterRequest;

import util.AppUtils;

import rs.purs.uzmiracun.R;
import rs.purs.uzmiracun.activity.RegisterActivity;

/**
 * index=0: validira polja i checkbox-ove formulara za registraciju, označava
 * neispravna polja i, ako je sve u redu, šalje zahtev za registraciju.
 *
 * Ostali: menja stanje prvog checkbox-a (punoletstvo).
 */
public final class RegisterClickListener implements View.OnClickListener {

    public final RegisterActivity activity;
    public final int index;

    public RegisterClickListener(RegisterActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        RegisterRequest request;
        switch(index) {
            case 0:
                // The organization field is tested again below with an equivalent check when its
                // value is read, so both stylings agree.
                if (activity.binding.organizationInput.getText().toString().isEmpty()) {
                    activity.binding.organizationInput.setBackgroundResource(R.drawable.et_error_background);
                } else {
                    activity.binding.organizationInput.setBackgroundResource(R.drawable.et_background);
                }
                // Starts as the fill-all-fields message and is replaced by errorMessage only when
                // the email is present. So an empty email always blocks the request, whatever else
                // passed.
                String validationMessage = "\u041c\u043e\u0440\u0430\u0442\u0435 \u043f\u043e\u043f\u0443\u043d\u0438\u0442\u0438 \u0441\u0432\u0430 \u043f\u043e\u0459\u0430.";
                // Poslednja pronađena greška; koristi se samo ako je email popunjen
                String errorMessage;
                boolean check;
                // The age box seeds errorMessage: empty when it is checked, its own message when
                // not. Each later failure overwrites it, so the last failure wins. For example,
                // with age unchecked and only city empty, errorMessage ends as the city check's
                // message.
                if (activity.binding.ageCheckBox.isChecked()) {
                    check = activity.binding.ageCheckBox.isChecked();
                    activity.binding.ageCheckBoxLayout.setBackground(null);
                    errorMessage = "";
                } else {
                    activity.binding.ageCheckBoxLayout.setBackgroundResource(R.drawable.checkboxes_ll_background);
                    errorMessage = "\u041c\u043e\u0440\u0430\u0442\u0435 \u0431\u0438\u0442\u0438 \u043f\u0443\u043d\u043e\u043b\u0435\u0442\u043d\u0438.";
                    check = false;
                }
                // check ends true whenever terms is ticked and otherwise keeps the age result.
                // Since an unchecked age box leaves errorMessage non-empty, a request is only
                // built when both boxes are ticked and check is true.
                if (activity.binding.termsCheckBox.isChecked()) {
                    check = activity.binding.termsCheckBox.isChecked();
                    activity.binding.termsCheckBoxLayout.setBackground(null);
                } else {
                    activity.binding.termsCheckBoxLayout.setBackgroundResource(R.drawable.checkboxes_ll_background);
                    errorMessage = "\u041c\u043e\u0440\u0430\u0442\u0435 \u0431\u0438\u0442\u0438 \u0441\u0430\u0433\u043b\u0430\u0441\u043d\u0438 \u0441\u0430 \u043f\u0440\u0430\u0432\u0438\u043b\u0438\u043c\u0430.";

                }
                // Receives the spinner text and then the trimmed tax number with no separator. For
                // example, network "X" and number " 123 " give "X123".
                String network = null;
                StringBuilder networkConfig = new StringBuilder();
                network = activity.binding.networkSpinner.getSelectedItem().toString();
                // Either spelling of this literal counts as no network chosen, so nothing is
                // appended.
                if (network.equalsIgnoreCase("Мрежа")|| network.equalsIgnoreCase("Mreža")) {
                    activity.binding.networkLayout.setBackgroundResource(R.drawable.et_error_background);
                    errorMessage = "\u041c\u043e\u0440\u0430\u0442\u0435 \u0438\u0437\u0430\u0431\u0440\u0430\u0442\u0438 \u043c\u0440\u0435\u0436\u0443.";
                } else {
                    activity.binding.networkLayout.setBackgroundResource(R.drawable.et_background);
                    networkConfig.append(network);
                }

                // Null or empty text fails. Text of only spaces passes and trims to an empty
                // string that is still appended.
                if (activity.binding.numberInput.getText() == null || activity.binding.numberInput.getText().toString().equals("")) {
                    activity.binding.numberInput.setBackgroundResource(R.drawable.et_error_background);
                    errorMessage = "\u041c\u043e\u0440\u0430\u0442\u0435 \u043f\u043e\u043f\u0443\u043d\u0438\u0442\u0438 \u0441\u0432\u0430 \u043f\u043e\u0459\u0430.";
                } else {
                    String taxNumber = activity.binding.numberInput.getText().toString().trim();
                    activity.binding.numberInput.setBackgroundResource(R.drawable.et_background);
                    networkConfig.append(taxNumber);
                }

                String orgString = "";
                if (activity.binding.organizationInput.getText() == null || activity.binding.organizationInput.getText().toString().equals("")) {
                    activity.binding.organizationInput.setBackgroundResource(R.drawable.et_error_background);
                    errorMessage = "\u041c\u043e\u0440\u0430\u0442\u0435 \u043f\u043e\u043f\u0443\u043d\u0438\u0442\u0438 \u0441\u0432\u0430 \u043f\u043e\u0459\u0430.";
                } else {
                    orgString = activity.binding.organizationInput.getText().toString().trim();
                    activity.binding.organizationInput.setBackgroundResource(R.drawable.et_background);
                }
                String addressString = "";
                if (activity.binding.addressInput.getText() == null || activity.binding.addressInput.getText().toString().equals("")) {
                    activity.binding.addressInput.setBackgroundResource(R.drawable.et_error_background);
                    errorMessage = "\u041c\u043e\u0440\u0430\u0442\u0435 \u043f\u043e\u043f\u0443\u043d\u0438\u0442\u0438 \u0441\u0432\u0430 \u043f\u043e\u0459\u0430.";
                } else {
                    addressString = activity.binding.addressInput.getText().toString().trim();
                    activity.binding.addressInput.setBackgroundResource(R.drawable.et_background);
                }
                String cityString = "";
                if (activity.binding.cityInput.getText() == null || activity.binding.cityInput.getText().toString().equals("")) {
                    activity.binding.cityInput.setBackgroundResource(R.drawable.et_error_background);
                    errorMessage = "\u041c\u043e\u0440\u0430\u0442\u0435 \u043f\u043e\u043f\u0443\u043d\u0438\u0442\u0438 \u0441\u0432\u0430 \u043f\u043e\u0459\u0430.";
                } else {
                    cityString = activity.binding.cityInput.getText().toString().trim();
                    activity.binding.cityInput.setBackgroundResource(R.drawable.et_background);
                }
                String postalCodeString = "";
                if (activity.binding.postalCodeInput.getText() == null || activity.binding.postalCodeInput.getText().toString().equals("")) {
                    activity.binding.postalCodeInput.setBackgroundResource(R.drawable.et_error_background);
                    errorMessage = "\u041c\u043e\u0440\u0430\u0442\u0435 \u043f\u043e\u043f\u0443\u043d\u0438\u0442\u0438 \u0441\u0432\u0430 \u043f\u043e\u0459\u0430.";
                } else {
                    postalCodeString = activity.binding.postalCodeInput.getText().toString().trim();
                    activity.binding.postalCodeInput.setBackgroundResource(R.drawable.et_background);
                }
                String emailString = "";
                // The email check writes no errorMessage of its own; it acts only by deciding
                // whether validationMessage takes errorMessage.
                if (activity.binding.emailInput.getText() == null || activity.binding.emailInput.getText().toString().equals("")) {
                    activity.binding.emailInput.setBackgroundResource(R.drawable.et_error_background);
                } else {
                    emailString = activity.binding.emailInput.getText().toString().trim();
                    activity.binding.emailInput.setBackgroundResource(R.drawable.et_background);
                    validationMessage = errorMessage;
                }
                // Empty only when the email is present and no earlier check set a message; only
                // then does the request go out.
                if (validationMessage.equals("")) {
                    String network_number_fin = networkConfig.toString();
                    // The token read here is sent and also passed to RegisterCallback, which
                    // stores the server's token only if this one is null.
                    String fcm = AppUtils.getToken(activity);
                    request = new RegisterRequest(fcm, network_number_fin, orgString, addressString,
                            cityString, postalCodeString, emailString, check);
                    // The call is asynchronous; each tap that passes validation enqueues another
                    // request.
                    activity.apiService.register(request).enqueue(new RegisterCallback(activity, fcm));

                } else {
                    activity.binding.errorText.setVisibility(View.VISIBLE);
                    activity.binding.errorText.setText(validationMessage);
                }
                return;
            default:
                // Any non-zero index toggles the age checkbox instead of submitting.
                activity.binding.ageCheckBox.setChecked(!activity.binding.ageCheckBox.isChecked());
                return;
        }
    }
}
