// Stand-in for androidx ResourcesCompat.getFont: the font resource as a Typeface.
package fonts;

import android.content.Context;
import android.graphics.Typeface;

public final class FontUtils {
    public static Typeface getFont(Context context, int id) {
        // Needs API 26, which ResourcesCompat.getFont does not.
        return context.getResources().getFont(id);
    }
}
