/*
 * Walks the registration flow under Robolectric, from the launcher through the register form and
 * the one-time code page to profile choice and the home screen. The helpers fill the form (fill,
 * form), submit it and return its error text (submit), type a code into the four boxes (type), and
 * check which drawable a view's background was inflated from (marked). The tests check each
 * screen's validation messages and which screen each step starts next.
 */
package rs.purs.uzmiracun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import databinding.ActivityOtpEntryBinding;
import databinding.ActivityRegisterBinding;
import rs.purs.uzmiracun.activity.ChooseProfileActivity;
import rs.purs.uzmiracun.activity.HomeActivity;
import rs.purs.uzmiracun.activity.OTPEntryActivity;
import rs.purs.uzmiracun.activity.RegisterActivity;
import rs.purs.uzmiracun.activity.SplashScreenActivity;
import util.AppUtils;

// Registration, the one-time code and the choice of profile.
@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends AppTest {
    /**
     * The message shown when a required text field is left empty.
     */
    private static final String ALL_FIELDS = "Морате попунити сва поља.";

    // A full form for network 064 and the number; the rows' taps check both boxes.
    private static RegisterActivity fill(RegisterActivity register, String number) {
        ActivityRegisterBinding b = register.binding;
        // Position 0 is the entry with no network chosen, which formShowsTheLastProblemFound uses
        // to get the network message.
        b.networkSpinner.setSelection(5);
        b.numberInput.setText(number);
        b.organizationInput.setText("Петар Петровић");
        b.addressInput.setText("Адреса 1");
        b.cityInput.setText("Београд");
        b.postalCodeInput.setText("11000");
        b.emailInput.setText("petar@example.rs");
        // The rows, not the boxes, take the taps; a second tap clears a box again, which
        // formShowsTheLastProblemFound relies on.
        b.ageCheckBoxLayout.performClick();
        b.termsCheckBoxLayout.performClick();
        return register;
    }

    private static RegisterActivity form(String number) {
        return fill(open(new Intent(app(), RegisterActivity.class), RegisterActivity.class), number);
    }

    private static String submit(RegisterActivity register) {
        register.binding.submitButton.performClick();
        // An empty result means the form passed its own checks.
        return register.binding.errorText.getText().toString();
    }

    private static boolean marked(View view, int drawable) {
        // Compares the resource id Robolectric recorded when the background was inflated; a view
        // with no background counts as not marked.
        return view.getBackground() != null && shadowOf(view.getBackground()).getCreatedFromResId() == drawable;
    }

    private static void type(ActivityOtpEntryBinding b, String code) {
        TextView[] boxes = {b.codeInput1, b.codeInput2, b.codeInput3, b.codeInput4};
        // Fills only as many boxes as the code has characters, one character per box, so a
        // three-character code leaves the fourth box as it was.
        for (int i = 0; i < code.length(); i++) {
            boxes[i].setText(code.substring(i, i + 1));
        }
    }

    @Test
    public void newDeviceRegistersConfirmsCodeAndChoosesProfile() {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        // Network 064 and number 1234567 give the profile number 0641234567 that is checked on the
        // profile row below.
        RegisterActivity register = fill(follow(open(launcher, SplashScreenActivity.class), RegisterActivity.class), "1234567");
        assertEquals("", submit(register));

        OTPEntryActivity otp = follow(register, OTPEntryActivity.class);
        // The token saved at registration, which is compared at the end to show that choosing a
        // profile replaces it.
        String registered = AppUtils.getToken(app());
        assertNotNull(registered);
        // The code is looked up by the profile id that the register screen passed to the code
        // page.
        type(otp.binding, printedOtp(otp.getIntent().getLongExtra("userProfileId", 0)));
        // After the last digit, focus stays on the fourth box.
        assertTrue(otp.binding.codeInput4.hasFocus());
        otp.binding.confirmButton.performClick();

        Intent next = nextStarted(otp);
        // The new task is cleared, so the register and code screens are gone from the back stack.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
        ChooseProfileActivity choose = open(next, ChooseProfileActivity.class);
        // Two rows: the registered profile and the add-user row that addUserRowOpensRegistration
        // taps.
        waitFor(() -> choose.binding.profilesList.getChildCount() == 2);
        View row = choose.binding.profilesList.getChildAt(0);
        assertEquals("0641234567", ((TextView) row.findViewById(R.id.profil_broj_telefona)).getText().toString());
        row.performClick();

        HomeActivity home = follow(choose, HomeActivity.class);
        assertEquals("Петар", home.getIntent().getStringExtra("imeUsera"));
        assertEquals("Петровић", home.getIntent().getStringExtra("prezimeUsera"));
        assertEquals("Петар Петровић", home.binding.userNameText.getText().toString());
        assertEquals("0641234567", home.binding.userPhoneText.getText().toString());
        // Choosing a profile stores a new token in place of the registration token.
        assertNotEquals(registered, AppUtils.getToken(app()));
    }

    // Submit marks each missing field; the last problem found is shown, yet an empty e-mail always asks for every field.
    @Test
    public void formShowsTheLastProblemFound() {
        RegisterActivity register = form("1234567");
        ActivityRegisterBinding b = register.binding;
        b.addressInput.setText("");
        // Only the emptied address is missing, so only its field is marked and the city is not.
        assertEquals(ALL_FIELDS, submit(register));
        assertTrue(b.errorText.isShown());
        assertTrue(marked(b.addressInput, R.drawable.et_error_background));
        assertFalse(marked(b.cityInput, R.drawable.et_error_background));

        b.addressInput.setText("Адреса 1");
        // This tap clears the age box that fill() had checked.
        b.ageCheckBoxLayout.performClick();
        assertEquals("Морате бити пунолетни.", submit(register));
        // The checkbox row is marked with its own drawable, not the text-field one.
        assertTrue(marked(b.ageCheckBoxLayout, R.drawable.checkboxes_ll_background));
        b.termsCheckBoxLayout.performClick();
        assertEquals("Морате бити сагласни са правилима.", submit(register));
        // Age is checked again, but the terms box is still clear, so the terms message remains and
        // the age mark is removed.
        b.ageCheckBoxLayout.performClick();
        assertEquals("Морате бити сагласни са правилима.", submit(register));
        assertFalse(marked(b.ageCheckBoxLayout, R.drawable.checkboxes_ll_background));

        b.networkSpinner.setSelection(0);
        assertEquals("Морате изабрати мрежу.", submit(register));
        b.emailInput.setText("");
        // Both the network and the e-mail are missing now, yet the all-fields message wins.
        assertEquals(ALL_FIELDS, submit(register));
        assertTrue(marked(b.emailInput, R.drawable.et_error_background));
    }

    @Test
    public void invalidNumberShowsServerMessageAndMarksNumber() {
        RegisterActivity register = form("12");
        // A two-digit number passes the form's own checks; the refusal comes from the server
        // afterwards.
        assertEquals("", submit(register));
        waitFor(() -> register.binding.errorText.getText().toString().equals("Неисправан број телефона."));
        assertTrue(marked(register.binding.numberInput, R.drawable.et_error_background));
    }

    @Test
    public void codeNeedsEveryBoxAndTheRightDigits() {
        api.InvoiceApi service = api.ApiFactory.getClient(null).getService();
        // Registers straight through the API to get a profile id without going through the form.
        long id = answer(service.register(new model.RegisterRequest(null, "0641234567", "Петар Петровић", "Адреса 1", "Београд", "11000", "a@b.rs", true))).body().getUserProfileId();
        OTPEntryActivity otp = open(new Intent(app(), OTPEntryActivity.class).putExtra("userProfileId", id), OTPEntryActivity.class);
        String code = printedOtp(id);
        // Only three of the four boxes are filled.
        type(otp.binding, code.substring(0, 3));
        otp.binding.confirmButton.performClick();
        assertEquals("Морате попунити сва поља", otp.binding.errorText.getText().toString());

        // Backspace in the empty last box clears the one before and moves there.
        otp.binding.codeInput4.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
        assertTrue(otp.binding.codeInput3.hasFocus());
        // The backspace emptied the third box as well.
        assertEquals("", otp.binding.codeInput3.getText().toString());

        // The last digit plus one, modulo 10, so 4 becomes 5 and 9 becomes 0; the code differs
        // only in its last digit.
        type(otp.binding, code.substring(0, 3) + (char) ('0' + (code.charAt(3) - '0' + 1) % 10));
        otp.binding.confirmButton.performClick();
        waitFor(() -> otp.binding.errorText.getText().toString().equals("Погрешан код."));
    }

    @Test
    public void addUserRowOpensRegistration() {
        // The registered profile gives one profile row, followed by the add-user row at index 1.
        registerDeviceProfile("0641234567", "Петар Петровић");
        ChooseProfileActivity choose = open(new Intent(app(), ChooseProfileActivity.class), ChooseProfileActivity.class);
        waitFor(() -> choose.binding.profilesList.getChildCount() == 2);
        assertEquals("Петар Петровић", ((TextView) choose.findViewById(R.id.profil_ime)).getText().toString());
        // The second row is the add-user row.
        choose.binding.profilesList.getChildAt(1).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(choose).getComponent().getClassName());
    }
}
