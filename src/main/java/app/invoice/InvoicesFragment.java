/*
 * Shows a paged, filterable list of the user's invoices. r builds the API service, reads today's
 * date and creates the invoices list. onCreateView then inflates the layout, checks that all
 * eleven views exist, wires listeners and the adapter, and asks for page 1 only while firstLoad is
 * true. loadInvoices sends the page number with the current filter fields and hands the reply to
 * InvoicesCallback, which edits the same list. A "ReloadList" broadcast, received between x and w,
 * clears the filters and list and starts again from page 1.
 */
package app.invoice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.lists.ClickDispatcher;
import app.ui.lists.InvoiceAdapter;
import api.ApiFactory;
import api.InvoiceApi;
import app.auth.DispatchClickListener;
import databinding.InvoicesBinding;
import fonts.FontUtils;
import util.AppUtils;
import app.ui.widgets.EndlessScrollListener;
import viewutil.ViewFinder;

import java.util.ArrayList;
import java.util.Calendar;

import model.InvoicesRequest;

import rs.purs.uzmiracun.R;

public class InvoicesFragment extends Fragment {

    public final String tag = InvoicesFragment.class.getSimpleName();

    public static final int defaultCode = 0;

    // region Adapter and list data
    public RecyclerView recyclerView;
    /**
     * Built in setUpViews over the invoices list; the callback and reloadReceiver call adapter.a
     * with the ranges they change.
     */
    public InvoiceAdapter adapter;
    /**
     * Assigned in r, then changed in place by clear and addAll instead of being replaced, so
     * InvoiceAdapter keeps holding the instance that gets edited.
     */
    public ArrayList invoices;
    // endregion

    public boolean firstLoad = true;
    /**
     * Read and cleared by InvoicesCallback: when true, the next successful reply replaces the list
     * rather than appending.
     */
    public boolean reloadPending = false;
    public boolean dateToEnabled;

    // region Filter Components
    public Calendar calendar;
    /**
     * Today's date as read in r; month follows Calendar's zero-based numbering, e.g. 0 for
     * January.
     */
    public int month,year,day;
    public String filterLabel;
    /**
     * These three go into every InvoicesRequest and are set back to null by reloadReceiver.
     */
    public String filterDateFrom;
    public String filterDateTo;
    public String codePrefix;
    public boolean dateFromEnabled;
    // endregion

    public InvoiceApi apiService;

    /**
     * Set only once onCreateView has found every view; anything touching it earlier sees null.
     */
    public InvoicesBinding binding;

    public EndlessScrollListener scrollListener;

