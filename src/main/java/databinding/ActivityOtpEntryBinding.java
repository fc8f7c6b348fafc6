/*
 * Inflates the code-entry layout and finds its four digit inputs, the error text and the confirm
 * button. The inputs are separate fields so the activity can chain each box to the one after it
 * and the one before it.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import rs.purs.uzmiracun.R;

// The views of activity_otp_entry.
public final class ActivityOtpEntryBinding {
    private final View root;
    public final AppCompatEditText codeInput1;
    public final AppCompatEditText codeInput2;
    public final AppCompatEditText codeInput3;
    public final AppCompatEditText codeInput4;
    public final TextView errorText;
    public final Button confirmButton;

    /**
     * Lookups happen once; code reading codeInput1 through codeInput4 gets whatever these calls
     * found, null included.
     */
    private ActivityOtpEntryBinding(View root) {
        this.root = root;
        codeInput1 = root.findViewById(R.id.otp_1);
        codeInput2 = root.findViewById(R.id.otp_2);
        codeInput3 = root.findViewById(R.id.otp_3);
        codeInput4 = root.findViewById(R.id.otp_4);
        errorText = root.findViewById(R.id.greska_tv);
        confirmButton = root.findViewById(R.id.potvrdi_dugme);
    }

    public static ActivityOtpEntryBinding inflate(LayoutInflater inflater) {
        return new ActivityOtpEntryBinding(inflater.inflate(R.layout.activity_otp_entry, null, false));
    }

    public View getRoot() {
        return root;
    }
}
