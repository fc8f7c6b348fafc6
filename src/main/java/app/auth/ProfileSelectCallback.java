package app.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import d9.b0_2;

import java.net.UnknownHostException;

import model.ErrorResponse;
import model.SelectProfileResponse;
import ui.NoConnectionDialog;
import util.AppUtils;

import rs.purs.uzmiracun.activity.ChooseProfileActivity;
import rs.purs.uzmiracun.activity.HomeActivity;

/**
 * Callback for selecting a profile; the name and phone fields are only forwarded to the home
 * screen on success.
 */
public final class ProfileSelectCallback implements d9.d_2<SelectProfileResponse> {
    public final ChooseProfileActivity activity;
    public final String firstName;
    public final String lastName;
    public final String phoneNumber;

    public ProfileSelectCallback(ChooseProfileActivity activity, String firstName, String lastName, String phoneNumber) {
        this.activity = activity;
        this.firstName = firstName;
        this.lastName = lastName;
        this.phoneNumber = phoneNumber;
    }

    @Override
    public final void a(d9.b_2<SelectProfileResponse> call, b0_2<SelectProfileResponse> response) {
        if (!response.a()) {
            // A 440 status returns without feedback.
            if (response.a.m == 440) {
                return;
            }
            try {
                ErrorResponse errResponse = (ErrorResponse) new f6.i_2().b((response.c != null ? response.c.l() : ""));
                if (errResponse != null) {
                    String str = activity.tag;
                    int responseCode = response.a.m;
                    // A null or empty server message shows nothing, so no blank toast appears.
                    if (errResponse.getMessage() == null || errResponse.getMessage().equals("")) return;
                    Toast.makeText(activity, errResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A parse failure of the error body closes the activity.
                e.printStackTrace();
                activity.finish();
            }
        }
        else if (response.b != null && response.a.m == 200 && response.b.getToken() != null) {
            // The token is saved before starting the home screen, which may rely on it.
            AppUtils.saveToken(activity, response.b.getToken());
            // Odlazi na dashboard
            Intent intent = new Intent((Context) activity, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("imeUsera", firstName);
            bundle.putString("prezimeUsera", lastName);
            // The phone number goes in as a Serializable, so readers must fetch it with the
            // matching getter, not getString.
            bundle.putSerializable("brojTelefonaUsera", phoneNumber);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

    @Override
    public final void b(d9.b_2<SelectProfileResponse> call, Throwable t) {
        // Only an unknown host triggers the no-connection dialog.
        if (t instanceof UnknownHostException) {
            (new NoConnectionDialog()).T(this.activity.q(), "NoConnection");
        }
    }
}
