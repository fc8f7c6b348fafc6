/*
 * Receives two things for QrScanFragment: the scanner's result and the confirm click of the
 * camera-rationale dialog. Scanned text starting with one of two fixed URL prefixes is sent to the
 * server through a freshly built client, and QrInvoiceCallback handles the reply. Any other text
 * shows an invalid-code dialog. Confirming the dialog opens this app's system settings page.
 */
package app.invoice;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentHostCallback;

import api.ApiFactory;

import compat.ContextHelper;

import model.QrInvoiceRequest;
import model.QrInvoiceResponse;

import retrofit2.Call;

import util.AppUtils;

import scanner.QrResult;

import ui.MessageDialog;

import rs.purs.uzmiracun.R;

public final class QrScanCallback implements ActivityResultCallback, MessageDialog.Listener {

    public final QrScanFragment scanFragment;

    public QrScanCallback(QrScanFragment fragment) {
        this.scanFragment = fragment;
    }

    @Override
    public final void onActivityResult(Object o) {
        QrResult result = (QrResult) o;
        // With null contents nothing happens and no dialog is shown.
        if (result.contents != null) {
            final String qrUrl = result.contents;

            // Only a prefix match is checked; the rest of the URL is passed on unchanged.
            if (qrUrl.startsWith("https://coral.demo.taxcore.dti.rs") ||
                qrUrl.startsWith("https://suf.purs.gov.rs")) {

                // Rebuilt with the current token on every scan and stored back in the fragment's
                // apiService.
                scanFragment.apiService = ApiFactory.getClient(AppUtils.getToken(scanFragment.J())).getService();
                Call<QrInvoiceResponse> call = scanFragment.apiService.getQrInvoice(new QrInvoiceRequest(qrUrl));
                call.enqueue(new QrInvoiceCallback(scanFragment));
            } else {
                String message = scanFragment.getString(R.string.nevalidan_qr_kod);
                MessageDialog dialog = new MessageDialog(1, message);
                dialog.T(scanFragment.f(), "QRInvoiceError");
            }
        }
    }

    // Opens the system settings page of this app
    @Override
    public final void onConfirm() {
        Intent appSettings = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        appSettings.setData(Uri.fromParts("package", scanFragment.K().getPackageName(), null));
        FragmentHostCallback host = scanFragment.mHost;
        // A detached fragment has no host and so no activity to start from, hence the exception.
        if (host == null) {
            throw new IllegalStateException("Fragment " + scanFragment + " not attached to Activity");
        }
        Context context = host.mActivity;
        ContextHelper.Starter.start(context, appSettings, null);
    }
}
