/*
 * Handles the reply to a request that returns a MessageResponse. A 200 reply with a body shows its
 * message and closes HomeActivity. An error reply shows the server's error message, and an
 * unknown-host failure opens a no-connection dialog.
 */
package app.auth;

import android.widget.Toast;

import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.net.UnknownHostException;

import model.ErrorResponse;
import model.MessageResponse;
import ui.NoConnectionDialog;

import rs.purs.uzmiracun.activity.HomeActivity;

public final class ActionResultCallback implements Callback<MessageResponse> {
    public final HomeActivity home;

    public ActionResultCallback(HomeActivity home) {
        this.home = home;
    }

    @Override
    public final void onResponse(Call<MessageResponse> call, Response<MessageResponse> response) {
        if (!response.isSuccessful()) {
            // Status 440 ends handling with no message.
            if (response.code() == 440) {
                return;
            }
            try {
                // A missing error body becomes an empty string, which Gson turns into null, so no
                // toast appears. Read or parse errors fall to the catch below and are only
                // printed.
                ErrorResponse errResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : "", ErrorResponse.class);
                if (errResponse != null) {
                    String str = home.tag;
                    Toast.makeText(home, errResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        else if (response.body() != null && response.code() == 200) {
            // Only a 200 reply with a body reaches this point, so other 2xx replies do nothing.
            // The activity is finished right after the toast.
            Toast.makeText(home, response.body().getMessage(), Toast.LENGTH_SHORT).show();
            home.finish();
        }
    }

    @Override
    public final void onFailure(Call<MessageResponse> call, Throwable t) {
        // Failures other than an unknown host are ignored.
        if (t instanceof UnknownHostException) {
            (new NoConnectionDialog()).T(this.home.q(), "NoConnection");
        }
    }

}
