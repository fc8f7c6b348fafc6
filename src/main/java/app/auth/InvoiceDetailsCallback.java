/*
 * Fills the invoice details screen from a fetched InvoiceDetails. A successful reply writes each
 * field into the activity's binding, and an error reply toasts the server's message. An
 * unknown-host failure opens a no-connection dialog tied back to this callback.
 */
package app.auth;

import android.widget.Toast;

import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.UnknownHostException;

import model.ErrorResponse;
import model.InvoiceDetails;
import ui.NoConnectionDialog;
import util.AppUtils;

import rs.purs.uzmiracun.activity.InvoiceDetailsActivity;

public final class InvoiceDetailsCallback implements Callback<InvoiceDetails> {
    public final InvoiceDetailsActivity activity;

    public InvoiceDetailsCallback(InvoiceDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<InvoiceDetails> call, Response<InvoiceDetails> response) {
        if (!response.isSuccessful()) {
            // Status 440 ends handling silently.
            if (response.code() == 440) {
                return;
            }
            try {
                // A missing error body parses to null and shows nothing; read or parse errors are
                // only printed.
                ErrorResponse errResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : "", ErrorResponse.class);
                if (errResponse != null) {
                    String str = activity.tag;
                    Toast.makeText(activity, errResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (response.body() != null) {
            // Any 2xx reply with a body is shown, because this callback makes no check for exactly
            // 200.
            InvoiceDetails invoice = response.body();
            activity.binding.invoiceNumberText.setText(invoice.getInvoiceNumber());
            activity.binding.companyNameText.setText(invoice.getCompanyName());
            activity.binding.shopNameText.setText(invoice.getShopName());
            activity.binding.addressText.setText(invoice.getAddress());
            activity.binding.taxIdText.setText(invoice.getTaxId());
            activity.binding.cityText.setText(invoice.getCity());
            activity.binding.invoiceTypeText.setText(invoice.getInvoiceType());
            // The date is formatted with the shared AppUtils formatter before it is shown.
            activity.binding.dateText.setText(AppUtils.dateFormat.format(invoice.getDate()));
            // Amount and currency are joined with one space, so 120.5 and "EUR" give "120.5 EUR".
            activity.binding.amountText.setText(invoice.getAmount() + " " + invoice.getCurrency());
            activity.binding.statusText.setText(invoice.getStatus());
        }
    }

    @Override
    public final void onFailure(Call<InvoiceDetails> call, Throwable t) {
        // Only an unknown host shows the dialog, which gets ListenerHolder code 10 bound to this
        // callback. Other failures are ignored.
        if (t instanceof UnknownHostException) {
            (new NoConnectionDialog(new app.listeners.ListenerHolder(10, this))).T(this.activity.q(), "NoConnection");
        }
    }

}
