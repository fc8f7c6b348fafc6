package app.invoice;

import http.BodyContent;

import json.JsonConverter;

import model.ErrorResponse;
import model.QrInvoiceResponse;

import network.ApiCall;
import network.ApiCallback;
import network.ApiResponse;

import ui.MessageDialog;
import ui.NoConnectionDialog;

import java.net.UnknownHostException;

/**
 * Callback for Success and Error responses
 */

public final class QrInvoiceCallback implements ApiCallback<QrInvoiceResponse> {

    /**
     * The fragment that owns the dialogs shown for this response.
     */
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
    public final void onResponse(ApiCall<QrInvoiceResponse> call, ApiResponse<QrInvoiceResponse> response) {
        if (response.isSuccessful()) {
            // Parse success response
            QrInvoiceResponse qrInvoiceResponse = response.body;
            // The success dialog appears only for status 200 with a body. Other 2xx responses are
            // ignored without any message.
            if (qrInvoiceResponse != null && response.raw.code == 200) {

                String message = qrInvoiceResponse.getMessage();

                MessageDialog dialog = new MessageDialog(2, message);
                dialog.T(fragment.f(), "QRInvoiceSuccess");
            }
        }
        else if(response.raw.code != 440) {
            try {
                JsonConverter gson = new JsonConverter();

                BodyContent errorBody = response.errorBody;
                ErrorResponse err = (ErrorResponse) gson.fromJson(errorBody != null ? errorBody.readString() :"");

                if (err != null){
                    String message = err.getMessage();

                    MessageDialog dialog = new MessageDialog(1, message);
                    dialog.T(fragment.f(), "QRInvoiceError");
                }
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(ApiCall<QrInvoiceResponse> call, Throwable t) {
        // Only a failed host lookup is shown to the user.
        if(t instanceof UnknownHostException)
            new NoConnectionDialog().T(fragment.f(), "NoConnection");
    }

    // endregion

}
