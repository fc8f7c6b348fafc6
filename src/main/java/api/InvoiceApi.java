/*
 * Declares the receipts server's HTTP endpoints for Retrofit; ApiFactory builds the
 * implementation, whose calls carry the Bearer token when one is given and deliver callbacks on
 * the main thread. Each method returns a Call that runs only when executed or enqueued. Paths are
 * relative to the base URL, and request bodies are serialized by Gson.
 */
package api;

import org.json.JSONObject;

import app.model.ProfileRequest;
import model.InvoiceDetails;
import model.InvoiceResponse;
import model.InvoicesRequest;
import model.InvoicesResponse;
import model.MessageResponse;
import model.OtpRequest;
import model.OtpVerificationResponse;
import model.PfrRequest;
import model.ProfilesResponse;
import model.QrInvoiceRequest;
import model.QrInvoiceResponse;
import model.RegisterRequest;
import model.RegisterResponse;
import model.SelectProfileResponse;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

// The receipts server's calls.
public interface InvoiceApi {
    /**
     * deviceId travels as a query parameter, so "abc" requests api/profiles?deviceId=abc; Retrofit
     * omits a null value.
     */
    @GET("api/profiles")
    Call<ProfilesResponse> getProfiles(@Query("deviceId") String deviceId);

    @POST("api/register")
    Call<RegisterResponse> register(@Body RegisterRequest request);

    @POST("api/otp")
    Call<OtpVerificationResponse> verifyOtp(@Body OtpRequest request);

    @POST("api/profiles/select")
    Call<SelectProfileResponse> request(@Body ProfileRequest request);

    @POST("api/invoices/check")
    Call<InvoiceResponse> checkInvoice(@Body PfrRequest request);

    @POST("api/invoices/qr")
    Call<QrInvoiceResponse> getQrInvoice(@Body QrInvoiceRequest request);

    @POST("api/invoices")
    Call<InvoicesResponse> getInvoices(@Body InvoicesRequest request);

    /**
     * The id fills the path segment, so id 42 requests api/invoices/42.
     */
    @GET("api/invoices/{id}")
    Call<InvoiceDetails> getInvoiceDetails(@Path("id") long id);

    // Deletes the profile of the token.
    @POST("api/profiles/delete")
    Call<MessageResponse> post(@Body JSONObject body);
}
