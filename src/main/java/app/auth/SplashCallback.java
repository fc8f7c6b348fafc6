package app.auth;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import d9.b0_2;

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
public final class SplashCallback implements d9.d_2<ProfilesResponse> {

    public final SplashScreenActivity activity;

    public SplashCallback(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d9.b_2<ProfilesResponse> call, b0_2<ProfilesResponse> response) {
        if (response.a()) {
            ProfilesResponse body = response.b;
            if (body != null && response.a.m == 200) {
                if (body.getProfiles() != null && body.getProfiles().size() > 0) {
                    // The pause is posted, so the main thread is not held for it.
                    new Handler(Looper.getMainLooper()).postDelayed(() ->
                        activity.startActivity(new Intent(activity, ChooseProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)), 2000L);
                } else {
                    AppUtils.saveSession(activity, "");
                    AppUtils.saveToken(activity, null);
                    SplashScreenActivity.openRegistration(activity);
                }
            }
        } else {
            int code = response.a.m;
            if (code != 440) {
                try {
                    f6.i_2 gson = new f6.i_2();
                    p8.b0_2 errorBody = response.c;
                    String json = errorBody != null ? errorBody.l() : "";
                    ErrorResponse error = (ErrorResponse) gson.b(json);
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
                    e2.printStackTrace();
                    activity.finish();
                }
            }
        }
    }

    @Override
    public void b(d9.b_2<ProfilesResponse> call, Throwable e) {
        if (e instanceof UnknownHostException) {
            app.listeners.ListenerHolder ob = new app.listeners.ListenerHolder(11, this);
            new NoConnectionDialog(ob).T(activity.q(), "NoConnection");
        }
    }
}
