/*
 * Handles two clicks on the invoices filter form, chosen by mode. Mode 0 opens a start-date picker
 * and hands the pick to FirstDateSetListener. The picker is seeded from the from-date text, or,
 * when that still holds the placeholder, from the first day of the fragment's month and year. Any
 * other mode clears every filter field and flag, resets both date views to the placeholder,
 * empties the invoice list and calls loadInvoices(1).
 */
package app.invoice;

import android.app.DatePickerDialog;
import android.content.SharedPreferences;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import util.AppUtils;
import rs.purs.uzmiracun.R;

public final class InvoiceFormClickListener implements View.OnClickListener {
    public final int mode;

    public final InvoicesFragment fragment;

    public InvoiceFormClickListener(InvoicesFragment fragment, int return_code) {
        this.mode = return_code;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                InvoicesFragment fragment = this.fragment;
                String dateString = fragment.binding.kalendarOdTv.getText().toString();
                InvoicesFragment fragment2 = this.fragment;
                // no date picked yet: start from the first day of the fragment's month
                if (dateString.equals("\u0414\u0414.\u041c\u041c.\u0413\u0413\u0413\u0413")) {
                    StringBuilder create = new StringBuilder("01.");
                    // The month is written without padding, for example month 0 gives 01.1
                    // followed by the year, which still parses below because parseInt accepts one
                    // digit.
                    dateString = create.append(String.valueOf(fragment2.month + 1)).append(".").append(String.valueOf(fragment2.year)).toString();
                }
                // Text must be day.month.year; for 05.03 and a year this gives day 5 and month
                // index 2, since DatePickerDialog months start at 0.
                String[] split = dateString.split("\\.");
                int i2 = Integer.parseInt(split[0]);
                int i3 = Integer.parseInt(split[1]) - 1;
                int i4 = Integer.parseInt(split[2]);
                DatePickerDialog datePickerDialog = new DatePickerDialog(this.fragment.J(), R.style.DialogTheme, new FirstDateSetListener(this.fragment), i4, i3, i2);
                // The lower bound is a fixed epoch-millisecond constant and the upper bound is
                // now, so future dates can't be picked.
                datePickerDialog.getDatePicker().setMinDate(1635758558000L);
                datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
                datePickerDialog.show();
                return;
            }
            default: {
                InvoicesFragment fragment3 = this.fragment;
                // Filter values and both enabled flags are cleared together so no stale date range
                // outlives the reset.
                fragment3.filterDateFrom = null;
                fragment3.filterDateTo = null;
                fragment3.filterLabel = null;
                fragment3.dateFromEnabled = false;
                fragment3.dateToEnabled = false;
                fragment3.binding.unesiteJkRacunaEt.setText("");
                fragment3.binding.unesiteSlovnuOznakuEt.setText("");
                fragment3.binding.kalendarOdTv.setText("\u0414\u0414.\u041c\u041c.\u0413\u0413\u0413\u0413");
                fragment3.binding.kalendarDoTv.setText("\u0414\u0414.\u041c\u041c.\u0413\u0413\u0413\u0413");
                // The count is read before clear so the value passed to adapter.a.d reflects the
                // items being dropped; with no adapter or an empty list this step is skipped.
                if (fragment3.adapter != null && fragment3.invoices.size() > 0) {
                    RecyclerView.e_2 adapter = fragment3.adapter;
                    int size = fragment3.invoices.size();
                    adapter.a.d(size);
                    fragment3.invoices.clear();
                }
                // The clear-filter button hides itself once the filters are reset.
                fragment3.binding.ocistiFilterDugme.setVisibility(View.INVISIBLE);
                SharedPreferences preferences = AppUtils.preferences;
                fragment3.loadInvoices(1);
                return;
            }
        }
    }
}
