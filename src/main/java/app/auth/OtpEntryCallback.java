package app.auth;

import android.content.Intent;
import android.view.View;

import d9.b0_2;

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
public final class OtpEntryCallback implements d9.d_2<OtpVerificationResponse> {

    public final OTPEntryActivity activity;

    public OtpEntryCallback(OTPEntryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(d9.b_2<OtpVerificationResponse> call, b0_2<OtpVerificationResponse> response) {
        if (response.a()) {
            OtpVerificationResponse result = response.b;
            int code = response.a.m;
            if (result != null && (code == 200 || code == 201)) {
                activity.startActivity(new Intent(activity, ChooseProfileActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                return;
            }
            System.out.println("ERROR: Result is null");
        } else {
            int code = response.a.m;
            if (code == 440) {
                return;
            }
            try {
                f6.i_2 gson = new f6.i_2();
                p8.b0_2 errorBody = response.c;
                String json = errorBody != null ? errorBody.l() : "";
                ErrorResponse error = (ErrorResponse) gson.b(json);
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
    public void b(d9.b_2<OtpVerificationResponse> call, Throwable e) {
        if (e instanceof UnknownHostException) {
            new NoConnectionDialog().T(activity.q(), "NoConnection");
        }
    }
}
