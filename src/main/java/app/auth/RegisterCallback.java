/*
 * Receives the registration reply for RegisterActivity, after RegisterClickListener reads the
 * stored token and passes it both in the request and to this callback's constructor. On success
 * that token decides whether the server's token is stored, and the returned profile id picks the
 * next screen. Error replies are parsed with Gson into ErrorResponse, and their message is written
 * to the activity's errorText. An exception while reading or parsing the error body finishes the
 * activity.
 */
package app.auth;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.gson.Gson;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.NoConnectionDialog;

import java.net.UnknownHostException;

import model.ErrorResponse;
import model.RegisterResponse;

import util.AppUtils;

import rs.purs.uzmiracun.R;
import rs.purs.uzmiracun.activity.ChooseProfileActivity;
import rs.purs.uzmiracun.activity.OTPEntryActivity;
import rs.purs.uzmiracun.activity.RegisterActivity;

/**
 * Posle uspešne registracije (200/201):
 *   - ako lokalno nije bio sačuvan token (token == null), čuva token iz odgovora.
 *   - ako odgovor sadrži id korisničkog profila različit od 0, otvara
 *     OTPEntryActivity sa tim id-jem; inače ChooseProfileActivity.
 *
 * Na 4xx/5xx grešku (osim 440) prikazuje poruku sa servera; kodovi greške
 * 11 i 18 dodatno označavaju polje broja.
 */
public final class RegisterCallback implements Callback<RegisterResponse> {

    public final RegisterActivity activity;
    /**
     * The token sent with the request; when it is null, the token in the reply is saved.
     */
    public final String token;

    public RegisterCallback(RegisterActivity activity, String fcm) {
        this.activity = activity;
        this.token = fcm;
    }

    @Override
    public void onResponse(Call<RegisterResponse> call, Response<RegisterResponse> response) {
        if (response.isSuccessful()) {
            RegisterResponse result = response.body();
            int code = response.code();
            if (result != null && (code == 200 || code == 201)) {
                if (token == null) {
                    AppUtils.saveToken(activity, result.getToken());
                }
                // The Long is unboxed for the comparison; a nonzero id reaches OTPEntryActivity
                // under the "userProfileId" extra.
                Long id = result.getUserProfileId();
                if (id != 0) {
                    Intent intent = new Intent(activity, OTPEntryActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("userProfileId", id);
                    intent.putExtras(bundle);
                    // No task flags are added, so RegisterActivity stays on the back stack under
                    // the next screen.
                    activity.startActivity(intent);
                } else {
                    activity.startActivity(new Intent(activity, ChooseProfileActivity.class));
                }
            }
        } else {
            int code = response.code();
            // 440 is dropped before the error body is read, so it shows no message and does not
            // close the screen.
            if (code == 440) {
                return;
            }
            try {
                Gson gson = new Gson();
                ResponseBody errorBody = response.errorBody();
                String json = errorBody != null ? errorBody.string() : "";
                ErrorResponse error = gson.fromJson(json, ErrorResponse.class);
                if (error != null) {
                    RegisterActivity act = activity;
                    String customError = act.tag;
                    // Only this branch can mark the number field. The normal background comes back
                    // only when RegisterClickListener validates the field again.
                    if (code >= 400 && code <= 499) {
                        activity.binding.errorText.setVisibility(View.VISIBLE);
                        String message = error.getMessage();
                        int errorCode = error.getCode();
                        if (errorCode == 11 || errorCode == 18) {
                            activity.binding.numberInput.setBackgroundResource(R.drawable.et_error_background);
                        }
                        activity.binding.errorText.setText(message);
                    } else if (code >= 500 && code <= 599) {
                        act.binding.errorText.setVisibility(View.VISIBLE);
                        activity.binding.errorText.setText(error.getMessage());
                    }
                }
            } catch (Exception e) {
                // Reached by an IOException from reading the body or by malformed JSON; either one
                // closes registration.
                e.printStackTrace();
                activity.finish();
            }
        }
    }

    @Override
    public void onFailure(Call<RegisterResponse> call, Throwable e) {
        if (e instanceof UnknownHostException) {
            new NoConnectionDialog().T(activity.q(), "NoConnection");
        }
    }
}
