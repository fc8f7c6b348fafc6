/*
 * Writes the date picked in the start-date dialog into the from-date text view as day.month.year
 * and turns the from-date filter on.
 */
package app.invoice;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class FirstDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final InvoicesFragment fragment;

    public FirstDateSetListener(InvoicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        String dayStr = String.format("%02d", Integer.valueOf(dayOfMonth));
        // The picker's month counts from zero, so June arrives as 5 and is shown as 06.
        String monthStr = String.format("%02d", Integer.valueOf(month + 1));

        fragment.binding.kalendarOdTv.setText(dayStr + "." + monthStr + "." + year);

        fragment.dateFromEnabled = true;
    }
}
