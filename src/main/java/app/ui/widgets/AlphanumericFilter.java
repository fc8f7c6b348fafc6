/*
 * Input filter that keeps only ASCII letters and digits. A SpannableStringBuilder source is edited
 * in place by deleting rejected characters, then returned. Any other source is copied into a new
 * String that holds only the allowed characters between start and end.
 */
package app.ui.widgets;

import android.text.InputFilter;
import android.text.SpannableStringBuilder;
import android.text.Spanned;

import support.Checks;

public final class AlphanumericFilter implements InputFilter {
    static {
        new CharCheck();
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        Checks.checkParameter("source", source);
        Checks.checkParameter("dest", dest);
        if (source instanceof SpannableStringBuilder) {
            // Walks backwards from end - 1 to start, so deleting a character never shifts an index
            // that still has to be visited.
            int i = end - 1;
            // When the range is empty, nothing is scanned and source is returned unchanged.
            if (start <= i) {
                while (true) {
                    int previous = i - 1;
                    if (!CharCheck.isAllowed(source.charAt(i))) {
                        ((SpannableStringBuilder) source).delete(i, i + 1);
                    }
                    if (i == start) {
                        return source;
                    }
                    i = previous;
                }
            }
        } else {
            // For example, "a-1 b" becomes "a1b".
            StringBuilder builder = new StringBuilder();
            int next;
            for (; start < end; start = next) {
                next = start + 1;
                char ch = source.charAt(start);
                if (CharCheck.isAllowed(ch)) {
                    builder.append(ch);
                }
            }
            source = builder.toString();
            Checks.checkExpression("{\n            val filter\u2026lder.toString()\n        }", source);
        }
        return source;
    }

    public static final class CharCheck {
        public static final boolean isAllowed(char c) {
            // The upper bounds are exclusive: below '{' ends at 'z', below '[' ends at 'Z', and
            // below ':' ends at '9'.
            return ('a' <= c && c < '{') || ('A' <= c && c < '[')
                    || ('0' <= c && c < ':');
        }
    }
}
