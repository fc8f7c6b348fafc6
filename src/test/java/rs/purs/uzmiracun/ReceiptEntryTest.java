/*
 * Drives the home screen's typed-entry and scan pages under Robolectric, then checks what the
 * server holds by reading it back through the receipts API. Most tests start from home(), which
 * registers a profile for this device, saves the token returned for that profile and opens
 * HomeActivity with the user's extras; receipts() reads the server with that same saved token.
 * Typed tests go through send(), which fills six fields and taps send. Scan tests write a QR image
 * to a temporary PNG, name its path in the scanner.frame system property and pass the scanner's
 * result back to the home activity. The home field is reassigned by each test and must be set
 * before field(), send() or answerPermission() touch it.
 */
package rs.purs.uzmiracun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.widget.EditText;

import com.google.zxing.BarcodeFormat;
import com.sun.net.httpserver.HttpServer;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import app.model.Invoice;
import rs.purs.uzmiracun.activity.CaptureActivity;
import rs.purs.uzmiracun.activity.HomeActivity;
import util.AppUtils;

// A receipt typed or scanned on the home screen's pages reaches the server.
@RunWith(RobolectricTestRunner.class)
public class ReceiptEntryTest extends AppTest {
    /**
     * The number of the registered device profile, also passed as the brojTelefonaUsera extra, so
     * the saved token and the screen refer to the same profile.
     */
    private static final String PHONE = "0641234567";
    private static final String CAMERA = Manifest.permission.CAMERA;
    /**
     * Reassigned by each test (scan() assigns it itself); the helpers read whichever activity was
     * opened last.
     */
    private HomeActivity home;

    @After
    public void clearFrame() {
        // A system property is JVM-wide, so it is cleared after every test to keep one scan test's
        // frame from reaching a later test.
        System.clearProperty("scanner.frame");
    }

    // The home screen as ProfileSelectCallback opens it, for a profile of this device just selected.
    private HomeActivity home() {
        // The profile has to exist on the server before the request below, whose response body
        // carries the token.
        registerDeviceProfile(PHONE, "Петар Петровић");
        // No token is saved yet at this point, so the client is built with null.
        api.InvoiceApi service = api.ApiFactory.getClient(null).getService();
        // Saving the token here is what lets receipts() read this profile's receipts later.
        AppUtils.saveToken(app(), answer(service.request(new app.model.ProfileRequest(PHONE, AppUtils.getDeviceId(app())))).body().getToken());
        Intent intent = new Intent(app(), HomeActivity.class).putExtra("imeUsera", "Петар")
                .putExtra("prezimeUsera", "Петровић").putExtra("brojTelefonaUsera", PHONE);
        return open(intent, HomeActivity.class);
    }

    // The receipts the server holds for the selected profile.
    private static List<Invoice> receipts() {
        // Uses the token home() saved, so only the selected profile's receipts are expected back.
        return answer(api.ApiFactory.getClient(AppUtils.getToken(app())).getService()
                .getInvoices(new model.InvoicesRequest(1, null, null, null))).body().getInvoices();
    }

    private static String today() {
        // Zero-padded day and month, so the fifth day of the third month gives 05.03. followed by
        // the four-digit year, the form that receipt dates are compared in.
        return new SimpleDateFormat("dd.MM.yyyy").format(new Date());
    }

    private EditText field(int id) {
        return home.findViewById(id);
    }

    // Types the six parts on the typed-entry page and taps send.
    private void send(String first, String second, String counter, String hours, String minutes, String seconds) {
        // The fields and the send button sit on the typed-entry page, so that tab is opened first.
        home.binding.tabManual.performClick();
        // ids and parts pair up by index: the three number parts come first, then hours, minutes
        // and seconds.
        int[] ids = {R.id.pfr_broj_racuna_et_1, R.id.pfr_broj_racuna_et_2, R.id.pfr_broj_racuna_et_3,
                R.id.pfr_vreme_racuna_text_et_1, R.id.pfr_vreme_racuna_text_et_2, R.id.pfr_vreme_racuna_text_et_3};
        String[] parts = {first, second, counter, hours, minutes, seconds};
        for (int i = 0; i < ids.length; i++) {
            field(ids[i]).setText(parts[i]);
        }
        // The button is looked up by id on every call, so it works on whichever activity home
        // holds.
        home.findViewById(R.id.pfr_posalji_dugme).performClick();
    }

