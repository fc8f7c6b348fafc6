/*
 * Writes the date picked in the end-date dialog into the to-date text view as two-digit day,
 * two-digit month and the year, joined by dots.
 */
package app.invoice;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class SecondDateSetListener implements DatePickerDialog.OnDateSetListener {
    public final InvoicesFragment fragment;

    public SecondDateSetListener(InvoicesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // %02d pads single digits, so day 7 becomes 07, and the month gets one added because the
        // picker counts from zero.
        String dayStr = String.format("%02d", Integer.valueOf(dayOfMonth));
        String monthStr = String.format("%02d", Integer.valueOf(month + 1));

        fragment.binding.kalendarDoTv.setText(dayStr + "." + monthStr + "." + year);

        // Picking an end date turns the end-date filter on.
        fragment.dateToEnabled = true;
    }
}