    @Override
    public final void r(Bundle bundle) {
        super.r(bundle);

        // The token is fetched here once, so this fragment's service is built from the token
        // present at creation, unlike QrScanCallback, which builds a client per scan.
        apiService = ApiFactory.getClient(AppUtils.getToken(K())).getService();

        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        invoices = new ArrayList();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The inflater parameter is ignored; the one cached in T is used, filled by v(null) on
        // first use.
        LayoutInflater layoutInflater = T;
        if (layoutInflater == null) {
            layoutInflater = v(null);
            T = layoutInflater;
        }
        // Inflated without a parent; the root is later cast to FrameLayout, so the layout's root
        // must be one.
        View view = layoutInflater.inflate(R.layout.fragment_my_invoices, null, false);

        // Look up every view of the layout; a missing one ends in the exception below
        int missingId = R.id.kalendar_do;
        // missingId is updated before each lookup, so on fall-through it names the first view not
        // found, e.g. nemate_racuna_tv when only that one is absent.
        LinearLayout kalendarDo = (LinearLayout) ViewFinder.findChildView(view, R.id.kalendar_do);
        if (kalendarDo != null) {
            missingId = R.id.kalendar_do_tv;
            TextView kalendarDoTv = (TextView) ViewFinder.findChildView(view, R.id.kalendar_do_tv);
            if (kalendarDoTv != null) {
                missingId = R.id.kalendar_od;
                LinearLayout kalendarOd = (LinearLayout) ViewFinder.findChildView(view, R.id.kalendar_od);
                if (kalendarOd != null) {
                    missingId = R.id.kalendar_od_tv;
                    TextView kalendarOdTv = (TextView) ViewFinder.findChildView(view, R.id.kalendar_od_tv);
                    if (kalendarOdTv != null) {
                        missingId = R.id.nemate_racuna_tv;
                        TextView nemateRacunaTv = (TextView) ViewFinder.findChildView(view, R.id.nemate_racuna_tv);
                        if (nemateRacunaTv != null) {
                            missingId = R.id.ocisti_filter_dugme;
                            AppCompatButton ocistiFilterDugme = (AppCompatButton) ViewFinder.findChildView(view,
                                    R.id.ocisti_filter_dugme);
                            if (ocistiFilterDugme != null) {
                                missingId = R.id.prikazano_racuna;
                                TextView prikazanoRacuna = (TextView) ViewFinder.findChildView(view, R.id.prikazano_racuna);
                                if (prikazanoRacuna != null) {
                                    missingId = R.id.primeni_dugme;
                                    AppCompatButton primeniDugme = (AppCompatButton) ViewFinder.findChildView(view,
                                            R.id.primeni_dugme);
                                    if (primeniDugme != null) {
                                        missingId = R.id.recycler_moji_racuni;
                                        RecyclerView recyclerMojiRacuni = (RecyclerView) ViewFinder.findChildView(view,
                                                R.id.recycler_moji_racuni);
                                        if (recyclerMojiRacuni != null) {
                                            missingId = R.id.unesite_jk_racuna_et;
                                            AppCompatEditText unesiteJkRacunaEt = (AppCompatEditText) ViewFinder.findChildView(view,
                                                    R.id.unesite_jk_racuna_et);
                                            if (unesiteJkRacunaEt != null) {
                                                missingId = R.id.unesite_slovnu_oznaku_et;
                                                AppCompatEditText unesiteSlovnuOznakuEt = (AppCompatEditText) ViewFinder.findChildView(view,
                                                        R.id.unesite_slovnu_oznaku_et);
                                                if (unesiteSlovnuOznakuEt != null) {
                                                    FrameLayout root = (FrameLayout) view;
                                                    binding = new InvoicesBinding(root, kalendarDo, kalendarDoTv,
                                                            kalendarOd, kalendarOdTv, nemateRacunaTv, ocistiFilterDugme,
                                                            prikazanoRacuna, primeniDugme, recyclerMojiRacuni,
                                                            unesiteJkRacunaEt, unesiteSlovnuOznakuEt);
                                                    // Reached only when all eleven lookups succeed.
                                                    return setUpViews(root);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the id in package:type/name form for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    private View setUpViews(FrameLayout root) {

        // Found again by id rather than taken from binding; both refer to recycler_moji_racuni.
        recyclerView = (RecyclerView) root.findViewById(R.id.recycler_moji_racuni);

        binding.kalendarOd.setOnClickListener(new InvoiceFormClickListener(this, 0));
        binding.kalendarDo.setOnClickListener(new ClickDispatcher(2, this));
        binding.primeniDugme.setOnClickListener(new DispatchClickListener(4, this));
        binding.ocistiFilterDugme.setOnClickListener(new InvoiceFormClickListener(this, 1));

        adapter = new InvoiceAdapter(J(), invoices);
        recyclerView.setAdapter(adapter);
        binding.ocistiFilterDugme.setVisibility(4);

        binding.unesiteJkRacunaEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Bold while the field has text and regular when it is empty; the font is fetched
                // again on every change, and the second field below does the same.
                if (s.toString().length() > 0)
                    binding.unesiteJkRacunaEt.setTypeface(FontUtils.getFont(J(), R.font.open_sans_bold));
                else
                    binding.unesiteJkRacunaEt.setTypeface(FontUtils.getFont(J(), R.font.open_sans_regular));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        binding.unesiteSlovnuOznakuEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().length() > 0)
                    binding.unesiteSlovnuOznakuEt.setTypeface(FontUtils.getFont(J(), R.font.open_sans_bold));
                else
                    binding.unesiteSlovnuOznakuEt.setTypeface(FontUtils.getFont(J(), R.font.open_sans_regular));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Once a reply has succeeded, a recreated view sends no request and shows whatever
        // invoices already holds.
        if(firstLoad){
            loadInvoices(1);
        }

        // Both date labels start with the same placeholder pattern.
        binding.kalendarOdTv.setText("ДД.ММ.ГГГГ");
        binding.kalendarDoTv.setText("ДД.ММ.ГГГГ");

        // Input filters
        binding.unesiteSlovnuOznakuEt.setFilters(new InputFilter[] {new InputFilter.AllCaps(), new InputFilter.LengthFilter(2)});

        K();
        // Vertical list
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1);
        recyclerView.setLayoutManager(linearLayoutManager);
        scrollListener = new InvoicesFragment$PagingListener(this, linearLayoutManager);
        recyclerView.addOnScrollListener(scrollListener);

        return root;
    }

    /**
     * Pages are numbered from 1. The request carries the current date and label filters;
     * codePrefix is not sent. The response is always handled by a new InvoicesCallback.
     */
    public final void loadInvoices(int pageNumber) {
        // Each call gets its own InvoicesCallback, so overlapping pages are appended in the order
        // their replies arrive, not the order requested.
        apiService.getInvoices(new InvoicesRequest(pageNumber, filterDateFrom, filterDateTo, filterLabel))
                .enqueue(new InvoicesCallback(this));
    }

    @Override
    public final void w() {
        M = true;
        // Pairs with x: unregisterReceiver throws IllegalArgumentException for a receiver that is
        // not registered, so x must run before w.
        J().unregisterReceiver(reloadReceiver);
    }

    @Override
    public final void x() {
        M = true;
        J().registerReceiver(reloadReceiver, new IntentFilter("ReloadList"));
    }

    /**
     * Leaves reloadPending untouched, so with it false the reply goes through the append branch
     * with an old size of 0 and fills the emptied list.
     */
    public BroadcastReceiver reloadReceiver = new BroadcastReceiver() {
        @Override
        public final void onReceive(Context context, Intent intent) {

            // Clear filters
            filterDateFrom = null;
            filterDateTo = null;
            filterLabel = null;
            firstLoad = true;

            // Notify the adapter that all items are removed
            adapter.a.d(invoices.size());
            // The adapter gets the old size before the list is cleared, in the same order the
            // callback's replace branch uses.
            invoices.clear();

            loadInvoices(1);
        }
    };
}
