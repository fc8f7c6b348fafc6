/*
 * Looks up the typed-receipt form's views once, right after inflating its layout, and keeps them
 * in final fields so fragment code reads them without searching again. The constructor is private,
 * so inflate is the only way to get an instance.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;

import rs.purs.uzmiracun.R;

// The views of fragment_manual_invoice: the receipt's three number parts and three time parts.
public final class ManualInvoiceBinding {
    public final LinearLayout root;
    public final AppCompatEditText numberPart1, numberPart2, numberPart3;
    public final AppCompatEditText timePart1, timePart2, timePart3;
    public final AppCompatButton sendButton, cancelButton;

    /**
     * Each findViewById returns null when the id is absent from the inflated tree, so a layout
     * change shows up later as a NullPointerException where that field is used.
     */
    private ManualInvoiceBinding(LinearLayout root) {
        this.root = root;
        numberPart1 = root.findViewById(R.id.pfr_broj_racuna_et_1);
        numberPart2 = root.findViewById(R.id.pfr_broj_racuna_et_2);
        numberPart3 = root.findViewById(R.id.pfr_broj_racuna_et_3);
        timePart1 = root.findViewById(R.id.pfr_vreme_racuna_text_et_1);
        timePart2 = root.findViewById(R.id.pfr_vreme_racuna_text_et_2);
        timePart3 = root.findViewById(R.id.pfr_vreme_racuna_text_et_3);
        sendButton = root.findViewById(R.id.pfr_posalji_dugme);
        cancelButton = root.findViewById(R.id.pfr_odustani_dugme);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the caller must add the returned root
     * to a container itself; the cast requires the layout's top element to be a LinearLayout and
     * throws ClassCastException otherwise.
     */
    public static ManualInvoiceBinding inflate(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.fragment_manual_invoice, null, false);
        return new ManualInvoiceBinding((LinearLayout) view);
    }

    public LinearLayout getRoot() {
        return root;
    }
}
