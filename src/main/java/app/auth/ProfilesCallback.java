package app.auth;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import d9.b0_2;

import java.net.UnknownHostException;
import java.util.ArrayList;

import app.ui.lists.ProfileAdapter;
import model.ErrorResponse;
import app.model.Profile;
import app.model.ProfileListItem;
import model.ProfilesResponse;
import ui.NoConnectionDialog;

import rs.purs.uzmiracun.activity.ChooseProfileActivity;
import rs.purs.uzmiracun.activity.RegisterActivity;

/**
 * Callback for the profile list request; a handles a completed response, b handles a failed call.
 */
public final class ProfilesCallback implements d9.d_2<ProfilesResponse> {
    public final ChooseProfileActivity activity;

    public ProfilesCallback(ChooseProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(d9.b_2<ProfilesResponse> call, b0_2<ProfilesResponse> response) {
        ProfilesResponse profilesResponse;
        if (!response.a()) {
            // A 440 status is left alone here with no message, redirect or finish.
            if (response.a.m == 440) {
                return;
            }
            try {
                // The error body is parsed even when empty; any exception while parsing or
                // redirecting closes the activity.
                ErrorResponse errResponse = (ErrorResponse) new f6.i_2().b((response.c != null ? response.c.l() : ""));
                if (errResponse != null) {
                    String str = activity.tag;
                    int responseCode = response.a.m;
                    // Only 4xx errors send the user to registration
                    if (responseCode < 400 || responseCode > 499) return;

                    // The flags value is a combination of Intent flags applied to the registration
                    // screen start.
                    activity.startActivity(new Intent(activity, RegisterActivity.class).addFlags(268468224));
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.finish();
            }
        }
        else if (response.b != null
                && response.a.m == 200
                && (profilesResponse = response.b).getProfiles() != null
                && profilesResponse.getProfiles().size() > 0) {
            // The list is rebuilt from scratch on each success, so earlier items are dropped
            // rather than merged.
            activity.profiles = new ArrayList<>();
            for (Profile item : profilesResponse.getProfiles())
                activity.profiles.add(new ProfileListItem(item));
            // Trailing item without a profile
            ArrayList<ProfileListItem> arrayList = activity.profiles;
            // The extra empty item is always appended last, so the adapter sees one more row than
            // there are profiles.
            ProfileListItem obj = new ProfileListItem();
            arrayList.add(obj);

            // Vertical orientation is passed as the raw value 1.
            LinearLayoutManager manager = new LinearLayoutManager(1);
            ((RecyclerView) activity.binding.profilesList).setLayoutManager(manager);
            ProfileAdapter adapter = new ProfileAdapter(activity, activity.profiles);
            ((RecyclerView) activity.binding.profilesList).setAdapter(adapter);
        }
    }

    @Override
    public final void b(d9.b_2<ProfilesResponse> call, Throwable t) {
        // Only an unknown host shows the no-connection dialog; other failures are ignored.
        if (t instanceof UnknownHostException) {
            (new NoConnectionDialog()).T(this.activity.q(), "NoConnection");
        }
    }
}
