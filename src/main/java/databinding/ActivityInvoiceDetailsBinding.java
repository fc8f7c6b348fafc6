/*
 * Inflates the receipt-details layout and looks up its back button and ten text views, one per
 * shown field of a receipt. All lookups happen once here, so the ids must match the layout or the
 * matching fields are null.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import rs.purs.uzmiracun.R;

// The views of activity_invoice_details.
public final class ActivityInvoiceDetailsBinding {
    private final View root;
    public final View backButton;
    public final TextView invoiceNumberText;
    public final TextView companyNameText;
    public final TextView shopNameText;
    public final TextView addressText;
    public final TextView taxIdText;
    public final TextView cityText;
    public final TextView invoiceTypeText;
    public final TextView dateText;
    public final TextView amountText;
    public final TextView statusText;

    /**
     * A missing id makes findViewById return null, which only surfaces when a caller sets that
     * text.
     */
    private ActivityInvoiceDetailsBinding(View root) {
        this.root = root;
        backButton = root.findViewById(R.id.nazad_dugme);
        invoiceNumberText = root.findViewById(R.id.detalji_broj_tv);
        companyNameText = root.findViewById(R.id.detalji_preduzece_tv);
        shopNameText = root.findViewById(R.id.detalji_prodajno_mesto_tv);
        addressText = root.findViewById(R.id.detalji_adresa_tv);
        taxIdText = root.findViewById(R.id.detalji_pib_tv);
        cityText = root.findViewById(R.id.detalji_grad_tv);
        invoiceTypeText = root.findViewById(R.id.detalji_vrsta_tv);
        dateText = root.findViewById(R.id.detalji_datum_tv);
        amountText = root.findViewById(R.id.detalji_iznos_tv);
        statusText = root.findViewById(R.id.detalji_status_tv);
    }

    /**
     * Null parent and attachToRoot false leave the view unattached until setContentView adds it.
     */
    public static ActivityInvoiceDetailsBinding inflate(LayoutInflater inflater) {
        return new ActivityInvoiceDetailsBinding(inflater.inflate(R.layout.activity_invoice_details, null, false));
    }

    public View getRoot() {
        return root;
    }
}
