/*
 * Handles the reply to selecting a profile. A 200 reply with a token saves the token and opens
 * HomeActivity with the user's name and phone number. An error reply toasts the server's message,
 * and an unknown-host failure shows a no-connection dialog. The names and the number come from the
 * constructor, not from the reply.
 */
package app.auth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.UnknownHostException;

import model.ErrorResponse;
import model.SelectProfileResponse;
import ui.NoConnectionDialog;
import util.AppUtils;

import rs.purs.uzmiracun.activity.ChooseProfileActivity;
import rs.purs.uzmiracun.activity.HomeActivity;

public final class ProfileSelectCallback implements Callback<SelectProfileResponse> {
    public final ChooseProfileActivity activity;
    /**
     * Passed on to HomeActivity as extras together with lastName and phoneNumber; none of them is
     * read from the response.
     */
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
    public final void onResponse(Call<SelectProfileResponse> call, Response<SelectProfileResponse> response) {
        if (!response.isSuccessful()) {
            // Status 440 ends handling with no message and leaves the activity open.
            if (response.code() == 440) {
                return;
            }
            try {
                ErrorResponse errResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : "", ErrorResponse.class);
                if (errResponse != null) {
                    String str = activity.tag;
                    // A null or empty error message shows nothing.
                    if (errResponse.getMessage() == null || errResponse.getMessage().equals("")) return;
                    Toast.makeText(activity, errResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // A failure to read or parse the error body closes the activity.
                e.printStackTrace();
                activity.finish();
            }
        }
        else if (response.body() != null && response.code() == 200 && response.body().getToken() != null) {
            // Only a 200 reply that carries a token reaches this point; other 2xx replies do
            // nothing. The token is stored through AppUtils before HomeActivity starts.
            AppUtils.saveToken(activity, response.body().getToken());
            // Odlazi na dashboard
            Intent intent = new Intent((Context) activity, HomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("imeUsera", firstName);
            bundle.putString("prezimeUsera", lastName);
            // The phone number is put with putSerializable while the names use putString, and it
            // is stored under the key "brojTelefonaUsera".
            bundle.putSerializable("brojTelefonaUsera", phoneNumber);
            intent.putExtras(bundle);
            // ChooseProfileActivity is not finished here.
            activity.startActivity(intent);
        }
    }

    @Override
    public final void onFailure(Call<SelectProfileResponse> call, Throwable t) {
        if (t instanceof UnknownHostException) {
            (new NoConnectionDialog()).T(this.activity.q(), "NoConnection");
        }
    }
}