    @Test
    public void typedReceiptIsAdded() {
        home = home();
        // Lowercase first part and an empty seconds field; the stored number is expected
        // upper-cased and joined with dashes, AB12CD34-EF56GH78-15.
        send("ab12cd34", "EF56GH78", "15", "9", "30", "");
        Dialog dialog = shownDialog();
        assertEquals("Рачун је успешно унет.", dialogText(dialog, R.id.dialog_message));
        assertEquals(app().getString(R.string.core_uspesno), dialogText(dialog, R.id.dialog_title));
        List<Invoice> receipts = receipts();
        assertEquals(1, receipts.size());
        assertEquals("AB12CD34-EF56GH78-15", receipts.get(0).getNumber());
        assertEquals(today(), receipts.get(0).getDate());
        // After a success the typed fields are emptied and send is enabled again.
        assertEquals("", field(R.id.pfr_broj_racuna_et_1).getText().toString());
        assertEquals("", field(R.id.pfr_vreme_racuna_text_et_2).getText().toString());
        assertTrue(home.findViewById(R.id.pfr_posalji_dugme).isEnabled());
        // The first broadcast the app sends is expected to carry the ReloadList action.
        assertEquals("ReloadList", shadowOf(app()).getBroadcastIntents().get(0).getAction());
        // a counter longer than an int is a number all the same
        send("AB12CD34", "EF56GH78", "12345678901", "10", "20", "30");
        // No dialog is checked for this send, so the test waits for the button to be enabled again
        // before it reads the server.
        waitFor(() -> home.findViewById(R.id.pfr_posalji_dugme).isEnabled());
        // get(0) is expected to be the later of the two sends, so the list comes back newest
        // first.
        assertEquals("AB12CD34-EF56GH78-12345678901", receipts().get(0).getNumber());
    }

    // Each check stops the send at the first bad field with its message and focus; the times are
    // padded to two digits first, so an empty time passes (typedReceiptIsAdded sends one).
    @Test
    public void eachFieldCheckStopsTheSend() {
        home = home();
        String number = app().getString(R.string.msg_validation_pfr_number);
        // Each case holds three number parts and the field expected to get focus: a first part one
        // character short, an empty second part, an empty counter, and a counter of 0.
        Object[][] cases = {
                {new String[] {"AB12CD3", "EF56GH78", "15"}, R.id.pfr_broj_racuna_et_1},
                {new String[] {"AB12CD34", "", "15"}, R.id.pfr_broj_racuna_et_2},
                {new String[] {"AB12CD34", "EF56GH78", ""}, R.id.pfr_broj_racuna_et_3},
                {new String[] {"AB12CD34", "EF56GH78", "0"}, R.id.pfr_broj_racuna_et_3},
        };
        for (Object[] c : cases) {
            String[] p = (String[]) c[0];
            // Reset so that the latest toast belongs to this case and not to the case before it.
            ShadowToast.reset();
            send(p[0], p[1], p[2], "10", "20", "30");
            // The joined parts name the failing case in the assertion message.
            assertEquals(String.join("-", p), number, ShadowToast.getTextOfLatestToast());
            assertTrue(String.join("-", p), field((int) c[1]).isFocused());
            // A rejected check must leave send enabled, so the next case can tap it again.
            assertTrue(home.findViewById(R.id.pfr_posalji_dugme).isEnabled());
        }
    }

    @Test
    public void repeatedReceiptShowsServersRefusal() {
        home = home();
        send("AB12CD34", "EF56GH78", "15", "10", "20", "30");
        // Dismissed before the second send, so the dialog checked below belongs to that send.
        shownDialog().dismiss();
        send("AB12CD34", "EF56GH78", "15", "10", "20", "30");
        Dialog dialog = shownDialog();
        assertEquals("Рачун је већ унет.", dialogText(dialog, R.id.dialog_message));
        assertEquals(app().getString(R.string.core_greska), dialogText(dialog, R.id.dialog_title));
        // After a refusal the typed fields are kept, unlike after a success.
        assertEquals("AB12CD34", field(R.id.pfr_broj_racuna_et_1).getText().toString());
        assertTrue(home.findViewById(R.id.pfr_posalji_dugme).isEnabled());
        // The duplicate is not stored, so the server still holds exactly one receipt.
        assertEquals(1, receipts().size());
    }

