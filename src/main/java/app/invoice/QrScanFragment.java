/*
 * Lets the user scan a receipt QR code with the camera. Two result launchers are created in field
 * initializers: scan results go to QrScanCallback, and permission results go to
 * InvoiceCallbackAdapter. startScan launches the scan with lazily built options, requests the
 * camera permission, or shows a rationale dialog whose confirm opens settings. onCreateView checks
 * that every view of the layout exists and hands the image and both buttons to click dispatchers.
 * Sending the scanned URL and showing the reply are left to the two callback classes.
 */
package app.invoice;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.q_2;
import androidx.fragment.app.FragmentHostCallback;

import app.ui.lists.ClickDispatcher;
import api.InvoiceApi;
import app.auth.DispatchClickListener;
import binding.ScanQrBinding;
import callbacks.InvoiceCallbackAdapter;
import compat.ContextHelper;
import contracts.PermissionContract;
import ui.MessageDialog;
import viewutil.ViewFinder;

import java.util.Arrays;

import scanner.QrScanContract;
import scanner.ScanIntentBuilder;

import rs.purs.uzmiracun.R;
import rs.purs.uzmiracun.activity.CaptureActivity;

public class QrScanFragment extends Fragment {

    public static final int defaultCode = 0;

    public ScanQrBinding binding;

    /**
     * Assigned by QrScanCallback on each valid scan, not by this fragment.
     */
    public InvoiceApi apiService;

    /**
     * Filled on the first getScanOptions call and reused after that.
     */
    public ScanIntentBuilder scanOptions = null;
    /**
     * One QrScanCallback instance, made while the fragment is constructed, receives every scan
     * result.
     */
    public final q_2 scanLauncher = I(
            new QrScanCallback(this),
            /*contract=*/ new QrScanContract()
    );

    public final q_2 permissionLauncher =
            I(new InvoiceCallbackAdapter(12, this), new PermissionContract());

    // Launches the scanner, asking for the camera permission first when it is missing
    public final void startScan() {
        // From API 33 the check uses J() and may show a rationale; below 33 it uses the
        // application context and a missing permission is always requested directly, with no
        // rationale.
        if (Build.VERSION.SDK_INT >= 33) {
            if (ContextHelper.checkPermission(J(), "android.permission.CAMERA") == 0) {
                scanLauncher.a(getScanOptions());
            } else {
                FragmentHostCallback host = mHost;
                // With no host the rationale check counts as false, so the permission is requested
                // instead.
                if (host != null ? host.onShouldShowRequestPermissionRationale("android.permission.CAMERA") : false) {
                    String message = getString(R.string.camera_permission_rationale);
                    String buttonText = getString(R.string.dozvoli);
                    // A separate QrScanCallback is made just as the dialog listener; only its
                    // onConfirm is used here.
                    QrScanCallback listener = new QrScanCallback(this);
                    new MessageDialog(message, buttonText, listener).T(f(), "CameraPermissionDenied");
                } else {
                    permissionLauncher.a("android.permission.CAMERA");
                }
            }
        } else if (ContextHelper.checkPermission(J().getApplicationContext(), "android.permission.CAMERA") != 0) {
            permissionLauncher.a("android.permission.CAMERA");
        } else {
            scanLauncher.a(getScanOptions());
        }
    }

    /**
     * Later calls return the cached builder as it stands, so these settings are applied only on
     * the first call.
     */
    public final ScanIntentBuilder getScanOptions() {
        ScanIntentBuilder options = this.scanOptions;
        if (options != null) {
            return options;
        }
        ScanIntentBuilder builder = new ScanIntentBuilder();
        this.scanOptions = builder;
        builder.captureActivity = CaptureActivity.class;
        builder.extras.put("PROMPT_MESSAGE", "");
        String[] formats = {"QR_CODE"};
        // Only QR_CODE is listed, so no other barcode format is asked for.
        this.scanOptions.formats = Arrays.asList(formats);
        // Boolean.FALSE leaves the scan orientation unlocked.
        this.scanOptions.extras.put("SCAN_ORIENTATION_LOCKED", Boolean.FALSE);
        return this.scanOptions;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        // The inflater parameter is ignored; the one cached in T is used, filled by v(null) on
        // first use.
        LayoutInflater inflater = T;
        if (inflater == null) {
            inflater = v(null);
            T = inflater;
        }
        View view = inflater.inflate(R.layout.fragment_scan_qr_code, null, false);
        FrameLayout root = (FrameLayout) view;

        // Look up every view of the layout; a missing one ends in the exception below
        int missingId = R.id.odustani_dugme;
        AppCompatButton odustaniDugme = (AppCompatButton) ViewFinder.findChildView(view, R.id.odustani_dugme);
        if (odustaniDugme != null) {
            missingId = R.id.pokreni_kameru_dugme;
            AppCompatButton pokreniKameruDugme = (AppCompatButton) ViewFinder.findChildView(view, R.id.pokreni_kameru_dugme);
            if (pokreniKameruDugme != null) {
                missingId = R.id.qr_code_image;
                ImageView qrCodeImage = (ImageView) ViewFinder.findChildView(view, R.id.qr_code_image);
                if (qrCodeImage != null) {
                    missingId = R.id.textView2;
                    // textView2 must exist but is not kept in the binding.
                    if ((TextView) ViewFinder.findChildView(view, R.id.textView2) != null) {
                        binding = new ScanQrBinding(root, odustaniDugme, pokreniKameruDugme, qrCodeImage);

                        // The image and the start button get identical listeners, so either one
                        // triggers the same action.
                        qrCodeImage.setOnClickListener(new DispatchClickListener(5, this));
                        ((AppCompatButton) binding.pokreniKameruDugme).setOnClickListener(new DispatchClickListener(5, this));
                        ((AppCompatButton) binding.odustaniDugme).setOnClickListener(new ClickDispatcher(3, this));

                        return root;
                    }
                }
            }
        }
        // Reached when any lookup fails; the message gives the id in package:type/name form.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
