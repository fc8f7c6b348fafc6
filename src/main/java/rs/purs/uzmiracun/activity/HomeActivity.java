/*
 * Sets up the home screen in onCreate: inflates the drawer layout, builds an API client from the
 * stored token, fills a pager with three fragments and wires the tabs and drawer entries to
 * listener objects. Each listener gets this activity plus an index, so one listener class serves
 * several views and picks its action by that number. closeMenu and hideKeyboard are public so
 * other classes holding this activity can call them.
 */
package rs.purs.uzmiracun.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import api.ApiFactory;
import api.InvoiceApi;
import app.auth.ActionClickListener;
import app.auth.MenuClickListener;
import app.auth.NavClickListener;
import app.auth.TabClickListener;
import app.invoice.InvoicesFragment;
import app.invoice.ManualInvoiceFragment;
import app.invoice.QrScanFragment;
import app.ui.lists.PageAdapter;
import databinding.ActivityHomeBinding;
import util.AppUtils;

// The home screen: the scan, typed-entry and receipts pages with their tabs, and the drawer menu.
public class HomeActivity extends FragmentActivity {
    public final String tag = HomeActivity.class.getSimpleName();
    public ActivityHomeBinding binding;
    public InvoiceApi apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        apiService = ApiFactory.getClient(AppUtils.getToken(this)).getService();

        // Fragments are added in the order scan, typed entry, receipts, giving pages 0, 1 and 2;
        // the TabClickListener indexes below rely on this order.
        PageAdapter pages = new PageAdapter(q());
        pages.addFragment(new QrScanFragment());
        pages.addFragment(new ManualInvoiceFragment());
        pages.addFragment(new InvoicesFragment());
        binding.viewPager.setAdapter(pages);

        binding.tabScan.setOnClickListener(new TabClickListener(this, 0));
        binding.tabManual.setOnClickListener(new TabClickListener(this, 1));
        binding.tabInvoices.setOnClickListener(new TabClickListener(this, 2));
        // Index numbers belong to each listener class, not to page positions: ActionClickListener
        // 1 on the menu button has nothing to do with TabClickListener 1.
        binding.menuButton.setOnClickListener(new ActionClickListener(this, 1));

        // A missing extra shows up as the text "null", since string concatenation turns a null
        // reference into that word.
        binding.userNameText.setText(getIntent().getStringExtra("imeUsera") + " " + getIntent().getStringExtra("prezimeUsera"));
        // The phone extra is read as Serializable and cast to String; a value of another type
        // throws ClassCastException here.
        binding.userPhoneText.setText((String) getIntent().getSerializableExtra("brojTelefonaUsera"));
        binding.menuScan.setOnClickListener(new NavClickListener(this, 1));
        binding.menuManual.setOnClickListener(new ActionClickListener(this, 2));
        binding.menuInvoices.setOnClickListener(new MenuClickListener(this, 2));
        binding.menuUsage.setOnClickListener(new MenuClickListener(this, 0));
        binding.menuRules.setOnClickListener(new MenuClickListener(this, 3));
        binding.menuPrivacy.setOnClickListener(new ActionClickListener(this, 0));
        binding.menuDelete.setOnClickListener(new ActionClickListener(this, 3));
        binding.menuClose.setOnClickListener(new MenuClickListener(this, 1));
        binding.menuExit.setOnClickListener(new NavClickListener(this, 0));
    }

    public void closeMenu() {
        binding.drawerLayout.closeDrawers();
    }

    /**
     * Without a focused view there is no window token to pass, so the keyboard is left as it is.
     */
    public void hideKeyboard() {
        View focus = getCurrentFocus();
        if (focus != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
