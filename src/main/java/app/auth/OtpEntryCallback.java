/*
 * Handles the server's reply to an OTP verification request and acts on the OTPEntryActivity it
 * was built with. A 200 or 201 reply with a body replaces the whole task with
 * ChooseProfileActivity. A 4xx reply has its error body parsed by Gson into ErrorResponse, and
 * that message is shown in the activity's errorText. Status 440 is ignored, and an exception while
 * reading or parsing the error body finishes the activity.
 */
package app.auth;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.NoConnectionDialog;

import java.net.UnknownHostException;

import model.ErrorResponse;
import model.OtpVerificationResponse;

import rs.purs.uzmiracun.activity.ChooseProfileActivity;
import rs.purs.uzmiracun.activity.OTPEntryActivity;

/**
 * Callback za proveru OTP koda: na uspeh (200/201) otvara ChooseProfileActivity
 * kao novi task, a na 4xx grešku prikazuje poruku dobijenu sa servera.
 */
public final class OtpEntryCallback implements Callback<OtpVerificationResponse> {

    public final OTPEntryActivity activity;

    public OtpEntryCallback(OTPEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<OtpVerificationResponse> call, Response<OtpVerificationResponse> response) {
        if (response.isSuccessful()) {
            OtpVerificationResponse result = response.body();
            int code = response.code();
            // Any other 2xx code, or a missing body, only prints to the console and leaves the
            // screen as it is.
            if (result != null && (code == 200 || code == 201)) {
                // NEW_TASK together with CLEAR_TASK drops OTPEntryActivity and everything below
                // it, so Back cannot return to code entry.
                activity.startActivity(new Intent(activity, ChooseProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                return;
            }
            System.out.println("ERROR: Result is null");
        } else {
            int code = response.code();
            if (code == 440) {
                return;
            }
            try {
                Gson gson = new Gson();
                ResponseBody errorBody = response.errorBody();
                // A missing error body becomes an empty string, which Gson parses to null, so
                // nothing is shown.
                String json = errorBody != null ? errorBody.string() : "";
                ErrorResponse error = gson.fromJson(json, ErrorResponse.class);
                // 5xx replies are parsed but show nothing here.
                if (error != null && code >= 400 && code <= 499) {
                    activity.binding.errorText.setVisibility(View.VISIBLE);
                    activity.binding.errorText.setText(error.getMessage());
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(Call<OtpVerificationResponse> call, Throwable e) {
        // Only an unknown host gets feedback; timeouts and other failures are ignored.
        if (e instanceof UnknownHostException) {
            new NoConnectionDialog().T(activity.q(), "NoConnection");
        }
    }
}
