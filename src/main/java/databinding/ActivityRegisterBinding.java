/*
 * Inflates the registration form and looks up its spinner, inputs, checkboxes, links, error text
 * and buttons in one pass. Each checkbox comes with the LinearLayout around it, and the activity
 * attaches its click listeners to those layouts rather than to the boxes themselves.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import rs.purs.uzmiracun.R;

// The views of activity_register.
public final class ActivityRegisterBinding {
    private final View root;
    public final Spinner networkSpinner;
    public final LinearLayout networkLayout;
    public final EditText numberInput;
    public final EditText organizationInput;
    public final EditText addressInput;
    public final EditText cityInput;
    public final EditText postalCodeInput;
    public final EditText emailInput;
    public final CheckBox ageCheckBox;
    public final LinearLayout ageCheckBoxLayout;
    public final CheckBox termsCheckBox;
    public final LinearLayout termsCheckBoxLayout;
    public final TextView privacyLink;
    public final TextView usageLink;
    public final TextView errorText;
    public final Button cancelButton;
    public final Button submitButton;

    /**
     * Ids must match the layout: an absent one leaves its field null, and the first call on it
     * from a listener throws NullPointerException.
     */
    private ActivityRegisterBinding(View root) {
        this.root = root;
        networkSpinner = root.findViewById(R.id.mreza_spinner);
        networkLayout = root.findViewById(R.id.mreza_ll);
        numberInput = root.findViewById(R.id.broj_et);
        organizationInput = root.findViewById(R.id.organizacija_et);
        addressInput = root.findViewById(R.id.adresa_et);
        cityInput = root.findViewById(R.id.grad_et);
        postalCodeInput = root.findViewById(R.id.postanski_broj_et);
        emailInput = root.findViewById(R.id.email_et);
        ageCheckBox = root.findViewById(R.id.punoletan_cb);
        ageCheckBoxLayout = root.findViewById(R.id.punoletan_ll);
        termsCheckBox = root.findViewById(R.id.pravila_cb);
        termsCheckBoxLayout = root.findViewById(R.id.pravila_ll);
        // The two link texts get their own fields because the activity gives each a
        // PrivacyLinkListener with a different index, 0 for privacyLink and 1 for usageLink.
        privacyLink = root.findViewById(R.id.pravila_privatnosti_tv);
        usageLink = root.findViewById(R.id.uputstvo_tv);
        errorText = root.findViewById(R.id.greska_tv);
        cancelButton = root.findViewById(R.id.odustani_dugme);
        submitButton = root.findViewById(R.id.registruj_dugme);
    }

    /**
     * The private constructor makes this the only factory; the returned root stays detached until
     * setContentView adds it.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return new ActivityRegisterBinding(inflater.inflate(R.layout.activity_register, null, false));
    }

    public View getRoot() {
        return root;
    }
}
