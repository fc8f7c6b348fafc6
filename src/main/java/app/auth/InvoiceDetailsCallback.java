package app.auth;

import android.widget.Toast;

import d9.b0_2;

import java.net.UnknownHostException;

import model.ErrorResponse;
import model.InvoiceDetails;
import ui.NoConnectionDialog;
import util.AppUtils;

import rs.purs.uzmiracun.activity.InvoiceDetailsActivity;

/**
 * Callback for one invoice's details; success fills every field of the details screen.
 */
public final class InvoiceDetailsCallback implements d9.d_2<InvoiceDetails> {
    public final InvoiceDetailsActivity activity;

    public InvoiceDetailsCallback(InvoiceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(d9.b_2<InvoiceDetails> call, b0_2<InvoiceDetails> response) {
        if (!response.a()) {
            // A 440 status is ignored here, as in the other callbacks.
            if (response.a.m == 440) {
                return;
            }
            try {
                ErrorResponse errResponse = (ErrorResponse) (new f6.i_2()).b((response.c != null ? response.c.l() : ""));
                if (errResponse != null) {
                    String str = activity.tag;
                    int responseCode = response.a.m;
                    // The toast is shown even when the server message is null.
                    Toast.makeText(activity, errResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A parse failure is only logged and the screen stays open.
                e.printStackTrace();
            }
        }
        else if (response.b != null) {
            InvoiceDetails invoice = response.b;
            activity.binding.invoiceNumberText.setText(invoice.getInvoiceNumber());
            activity.binding.companyNameText.setText(invoice.getCompanyName());
            activity.binding.shopNameText.setText(invoice.getShopName());
            activity.binding.addressText.setText(invoice.getAddress());
            activity.binding.taxIdText.setText(invoice.getTaxId());
            activity.binding.cityText.setText(invoice.getCity());
            activity.binding.invoiceTypeText.setText(invoice.getInvoiceType());
            // The date goes through the shared formatter, so a null date would throw here.
            activity.binding.dateText.setText(AppUtils.dateFormat.format(invoice.getDate()));
            // Amount and currency are joined with one space, e.g. "120.50 RSD".
            activity.binding.amountText.setText(invoice.getAmount() + " " + invoice.getCurrency());
            activity.binding.statusText.setText(invoice.getStatus());
        }
    }

    @Override
    public final void b(d9.b_2<InvoiceDetails> call, Throwable t) {
        if (t instanceof UnknownHostException) {
            (new NoConnectionDialog(new app.listeners.ListenerHolder(10, this))).T(this.activity.q(), "NoConnection");
        }
    }

}
