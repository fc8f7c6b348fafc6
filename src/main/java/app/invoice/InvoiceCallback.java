/*
 * Handles the reply to a manual invoice submission from ManualInvoiceFragment. A 200 with a body
 * shows a success dialog, clears the three number and three time fields, broadcasts a ReloadList
 * intent and re-enables the send button. Other unsuccessful statuses except 440 show the server's
 * error message or a general error. A network failure shows a no-connection dialog when the host
 * is unknown.
 */
package app.invoice;

import android.content.Intent;

import java.net.UnknownHostException;

import com.google.gson.Gson;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import model.ErrorResponse;
import model.InvoiceResponse;
import ui.MessageDialog;
import ui.NoConnectionDialog;

import rs.purs.uzmiracun.R;

public final class InvoiceCallback implements Callback<InvoiceResponse> {
    public final ManualInvoiceFragment fragment;

    public InvoiceCallback(ManualInvoiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onResponse(Call<InvoiceResponse> call, Response<InvoiceResponse> response) {
        // A successful response with a null body or a status other than 200 changes nothing, and a
        // 440 status skips every step, so the send button is not re-enabled here either.
        if (response.isSuccessful()) {
            InvoiceResponse body = response.body();
            if (body != null) {
                int code = response.code();
                if (code == 200) {
                    new MessageDialog(2, body.getMessage()).T(fragment.f(), "ManInvoiceSuccess");

                    fragment.binding.numberPart1.setText("");
                    fragment.binding.numberPart2.setText("");
                    fragment.binding.numberPart3.setText("");

                    fragment.binding.timePart1.setText("");
                    fragment.binding.timePart2.setText("");
                    fragment.binding.timePart3.setText("");
                    // The intent carries only the ReloadList action and no extras.
                    Intent intent = new Intent();
                    intent.setAction("ReloadList");
                    fragment.J().sendBroadcast(intent);
                    fragment.binding.sendButton.setEnabled(true);
                }
            }
        } else if (response.code() != 440) {
            try {
                Gson parser = new Gson();
                ResponseBody errorBody = response.errorBody();
                // A missing error body is parsed as an empty string. A body that can't be read
                // shows a general error.
                ErrorResponse errorResponse = parser.fromJson(errorBody != null ? errorBody.string() : "", ErrorResponse.class);
                // Gson returns null for empty input, so a missing error body shows no dialog but
                // still re-enables the button below.
                if (errorResponse != null) {
                    new MessageDialog(1, errorResponse.getMessage()).T(fragment.f(), "ManInvoiceError");
                }
            } catch (Exception e) {
                e.printStackTrace();
                new MessageDialog(1, fragment.J().getString(R.string.greska_odgovor)).T(fragment.f(), "ManInvoiceError");
            }
            fragment.binding.sendButton.setEnabled(true);
        }
    }

    @Override
    public final void onFailure(Call<InvoiceResponse> call, Throwable t) {
        if (t instanceof UnknownHostException) {
            NoConnectionDialog dialog = new NoConnectionDialog();
            dialog.T(fragment.getChildFragmentManager(), "NoConnection");
        }
        // The button is re-enabled for every failure; failures other than UnknownHostException
        // show no dialog.
        fragment.binding.sendButton.setEnabled(true);
    }
}
