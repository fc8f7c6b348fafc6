// Stand-in for Gson's JsonIOException: a failed read or write.
package json;

import com.google.gson.JsonParseException;

public class JsonIoError extends JsonParseException {
    public JsonIoError(Throwable cause) {
        super(cause);
    }
}
