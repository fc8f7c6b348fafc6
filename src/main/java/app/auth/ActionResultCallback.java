package app.auth;

import android.widget.Toast;

import d9.b0_2;

import java.net.UnknownHostException;

import model.ErrorResponse;
import model.MessageResponse;
import ui.NoConnectionDialog;

import rs.purs.uzmiracun.activity.HomeActivity;

/**
 * Callback for a request answered with a message; success shows it and closes the home screen.
 */
public final class ActionResultCallback implements d9.d_2<MessageResponse> {
    public final HomeActivity home;

    public ActionResultCallback(HomeActivity home) {
        this.home = home;
    }

    @Override
    public final void a(d9.b_2<MessageResponse> call, b0_2<MessageResponse> response) {
        if (!response.a()) {
            // A 440 status returns with no toast.
            if (response.a.m == 440) {
                return;
            }
            try {
                ErrorResponse errResponse = (ErrorResponse) (new f6.i_2()).b((response.c != null ? response.c.l() : ""));
                if (errResponse != null) {
                    String str = home.tag;
                    int responseCode = response.a.m;
                    // The toast is shown even if the error message is null.
                    Toast.makeText(home, errResponse.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                // Unlike the profile callbacks, a parse failure leaves the activity open.
                e.printStackTrace();
            }
        }
        else if (response.b != null && response.a.m == 200) {
            Toast.makeText(home, response.b.getMessage(), Toast.LENGTH_SHORT).show();
            // The activity finishes only on status 200 with a body.
            home.finish();
        }
    }

    @Override
    public final void b(d9.b_2<MessageResponse> call, Throwable t) {
        if (t instanceof UnknownHostException) {
            (new NoConnectionDialog()).T(this.home.q(), "NoConnection");
        }
    }

}
