/*
 * Each test starts from home(), which registers a profile for the fixed phone through the server
 * and stores the token returned for this device. It then submits the given receipts with that
 * token and opens HomeActivity with the user's names and phone, waiting until the shown count
 * equals the number of receipts. Tests drive the screen by clicking view ids, and watch results
 * through view texts, the latest toast, the latest dialog and the intents the activity starts.
 * Filter tests pick dates through the picker's own callback and type into the letter and code
 * fields. Errors are read from the message dialog and closed with its button.
 */
package rs.purs.uzmiracun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.TextView;

import java.time.Duration;
import java.util.Calendar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import api.ApiFactory;
import app.model.ProfileRequest;
import model.PfrRequest;
import rs.purs.uzmiracun.activity.HomeActivity;
import rs.purs.uzmiracun.activity.InvoiceDetailsActivity;
import rs.purs.uzmiracun.activity.WebViewActivity;
import util.AppUtils;

// The home screen as a selected profile opens it, its receipts, their details and the web pages.
@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTest {
    /**
     * Every profile in these tests uses this number, which is also passed to HomeActivity as an
     * extra.
     */
    private static final String PHONE = "0641234567";

    // Selects a fresh profile of this device with the given typed receipts (first codes) and opens its home screen.
    private HomeActivity home(String... codes) {
        registerDeviceProfile(PHONE, "Петар Петровић");
        api.InvoiceApi service = ApiFactory.getClient(null).getService();
        // The token is saved where AppUtils.getToken reads it, and a second client is built with
        // it, so the receipts below are sent under that token.
        AppUtils.saveToken(app(), answer(service.request(new ProfileRequest(PHONE, AppUtils.getDeviceId(app())))).body().getToken());
        service = ApiFactory.getClient(AppUtils.getToken(app())).getService();
        // Receipt i gets counter i + 1 and a 10:00:00 time, so its row reads code-CD000001-(i +
        // 1). For example, the 25th receipt reads AB000024-CD000001-25.
        for (int i = 0; i < codes.length; i++) {
            PfrRequest.Builder receipt = new PfrRequest.Builder();
            receipt.firstCode = codes[i];
            receipt.secondCode = "CD000001";
            receipt.counter = String.valueOf(i + 1);
            receipt.hours = "10";
            receipt.minutes = receipt.seconds = "00";
            assertTrue(answer(service.checkInvoice(new PfrRequest(receipt))).isSuccessful());
        }
        Intent intent = new Intent(app(), HomeActivity.class).putExtra("imeUsera", "Петар")
                .putExtra("prezimeUsera", "Петровић").putExtra("brojTelefonaUsera", PHONE);
        HomeActivity home = open(intent, HomeActivity.class);
        // The count text reaches the number of submitted receipts once the list has loaded; for
        // home() with no codes, that is "0".
        waitFor(() -> text(home, R.id.prikazano_racuna).equals(String.valueOf(codes.length)));
        return home;
    }

    private static String[] many(int count) {
        String[] codes = new String[count];
        // Codes AB000000, AB000001 and so on, with the number zero-padded to six digits.
        for (int i = 0; i < count; i++) codes[i] = String.format("AB%06d", i);
        return codes;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ViewGroup rows(Activity home) {
        return home.findViewById(R.id.recycler_moji_racuni);
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    // Opens a date field's picker and picks the date as the picker does; the picker as it opened.
    private static DatePicker pick(Activity home, int field, Calendar date) {
        click(home, field);
        // The click has just opened a DatePickerDialog, so it is the latest dialog.
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calling the listener directly sets the date without moving the picker widget. The
        // returned DatePicker therefore still shows the date it opened with.
        shadowOf(picker).getOnDateSetListenerCallback().onDateSet(picker.getDatePicker(),
                date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        return picker.getDatePicker();
    }

    private static Calendar daysFromNow(int days) {
        Calendar date = Calendar.getInstance();
        // A negative count moves into the past, and Calendar rolls the month and year over as
        // needed.
        date.add(Calendar.DAY_OF_MONTH, days);
        return date;
    }

    private static void filter(Activity home, String prefix, String code) {
        ((TextView) home.findViewById(R.id.unesite_slovnu_oznaku_et)).setText(prefix);
        ((TextView) home.findViewById(R.id.unesite_jk_racuna_et)).setText(code);
        click(home, R.id.primeni_dugme);
    }

    private static String errorShown() {
        Dialog dialog = shownDialog();
        String message = dialogText(dialog, R.id.dialog_message);
        // The button closes the dialog, so the next error dialog is the latest one showing.
        dialog.findViewById(R.id.dialog_button).performClick();
        return message;
    }

    @Test
    public void homeMenuPagesAndProfileDeletion() {
        HomeActivity home = home();
        assertEquals("Петар Петровић", text(home, R.id.ime_korisnika_tv));
        // The visibility of the start-side drawer shows whether the menu is open.
        View drawer = home.binding.drawerLayout.findDrawerWithGravity(android.view.Gravity.START);
        click(home, R.id.meni_dugme);
        assertEquals(View.VISIBLE, drawer.getVisibility());
        click(home, R.id.meni_dugme);
        assertEquals(View.GONE, drawer.getVisibility());
        // The receipts tab is page 2 of the pager.
        click(home, R.id.tab_racuni);
        assertEquals(2, home.binding.viewPager.getCurrentItem());
        // Each pair is a menu item and the page the pager shows afterwards. The close item leaves
        // the page at 2, where the previous item put it. Each item also closes the drawer.
        int[][] items = {{R.id.meni_unesi, 1}, {R.id.meni_skeniraj, 0}, {R.id.meni_racuni, 2}, {R.id.meni_zatvori, 2}};
        for (int[] item : items) {
            click(home, R.id.meni_dugme);
            click(home, item[0]);
            assertEquals(item[1], home.binding.viewPager.getCurrentItem());
            assertEquals(View.GONE, drawer.getVisibility());
        }

        click(home, R.id.meni_obrisi);
        Dialog dialog = shownDialog();
        assertEquals(home.getString(R.string.brisanje_profila), dialogText(dialog, R.id.zaglavlje_dialog_delete_tv));
        // Cancel only closes the delete dialog. The second attempt confirms the deletion.
        dialog.findViewById(R.id.odustani_od_brisanja_btn).performClick();
        assertFalse(dialog.isShowing());
        click(home, R.id.meni_obrisi);
        shownDialog().findViewById(R.id.obrisi_profil_btn).performClick();
        waitFor(home::isFinishing);
        assertEquals("Профил је обрисан.", ShadowToast.getTextOfLatestToast());
        // Afterwards the server lists no profile for this device.
        assertTrue(answer(ApiFactory.getClient(null).getService().getProfiles(AppUtils.getDeviceId(app()))).body().getProfiles().isEmpty());
    }

    @Test
    public void refusedDeletionShowsServerMessageAndStays() {
        HomeActivity home = home();
        // This post with an empty JSON object goes through the activity's own client before the
        // deletion is tried. The deletion then fails with the "not signed in" message, and the
        // activity stays open.
        answer(home.apiService.post(new JSONObject()));
        click(home, R.id.meni_obrisi);
        shownDialog().findViewById(R.id.obrisi_profil_btn).performClick();
        waitFor(() -> "Нисте пријављени.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(home.isFinishing());
    }

    @Test
    public void receiptsLoadPageByPageOnScroll() {
        HomeActivity home = home(many(25));
        ViewGroup list = rows(home);
        // Only 20 rows show, newest first, so the top row is the 25th receipt.
        assertEquals(20, list.getChildCount());
        assertEquals("AB000024-CD000001-25", ((TextView) list.getChildAt(0).findViewById(R.id.broj_racuna_tv)).getText().toString());
        // The receipts page is shown, and laid out at the next frame.
        click(home, R.id.tab_racuni);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Scrolling to the bottom of the 20th row brings in the remaining five rows. The last row
        // is then the first receipt.
        list.scrollTo(0, list.getChildAt(19).getBottom());
        waitFor(() -> list.getChildCount() == 25);
        assertEquals("AB000000-CD000001-1", ((TextView) list.getChildAt(24).findViewById(R.id.broj_racuna_tv)).getText().toString());
    }

    @Test
    public void emptyListShowsItsText() {
        HomeActivity home = home();
        // With no receipts, the empty-list text shows and the list is hidden.
        assertEquals(home.getString(R.string.lista_je_prazna), text(home, R.id.nemate_racuna_tv));
        assertEquals(View.GONE, rows(home).getVisibility());
    }

    @Test
    public void rowOpensDetailsAndBackClosesThem() {
        HomeActivity home = home("AB120001");
        rows(home).getChildAt(0).findViewById(R.id.detaljnije_dugme).performClick();
        InvoiceDetailsActivity details = follow(home, InvoiceDetailsActivity.class);
        waitFor(() -> text(details, R.id.detalji_broj_tv).length() > 0);
        assertEquals("AB120001-CD000001-1", text(details, R.id.detalji_broj_tv));
        // Today's date with the 10:00 time submitted, in the dd.MM.yyyy HH:mm form.
        assertEquals(String.format("%1$td.%1$tm.%1$tY 10:00", Calendar.getInstance()), text(details, R.id.detalji_datum_tv));
        assertEquals("Примљен", text(details, R.id.detalji_status_tv));
        details.binding.backButton.performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void unknownReceiptShowsServerMessage() {
        home();
        // An id the server does not know. The details screen shows the server's message as a
        // toast.
        open(new Intent(app(), InvoiceDetailsActivity.class).putExtra("invoiceId", 999L), InvoiceDetailsActivity.class);
        waitFor(() -> "Рачун није пронађен.".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void menuPagesOpenInWebViewAndBackClosesThem() {
        HomeActivity home = home();
        // Menu items and page names in matching order. Each item opens WebViewActivity on an
        // address built from its page name.
        int[] items = {R.id.meni_uputstvo, R.id.meni_pravila, R.id.meni_privatnost};
        String[] pages = {"uputstvo-za-koriscenje", "pravila-i-kriterijumi", "pravila-privatnosti"};
        for (int i = 0; i < items.length; i++) {
            click(home, items[i]);
            WebViewActivity web = follow(home, WebViewActivity.class);
            WebView view = web.binding.webView;
            assertEquals("https://receipts.example/" + pages[i] + ".html", shadowOf(view).getLastLoadedUrl());
            web.binding.backButton.performClick();
            assertTrue(web.isFinishing());
        }
    }

    @Test
    public void eachFilterErrorShowsErrorDialog() {
        HomeActivity home = home("AB120001");
        // From two days ago to three days ago, so the from date is later than the to date.
        pick(home, R.id.kalendar_od, daysFromNow(-2));
        pick(home, R.id.kalendar_do, daysFromNow(-3));
        click(home, R.id.primeni_dugme);
        assertEquals("Датум од не може бити већи од датума до", errorShown());

        // The to date is now tomorrow, and after the error the to field shows today's date.
        pick(home, R.id.kalendar_do, daysFromNow(1));
        click(home, R.id.primeni_dugme);
        assertEquals("Датум до не може бити већи од тренутног датума", errorShown());
        assertEquals(String.format("%1$td.%1$tm.%1$tY", Calendar.getInstance()), text(home, R.id.kalendar_do_tv));

        // A code with an empty letter field is rejected as invalid input.
        filter(home, "", "12");
        assertTrue(errorShown().startsWith("Неисправан унос."));
    }

    @Test
    public void appliedFilterReplacesListAndClearReloadsAll() {
        // Four receipts, of which only AB120001 and AB120002 match the letters AB and a code
        // starting with 12.
        HomeActivity home = home("AB120001", "AB340001", "XY120001", "AB120002");
        filter(home, "AB", "12");
        waitFor(() -> text(home, R.id.prikazano_racuna).equals("2"));
        assertEquals(2, rows(home).getChildCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ocisti_filter_dugme).getVisibility());

        // Clearing empties the fields, shows the date placeholder again, hides the clear button
        // and reloads all four rows.
        click(home, R.id.ocisti_filter_dugme);
        waitFor(() -> rows(home).getChildCount() == 4);
        assertEquals("", text(home, R.id.unesite_slovnu_oznaku_et));
        assertEquals("ДД.ММ.ГГГГ", text(home, R.id.kalendar_od_tv));
        assertEquals(View.INVISIBLE, home.findViewById(R.id.ocisti_filter_dugme).getVisibility());

        filter(home, "AB", "34");
        waitFor(() -> rows(home).getChildCount() == 1);
        // A "ReloadList" broadcast also brings back all four rows while a filter is applied.
        app().sendBroadcast(new Intent("ReloadList"));
        waitFor(() -> rows(home).getChildCount() == 4);
    }

    @Test
    public void filterThatFindsNothingShowsItsText() {
        HomeActivity home = home("AB120001");
        // The from picker opens on the first of the month, and the to picker opens on today.
        assertEquals(1, pick(home, R.id.kalendar_od, daysFromNow(-3)).getDayOfMonth());
        assertEquals(Calendar.getInstance().get(Calendar.DAY_OF_MONTH), pick(home, R.id.kalendar_do, daysFromNow(-1)).getDayOfMonth());
        // A range from three days ago to yesterday leaves out the receipt with today's date, so
        // nothing matches.
        click(home, R.id.primeni_dugme);
        waitFor(() -> text(home, R.id.prikazano_racuna).equals("0"));
        assertEquals(home.getString(R.string.lista_je_prazna_filter), text(home, R.id.nemate_racuna_tv));
        assertEquals(View.GONE, rows(home).getVisibility());
    }
}
