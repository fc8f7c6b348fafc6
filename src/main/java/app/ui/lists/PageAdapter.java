/*
 * Subclass of h0_2 that only passes its b0_2 argument to the superclass.
 */
package app.ui.lists;

import androidx.fragment.app.b0_2;
import androidx.fragment.app.h0_2;

public final class PageAdapter  extends h0_2 {


    public PageAdapter(final b0_2 fm) {
        super(fm);
    }

}
