package api;

import org.json.JSONObject;

import app.model.ProfileRequest;
import d9.b_2;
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
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

// The receipts server's calls.
public interface InvoiceApi {
    @GET("api/profiles")
    b_2<ProfilesResponse> getProfiles(@Query("deviceId") String deviceId);

    @POST("api/register")
    b_2<RegisterResponse> register(@Body RegisterRequest request);

    @POST("api/otp")
    b_2<OtpVerificationResponse> verifyOtp(@Body OtpRequest request);

    @POST("api/profiles/select")
    b_2<SelectProfileResponse> request(@Body ProfileRequest request);

    @POST("api/invoices/check")
    b_2<InvoiceResponse> checkInvoice(@Body PfrRequest request);

    @POST("api/invoices/qr")
    b_2<QrInvoiceResponse> getQrInvoice(@Body QrInvoiceRequest request);

    @POST("api/invoices")
    b_2<InvoicesResponse> getInvoices(@Body InvoicesRequest request);

    @GET("api/invoices/{id}")
    b_2<InvoiceDetails> getInvoiceDetails(@Path("id") long id);

    // Deletes the profile of the token.
    @POST("api/profiles/delete")
    b_2<MessageResponse> post(@Body JSONObject body);
}
