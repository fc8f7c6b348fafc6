package api;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.JsonSerializer;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * A client of the receipts server at the system property receipts.url (default this machine),
 * sending the token as a Bearer header when there is one; callbacks run on the main thread.
 */
public final class ApiFactory {
    private final InvoiceApi service;

    private ApiFactory(String token) {
        OkHttpClient.Builder http = new OkHttpClient.Builder();
        // A null or empty token leaves requests without any Authorization header.
        if (token != null && !token.isEmpty()) {
            // header() replaces any Authorization header the request already has, so each request
            // carries exactly one.
            http.addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                    .header("Authorization", "Bearer " + token).build()));
        }
        // A JSONObject body is sent as its own JSON text.
        GsonBuilder gson = new GsonBuilder().registerTypeAdapter(JSONObject.class,
                (JsonSerializer<JSONObject>) (src, type, context) -> JsonParser.parseString(src.toString()));
        // Retrofit requires the base URL to end in "/". A receipts.url value without it fails here
        // when the client is built.
        service = new Retrofit.Builder()
                .baseUrl(System.getProperty("receipts.url", "http://127.0.0.1:8089/"))
                .client(http.build())
                .addConverterFactory(GsonConverterFactory.create(gson.create()))
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(InvoiceApi.class);
    }

    /**
     * Every call builds a new OkHttp client and service, so nothing is shared between two callers.
     */
    public static ApiFactory getClient(String token) {
        return new ApiFactory(token);
    }

    public InvoiceApi getService() {
        return service;
    }
}
