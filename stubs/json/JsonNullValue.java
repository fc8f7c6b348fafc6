// Stand-in for Gson's JsonNull.
package json;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public interface JsonNullValue {
    JsonElement INSTANCE = JsonNull.INSTANCE;
}
