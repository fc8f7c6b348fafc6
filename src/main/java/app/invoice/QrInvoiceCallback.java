/*
 * Turns the server's reply to a scanned-receipt request into a dialog on QrScanFragment. A body
 * with code 200 shows its message under the tag "QRInvoiceSuccess". A failed reply other than 440
 * is parsed into ErrorResponse and shows that message, or the greska_odgovor string when reading
 * or parsing throws. Among failures of the call itself, only an unknown host shows the
 * no-connection dialog.
 */
package app.invoice;

import model.ErrorResponse;
import model.QrInvoiceResponse;

import com.google.gson.Gson;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.MessageDialog;
import ui.NoConnectionDialog;

import rs.purs.uzmiracun.R;

import java.net.UnknownHostException;

/**
 * Callback for Success and Error responses
 */

public final class QrInvoiceCallback implements Callback<QrInvoiceResponse> {

    public final QrScanFragment fragment;

    /**
     * Constructor
     * @param fragment Instance of QrScanFragment
     */
    public QrInvoiceCallback(QrScanFragment fragment) {
        this.fragment = fragment;
    }

    // region Callback Implementation

    @Override
    public final void onResponse(Call<QrInvoiceResponse> call, Response<QrInvoiceResponse> response) {
        if (response.isSuccessful()) {
            // Parse success response
            QrInvoiceResponse qrInvoiceResponse = response.body();
            // A successful reply with a null body or any 2xx code besides 200 shows nothing.
            if (qrInvoiceResponse != null && response.code() == 200) {

                String message = qrInvoiceResponse.getMessage();

                MessageDialog dialog = new MessageDialog(2, message);
                dialog.T(fragment.f(), "QRInvoiceSuccess");
            }
        }
        else if(response.code() != 440) {
            try {
                Gson gson = new Gson();

                ResponseBody errorBody = response.errorBody();
                ErrorResponse err = gson.fromJson(errorBody != null ? errorBody.string() :"", ErrorResponse.class);

                // A parse that returns null shows no dialog, whereas one that throws shows the
                // generic error below.
                if (err != null){
                    String message = err.getMessage();

                    MessageDialog dialog = new MessageDialog(1, message);
                    dialog.T(fragment.f(), "QRInvoiceError");
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
                new MessageDialog(1, fragment.J().getString(R.string.greska_odgovor)).T(fragment.f(), "QRInvoiceError");
            }
        }
    }

    @Override
    public final void onFailure(Call<QrInvoiceResponse> call, Throwable t) {
        // Other throwables end without any dialog.
        if(t instanceof UnknownHostException)
            new NoConnectionDialog().T(fragment.f(), "NoConnection");
    }

    // endregion

}
