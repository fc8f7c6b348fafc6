/*
 * Base for the Robolectric app tests. Each test starts a fresh ReceiptsServer on port 0, reads the
 * port it got and puts the address into the receipts.url property. Standard output is copied into
 * console so that printed one-time codes can be read back. Network callbacks are posted to the
 * main looper, so every wait idles that looper in steps while real time passes, and fails with
 * "timed out" after about ten seconds. The helpers build on each other: answer and nextStarted use
 * waitFor, follow uses nextStarted and open, and registerDeviceProfile uses answer and printedOtp.
 */
package rs.purs.uzmiracun;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.time.Duration;
import java.util.concurrent.locks.LockSupport;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import server.ReceiptsServer;

// Starts the receipts-server stand-in for each test and points the app at it; waits for network answers.
public abstract class AppTest {
    protected ReceiptsServer server;
    protected final ByteArrayOutputStream console = new ByteArrayOutputStream();
    private PrintStream out;

    @Before
    public void startServer() {
        out = System.out;
        // Each byte goes into console and on to the real stream. With auto-flush on, printed lines
        // appear right away.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public synchronized void write(int b) {
                console.write(b);
                out.write(b);
            }
        }, true));
        server = ReceiptsServer.start(0);
        // Cleared again in stopServer, so no later test sees this server's address.
        System.setProperty("receipts.url", "http://127.0.0.1:" + server.port() + "/");
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("receipts.url");
        System.setOut(out);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    // Runs the main looper, its clock keeping pace, until the condition holds (network answers are posted to it).
    protected static void waitFor(BooleanSupplier condition) {
        // At most 500 rounds of 20 ms looper time plus 20 ms of real sleep, about 10 s. The sleep
        // gives background network threads time to finish.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            LockSupport.parkNanos(20_000_000L);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    // The activity that the given one starts next, once it has started one.
    protected static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        // The array keeps the first intent found, because getNextStartedActivity removes the
        // intent it returns.
        waitFor(() -> next[0] != null || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    protected static <T extends Activity> T open(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent intent = nextStarted(from);
        // When another activity was started, the whole intent is shown in the failure message.
        assertTrue(intent.toString(), intent.getComponent().getClassName().equals(type.getName()));
        return open(intent, type);
    }

    // The one-time code the server printed for a pending profile.
    protected String printedOtp(long profileId) {
        // Searches everything printed so far for "(profile <id>): " followed by four digits, and
        // takes the first match.
        Matcher m = Pattern.compile("\\(profile " + profileId + "\\): (\\d{4})").matcher(console.toString());
        assertTrue("no OTP printed", m.find());
        return m.group(1);
    }

    // Answers a call of the app's API, waiting for it on the main looper.
    protected static <T> Response<T> answer(Call<T> call) {
        // Holds the Response, or the Throwable passed to onFailure.
        Object[] result = new Object[1];
        call.enqueue(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                result[0] = response;
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                result[0] = t;
            }
        });
        waitFor(() -> result[0] != null);
        return (Response<T>) result[0];
    }

    // Registers a profile through the server and confirms it for this device.
    protected void registerDeviceProfile(String phone, String name) {
        api.InvoiceApi service = api.ApiFactory.getClient(null).getService();
        // Registers with fixed address details and reads the new profile id from the answer. The
        // OTP the server printed for that id is then sent back with this device's id.
        long id = answer(service.register(new model.RegisterRequest(null, phone, name, "Адреса 1", "Београд", "11000", "a@b.rs", true))).body().getUserProfileId();
        assertTrue(answer(service.verifyOtp(new model.OtpRequest(String.valueOf(id), printedOtp(id), util.AppUtils.getDeviceId(app())))).isSuccessful());
    }

    protected static Dialog shownDialog() {
        // Waits until the newest dialog both exists and is showing, so a dialog that was already
        // dismissed does not count.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    protected static String dialogText(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
