// Stand-in for androidx GravityCompat: the start gravity.
package androidx.core.view;

import android.view.Gravity;

public final class GravityCompat {
    public static final int START = Gravity.START;
}
