package app.invoice;

import model.ErrorResponse;
import model.QrInvoiceResponse;

import d9.b0_2;

import ui.MessageDialog;
import ui.NoConnectionDialog;

import rs.purs.uzmiracun.R;

import java.net.UnknownHostException;

/**
 * Callback for Success and Error responses
 */

public final class QrInvoiceCallback implements d9.d_2<QrInvoiceResponse> {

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
    public final void a(d9.b_2<QrInvoiceResponse> call, b0_2<QrInvoiceResponse> response) {
        if (response.a()) {
            // Parse success response
            QrInvoiceResponse qrInvoiceResponse = response.b;
            // The success dialog appears only for status 200 with a body. Other 2xx responses are
            // ignored without any message.
            if (qrInvoiceResponse != null && response.a.m == 200) {

                String message = qrInvoiceResponse.getMessage();

                MessageDialog dialog = new MessageDialog(2, message);
                dialog.T(fragment.f(), "QRInvoiceSuccess");
            }
        }
        else if(response.a.m != 440) {
            try {
                f6.i_2 gson = new f6.i_2();

                p8.b0_2 errorBody = response.c;
                ErrorResponse err = (ErrorResponse) gson.b(errorBody != null ? errorBody.l() :"");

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
    public final void b(d9.b_2<QrInvoiceResponse> call, Throwable t) {
        // Only a failed host lookup is shown to the user.
        if(t instanceof UnknownHostException)
            new NoConnectionDialog().T(fragment.f(), "NoConnection");
    }

    // endregion

}
