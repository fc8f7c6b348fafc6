package rs.purs.uzmiracun.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

// Stand-in for the camera scanner screen (the camera is a device and is not rebuilt): the frame is
// the image file named by the system property scanner.frame, and its QR code is read with zxing.
public class CaptureActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // An unset scanner.frame property leads to a cancelled result.
        String text = decode(System.getProperty("scanner.frame"));
        if (text != null) {
            // Callers read the decoded text from the SCAN_RESULT extra.
            setResult(RESULT_OK, new Intent().putExtra("SCAN_RESULT", text));
        } else {
            setResult(RESULT_CANCELED);
        }
        // Finishes within onCreate, so no screen is ever shown.
        finish();
    }

    // The text of the QR code in the image at path, or null when there is no image or no code.
    private static String decode(String path) {
        Bitmap frame = path != null ? BitmapFactory.decodeFile(path) : null;
        if (frame == null) {
            return null;
        }
        int width = frame.getWidth();
        int height = frame.getHeight();
        // One ARGB int per pixel: a 640×480 frame needs 307200 ints.
        int[] pixels = new int[width * height];
        frame.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (ReaderException e) {
            return null;
        }
    }
}
