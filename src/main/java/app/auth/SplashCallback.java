/*
 * Chooses SplashScreenActivity's next step from the profile-list reply. A 200 reply with at least
 * one profile opens ChooseProfileActivity as a fresh task after 2000 ms. A 200 reply with no
 * profiles, or a 4xx reply whose error body parses, clears the stored session and token and calls
 * openRegistration. Status 440, 5xx and other 2xx replies take no action, and an exception while
 * reading the error body finishes the splash.
 */
package app.auth;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import ui.NoConnectionDialog;

import java.net.UnknownHostException;

import model.ErrorResponse;
import model.ProfilesResponse;

import util.AppUtils;

import rs.purs.uzmiracun.activity.ChooseProfileActivity;
import rs.purs.uzmiracun.activity.SplashScreenActivity;

/**
 * Callback za listu profila na Splash ekranu.
 *   - HTTP 200 + neprazna lista profila → pauza od 2 sekunde, pa
 *     ChooseProfileActivity kao novi task.
 *   - HTTP 200 sa praznom ili nepostojećom listom, ili 4xx greška (osim 440)
 *     → brišu se sačuvani podaci i poziva se SplashScreenActivity.openRegistration.
 */
public final class SplashCallback implements Callback<ProfilesResponse> {

    public final SplashScreenActivity activity;

    public SplashCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<ProfilesResponse> call, Response<ProfilesResponse> response) {
        if (response.isSuccessful()) {
            ProfilesResponse body = response.body();
            // Only 200 counts; 201, any other 2xx or a null body does nothing.
            if (body != null && response.code() == 200) {
                // A null list and an empty list are handled alike.
                if (body.getProfiles() != null && body.getProfiles().size() > 0) {
                    // The pause is posted, so the main thread is not held for it.
                    new Handler(Looper.getMainLooper()).postDelayed(() ->
                        activity.startActivity(new Intent(activity, ChooseProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)), 2000L);
                } else {
                    // Both stored values are reset before registration opens, the same reset used
                    // for a 4xx error below.
                    AppUtils.saveSession(activity, "");
                    AppUtils.saveToken(activity, null);
                    SplashScreenActivity.openRegistration(activity);
                }
            }
        } else {
            int code = response.code();
            if (code != 440) {
                try {
                    Gson gson = new Gson();
                    ResponseBody errorBody = response.errorBody();
                    String json = errorBody != null ? errorBody.string() : "";
                    ErrorResponse error = gson.fromJson(json, ErrorResponse.class);
                    // An absent body parses to null, so the splash stays; 5xx replies parse but
                    // match neither branch.
                    if (error != null) {
                        SplashScreenActivity act = activity;
                        String customError = act.tag;
                        if (code >= 400 && code <= 499) {
                            AppUtils.saveSession(activity, "");
                            AppUtils.saveToken(activity, null);
                            SplashScreenActivity.openRegistration(activity);
                        }
                    }
                } catch (Exception e2) {
                    // An IOException from reading the body, or malformed JSON, ends the splash
                    // screen.
                    e2.printStackTrace();
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<ProfilesResponse> call, Throwable e) {
        if (e instanceof UnknownHostException) {
            // The dialog here is given a ListenerHolder carrying 11 and this callback, unlike the
            // other callbacks in this package.
            app.listeners.ListenerHolder ob = new app.listeners.ListenerHolder(11, this);
            new NoConnectionDialog(ob).T(activity.q(), "NoConnection");
        }
    }
}
