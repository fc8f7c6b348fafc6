package ui;

import android.text.InputFilter;
import android.text.Spanned;

// Keeps an edit only when the text it leaves is empty or a whole number from 0 to max.
public final class RangeFilter implements InputFilter {
    public final int max;

    public RangeFilter(int max) {
        this.max = max;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would be after the edit: the part before dstart, the inserted range, then
        // the rest after dend. Typing "3" at the end of "12" gives "123".
        String text = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                + dest.subSequence(dend, dest.length());
        // At most 9 digits keeps parseInt below 1,000,000,000, so it cannot overflow; leading
        // zeros pass, and "007" counts as 7.
        if (text.isEmpty() || text.matches("[0-9]{1,9}") && Integer.parseInt(text) <= max) {
            // null keeps the edit as typed.
            return null;
        }
        // "" drops the inserted text.
        return "";
    }
}
