// Stand-in for Gson: b(text) reads an ErrorResponse; the long constructor and the writers go to a configured Gson.
package f6;

import java.io.IOException;
import java.io.Writer;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import com.google.gson.FieldNamingStrategy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;
import com.google.gson.JsonElement;
import com.google.gson.LongSerializationPolicy;
import com.google.gson.ToNumberStrategy;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.internal.Excluder;
import com.google.gson.stream.JsonWriter;

import model.ErrorResponse;

public final class i_2 {
    private final Gson gson;

    public i_2() {
        gson = new Gson();
    }

    public i_2(Excluder exclusions, FieldNamingStrategy naming, Map<Type, InstanceCreator<?>> instanceCreators,
               boolean escapeHtml, boolean useJdkUnsafe, boolean lenient, LongSerializationPolicy longPolicy,
               List<TypeAdapterFactory> factories, ToNumberStrategy objectNumbers, ToNumberStrategy numberNumbers) {
        GsonBuilder builder = new GsonBuilder().registerTypeAdapterFactory(exclusions).setFieldNamingStrategy(naming)
                .setLongSerializationPolicy(longPolicy).setObjectToNumberStrategy(objectNumbers)
                .setNumberToNumberStrategy(numberNumbers);
        instanceCreators.forEach(builder::registerTypeAdapter);
        factories.forEach(builder::registerTypeAdapterFactory);
        if (!escapeHtml) {
            builder.disableHtmlEscaping();
        }
        if (!useJdkUnsafe) {
            builder.disableJdkUnsafe();
        }
        if (lenient) {
            builder.setLenient();
        }
        gson = builder.create();
    }

    // The text read as an ErrorResponse (null for empty text).
    public Object b(String json) {
        return gson.fromJson(json, ErrorResponse.class);
    }

    public JsonWriter newWriter(Writer writer) throws IOException {
        return gson.newJsonWriter(writer);
    }

    public void writeTree(JsonElement tree, JsonWriter writer) {
        gson.toJson(tree, writer);
    }

    public void writeObject(Object src, Type type, JsonWriter writer) {
        gson.toJson(src, type, writer);
    }
}
