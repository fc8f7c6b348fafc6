// Stand-in for Gson's Excluder.
package jsoninternal;

import com.google.gson.internal.Excluder;

public interface Exclusions {
    Excluder DEFAULTS = Excluder.DEFAULT;
}