    // A gateway's page in place of the server's error: a general error, and send works again.
    @Test
    public void unreadableErrorShowsErrorAndEnablesSend() throws Exception {
        home = home();
        // Port 0 lets the system pick a free loopback port, which is read back through
        // getAddress() below.
        HttpServer gateway = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Every path answers 502 with an HTML body in place of the server's usual error.
        gateway.createContext("/", exchange -> {
            byte[] page = "<html><body>502 Bad Gateway</body></html>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(502, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        gateway.start();
        // Points receipts.url at the gateway, so the send below is expected to reach it instead of
        // the server.
        System.setProperty("receipts.url", "http://127.0.0.1:" + gateway.getAddress().getPort() + "/");
        try {
            send("AB12CD34", "EF56GH78", "15", "10", "20", "30");
            assertEquals(app().getString(R.string.greska_odgovor), dialogText(shownDialog(), R.id.dialog_message));
            assertTrue(home.findViewById(R.id.pfr_posalji_dugme).isEnabled());
        } finally {
            // Stopped in finally so the port is released even when an assertion fails; 0 means no
            // wait for exchanges still open.
            gateway.stop(0);
        }
    }

    @Test
    public void cancelOnEitherPageClosesTheScreen() {
        // No profile or extras are needed here; a new activity is opened for the second button
        // because the first one is already finishing.
        home = open(new Intent(app(), HomeActivity.class), HomeActivity.class);
        home.findViewById(R.id.pfr_odustani_dugme).performClick();
        assertTrue(home.isFinishing());
        home = open(new Intent(app(), HomeActivity.class), HomeActivity.class);
        home.findViewById(R.id.odustani_dugme).performClick();
        assertTrue(home.isFinishing());
    }

    // A camera frame showing text as a QR code: a PNG file whose path the scanner's setting names.
    private static void frame(String text) throws Exception {
        // The matrix is 240 by 240, the same size as the bitmap, so each matrix cell maps to
        // exactly one pixel.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        Bitmap image = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                // A set cell becomes opaque black and a clear cell opaque white.
                image.setPixel(x, y, matrix.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        File file = File.createTempFile("frame", ".png");
        // The file is removed when the JVM exits, so repeated scans leave no frames behind.
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the decoded image matches the matrix exactly; the quality value
            // does not matter for this format.
            image.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.setProperty("scanner.frame", file.getPath());
    }

    // With the camera allowed, a tap on the scan page's view opens the scanner, which reads text from
    // its frame; the scanner's answer goes back to the page.
    private void scan(String text, int viewId) throws Exception {
        home = home();
        // The permission is granted first, so the tap opens the scanner directly instead of
        // asking.
        shadowOf(app()).grantPermissions(CAMERA);
        frame(text);
        home.findViewById(viewId).performClick();
        // The tap is expected to start CaptureActivity for a result; the class-name check fails
        // the test otherwise.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(CaptureActivity.class.getName(), started.intent.getComponent().getClassName());
        // Only create() is run, so the result code and intent that the scanner has set by then are
        // what is passed back.
        CaptureActivity scanner = Robolectric.buildActivity(CaptureActivity.class, started.intent).create().get();
        // Delivers the scanner's answer to the home activity as its activity result.
        shadowOf(home).receiveResult(started.intent, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
    }

    @Test
    public void scannedReceiptIsAdded() throws Exception {
        // The vl value alone is expected to become the stored receipt number, A1B2C3D4.
        scan("https://suf.purs.gov.rs/v/?vl=A1B2C3D4", R.id.pokreni_kameru_dugme);
        Dialog dialog = shownDialog();
        assertEquals("Рачун је успешно унет.", dialogText(dialog, R.id.dialog_message));
        List<Invoice> receipts = receipts();
        assertEquals(1, receipts.size());
        assertEquals("A1B2C3D4", receipts.get(0).getNumber());
        assertEquals(today(), receipts.get(0).getDate());
    }

    @Test
    public void qrOfAnotherHostIsInvalid() throws Exception {
        // Same path and vl value, but a different host; the code is rejected and nothing is
        // stored. The scan starts from the QR image view this time.
        scan("https://primer.rs/v/?vl=A1B2C3D4", R.id.qr_code_image);
        assertEquals(app().getString(R.string.nevalidan_qr_kod), dialogText(shownDialog(), R.id.dialog_message));
        assertEquals(0, receipts().size());
    }

    // The framework's answer to the page's permission request, through the screen that asked the user.
    private void answerPermission(int result) {
        // Robolectric records the permission request as an activity started for a result, and its
        // intent carries the requested names.
        Intent asked = shadowOf(home).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
        assertEquals(CAMERA, names[0]);
        // Replies with one result for the single requested name, as if the user had answered.
        shadowOf(home).receiveResult(asked, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result}));
    }

    @Test
    public void permissionRefusedThenGranted() {
        home = home();
        // Denied first, so the tap leads to a permission request instead of the scanner.
        shadowOf(app()).denyPermissions(CAMERA);
        home.findViewById(R.id.pokreni_kameru_dugme).performClick();
        answerPermission(PackageManager.PERMISSION_DENIED);
        // After a refusal no scanner is started.
        assertNull(shadowOf(home).getNextStartedActivityForResult());
        home.findViewById(R.id.pokreni_kameru_dugme).performClick();
        // Granted before the answer is delivered, so a later check of the permission agrees with
        // the answer.
        shadowOf(app()).grantPermissions(CAMERA);
        answerPermission(PackageManager.PERMISSION_GRANTED);
        assertEquals(CaptureActivity.class.getName(),
                shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    // API 33+: once refused, the page explains why, and the dialog's button opens the app's settings.
    @Test
    public void refusedPermissionShowsRationaleThatOpensSettings() {
        home = home();
        shadowOf(app()).denyPermissions(CAMERA);
        // With the rationale flag set, the tap is expected to show an explanation instead of
        // asking for the permission.
        shadowOf(app().getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        home.findViewById(R.id.pokreni_kameru_dugme).performClick();
        Dialog dialog = shownDialog();
        assertEquals(app().getString(R.string.camera_permission_rationale), dialogText(dialog, R.id.dialog_message));
        // No permission request is made while the explanation is shown.
        assertNull(shadowOf(home).getLastRequestedPermission());
        dialog.findViewById(R.id.dialog_button).performClick();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // A package: URI with this app's name, so the settings screen opens on this app's own
        // details.
        assertEquals("package:" + app().getPackageName(), settings.getDataString());
        // The button also dismisses the dialog.
        assertFalse(dialog.isShowing());
    }
}
