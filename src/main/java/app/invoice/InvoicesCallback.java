package app.invoice;

import android.view.View;

import json.JsonIoError;
import json.JsonNullValue;
import json.LongPolicy;
import json.NamingPolicy;
import json.NumberPolicy;

import jsoninternal.Exclusions;

import model.ErrorResponse;
import model.InvoicesResponse;

import com.google.gson.Gson;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.NoConnectionDialog;

import java.io.IOException;
import java.io.StringWriter;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import rs.purs.uzmiracun.R;

/**
 * Callback for <strong>InvoicesFragment</strong>
 */

public final class InvoicesCallback implements Callback<InvoicesResponse> {

    /**
     * The callback updates this fragment's list, adapter and views directly.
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
            // Set on any successful HTTP response, even when the body turns out to be null.
            fragment.firstLoad = false;
            InvoicesResponse invoicesResponse = response.body();
            if(invoicesResponse != null && fragment.invoices != null){
                int oldSize = fragment.invoices.size();

                // Replace mode: remove every row, refill from this response, then report the
                // insert from index 0. An empty result shows the "empty for this filter" text.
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
                    // Append mode for further pages. For example, with 20 items already present
                    // and 10 received, the insert covers 20 to 30.
                    fragment.invoices.addAll(invoicesResponse.getInvoices());

                    fragment.adapter.a.c(oldSize, oldSize + invoicesResponse.getInvoices().size());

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

                // Shows the total count the server reports, not the number of rows loaded so far.
                fragment.binding.prikazanoRacuna.setText(String.valueOf(invoicesResponse.getTotal()));

                // Serialize the response body to JSON; the resulting text is not used
                HashMap map = new HashMap();
                ArrayList entries = new ArrayList();
                ArrayList extraEntries = new ArrayList();
                // 0 + 0 + 3 = 3. Both lists are empty, so combined ends up empty as well.
                int capacity = extraEntries.size() + entries.size() + 3;
                ArrayList combined = new ArrayList(capacity);
                combined.addAll(entries);
                Collections.reverse(combined);
                ArrayList reversedExtra = new ArrayList(extraEntries);
                Collections.reverse(reversedExtra);
                combined.addAll(reversedExtra);
                f6.i_2 converter = new f6.i_2(Exclusions.DEFAULTS, NamingPolicy.IDENTITY, map, true, true,
                        true, LongPolicy.DEFAULT, combined, NumberPolicy.DOUBLE, NumberPolicy.LAZILY_PARSED_NUMBER);
                Object body = response.body();
                // Always false here, because the outer check already ensured the body is not null.
                if (body == null) {
                    StringWriter writer = new StringWriter();
                    try {
                        converter.writeTree(JsonNullValue.INSTANCE, converter.newWriter(writer));
                    } catch (IOException e) {
                        throw new JsonIoError(e);
                    }
                    writer.toString();
                } else {
                    Class type = body.getClass();
                    StringWriter writer = new StringWriter();
                    try {
                        converter.writeObject(body, type, converter.newWriter(writer));
                    } catch (IOException e) {
                        throw new JsonIoError(e);
                    }
                    writer.toString();
                }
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
        // Only a failed host lookup shows the no-connection dialog; every other failure is
        // ignored.
        if(t instanceof UnknownHostException)
            new NoConnectionDialog().T(fragment.f(), "NoConnection");
    }

    // endregion

}
