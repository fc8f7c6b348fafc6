/*
 * Handles the reply to one page request from InvoicesFragment.loadInvoices by writing straight
 * into that fragment's public state. A successful body either replaces or extends the shared
 * invoices list, depending on the fragment's reloadPending flag. It then passes the changed range
 * to adapter.a, switches between the list and the empty-list text, and shows the response's total.
 * A failed reply other than 440 has its error body parsed, and among call failures only an unknown
 * host shows a dialog.
 */
package app.invoice;

import android.view.View;

import model.ErrorResponse;
import model.InvoicesResponse;

import com.google.gson.Gson;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.NoConnectionDialog;

import java.net.UnknownHostException;

import rs.purs.uzmiracun.R;

/**
 * Callback for <strong>InvoicesFragment</strong>
 */

public final class InvoicesCallback implements Callback<InvoicesResponse> {

    /**
     * The fragment's adapter and binding are used without null checks, so both must be set before
     * a reply arrives.
     */
    public final InvoicesFragment fragment;

    /**
     * Constructor
     * @param fragment Instance of InvoicesFragment
     */
    public InvoicesCallback(InvoicesFragment fragment) {
        this.fragment = fragment;
    }

    // region Callback Implementation

    @Override
    public final void onResponse(Call<InvoicesResponse> call, Response<InvoicesResponse> response) {
        if (response.isSuccessful()){
            // Cleared even when the body is null, so a later setUpViews no longer requests page 1
            // by itself.
            fragment.firstLoad = false;
            InvoicesResponse invoicesResponse = response.body();
            if(invoicesResponse != null && fragment.invoices != null){
                // Taken before any change; in append mode it starts the new range, e.g. 20 held
                // plus a page of 10 gives adapter.a.c(20, 30).
                int oldSize = fragment.invoices.size();

                // In replace mode the old count goes to adapter.a.d before clearing, and the new
                // page is passed as 0 to its size; the flag is cleared afterwards so later pages
                // append.
                if(fragment.reloadPending){
                    fragment.adapter.a.d(oldSize);
                    fragment.invoices.clear();
                    fragment.invoices.addAll(invoicesResponse.getInvoices());
                    fragment.adapter.a.c(0, fragment.invoices.size());
                    if(fragment.invoices.size() != 0){
                        fragment.binding.recyclerMojiRacuni.setVisibility(View.VISIBLE);
                        fragment.binding.nemateRacunaTv.setVisibility(View.GONE);
                    }
                    else {
                        fragment.binding.recyclerMojiRacuni.setVisibility(View.GONE);
                        fragment.binding.nemateRacunaTv.setText(fragment.J().getResources().getString(R.string.lista_je_prazna_filter));
                        fragment.binding.nemateRacunaTv.setVisibility(View.VISIBLE);
                    }

                    fragment.reloadPending = false;
                }
                else{
                    fragment.invoices.addAll(invoicesResponse.getInvoices());

                    fragment.adapter.a.c(oldSize, oldSize + invoicesResponse.getInvoices().size());

                    // Decided from the whole list rather than the page, so an empty later page
                    // leaves the list visible and uses the non-filter empty-list string only when
                    // nothing is held.
                    if(fragment.invoices.size() != 0){
                        fragment.binding.recyclerMojiRacuni.setVisibility(View.VISIBLE);
                        fragment.binding.nemateRacunaTv.setVisibility(View.GONE);
                    }
                    else {
                        fragment.binding.recyclerMojiRacuni.setVisibility(View.GONE);
                        fragment.binding.nemateRacunaTv.setText(fragment.J().getResources().getString(R.string.lista_je_prazna));
                        fragment.binding.nemateRacunaTv.setVisibility(View.VISIBLE);
                    }
                }

                // Set from the server's total in both branches, not from the list size.
                fragment.binding.prikazanoRacuna.setText(String.valueOf(invoicesResponse.getTotal()));
            }
        }
        else if(response.code() != 440) {
            try {
                Gson gson = new Gson();

                ResponseBody errorBody = response.errorBody();

                ErrorResponse err = gson.fromJson(errorBody != null ? errorBody.string() :"", ErrorResponse.class);
            }
            catch (Exception ex){
                ex.printStackTrace();
            }
        }
    }

    @Override
    public final void onFailure(Call<InvoicesResponse> call, Throwable t) {
        // Other throwables, such as timeouts, end without any UI.
        if(t instanceof UnknownHostException)
            new NoConnectionDialog().T(fragment.f(), "NoConnection");
    }

    // endregion

}
