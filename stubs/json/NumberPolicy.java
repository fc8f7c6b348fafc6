// Stand-in for Gson's ToNumberPolicy.
package json;

import com.google.gson.ToNumberPolicy;

public interface NumberPolicy {
    ToNumberPolicy DOUBLE = ToNumberPolicy.DOUBLE;
    ToNumberPolicy LAZILY_PARSED_NUMBER = ToNumberPolicy.LAZILY_PARSED_NUMBER;
}
