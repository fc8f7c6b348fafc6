/*
 * Holds the scan page's root, two buttons and image view, all handed in by the caller; it does no
 * lookups itself, so whoever builds it must pass the right views in the right order.
 */
package binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatButton;

// The views of fragment_scan_qr_code.
public final class ScanQrBinding {
    public final FrameLayout root;
    public final AppCompatButton odustaniDugme;
    public final AppCompatButton pokreniKameruDugme;
    public final ImageView qrCodeImage;

    public ScanQrBinding(FrameLayout root, AppCompatButton odustaniDugme, AppCompatButton pokreniKameruDugme,
                         ImageView qrCodeImage) {
        this.root = root;
        this.odustaniDugme = odustaniDugme;
        this.pokreniKameruDugme = pokreniKameruDugme;
        this.qrCodeImage = qrCodeImage;
    }
}
