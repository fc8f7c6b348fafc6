// Stand-in for Gson's FieldNamingPolicy.
package json;

import com.google.gson.FieldNamingPolicy;

public interface NamingPolicy {
    FieldNamingPolicy IDENTITY = FieldNamingPolicy.IDENTITY;
}
