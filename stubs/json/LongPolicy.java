// Stand-in for Gson's LongSerializationPolicy.
package json;

import com.google.gson.LongSerializationPolicy;

public interface LongPolicy {
    LongSerializationPolicy DEFAULT = LongSerializationPolicy.DEFAULT;
}
