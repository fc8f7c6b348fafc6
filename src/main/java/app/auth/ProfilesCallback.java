/*
 * Loads the user's profiles into ChooseProfileActivity. A 200 reply with a non-empty list wraps
 * each Profile in a ProfileListItem, appends one empty item and binds the list to the RecyclerView
 * through ProfileAdapter. A 4xx error reply whose body parses sends the user to RegisterActivity.
 * An unknown-host failure shows a no-connection dialog.
 */
package app.auth;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
 * Callback for the profile list request; onResponse handles a completed response, onFailure a failed call.
 */
public final class ProfilesCallback implements Callback<ProfilesResponse> {
    /**
     * Its profiles list is replaced on each successful reply, and the same list instance is handed
     * to the adapter.
     */
    public final ChooseProfileActivity activity;

    public ProfilesCallback(ChooseProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResponse(Call<ProfilesResponse> call, Response<ProfilesResponse> response) {
        ProfilesResponse profilesResponse;
        if (!response.isSuccessful()) {
            // Status 440 ends handling silently.
            if (response.code() == 440) {
                return;
            }
            try {
                // An empty or missing error body parses to null, so no redirect happens even on a
                // 4xx status.
                ErrorResponse errResponse = new Gson().fromJson(response.errorBody() != null ? response.errorBody().string() : "", ErrorResponse.class);
                if (errResponse != null) {
                    String str = activity.tag;
                    // For example, 404 leads to registration, while 500 does nothing.
                    int responseCode = response.code();
                    // Only 4xx errors send the user to registration
                    if (responseCode < 400 || responseCode > 499) return;

                    activity.startActivity(new Intent(activity, RegisterActivity.class).addFlags(268468224));
                }
            } catch (Exception e) {
                // A failure to read or parse the error body closes the activity.
                e.printStackTrace();
                activity.finish();
            }
        }
        else if (response.body() != null
                && response.code() == 200
                && (profilesResponse = response.body()).getProfiles() != null
                && profilesResponse.getProfiles().size() > 0) {
            // This point requires a body, status 200 and at least one profile; an empty list
            // leaves the screen unchanged. A fresh list is built on each reply, so a repeated
            // reply does not append to old items.
            activity.profiles = new ArrayList<>();
            for (Profile item : profilesResponse.getProfiles())
                activity.profiles.add(new ProfileListItem(item));
            // Trailing item without a profile
            ArrayList<ProfileListItem> arrayList = activity.profiles;
            ProfileListItem obj = new ProfileListItem();
            arrayList.add(obj);

            LinearLayoutManager manager = new LinearLayoutManager(1);
            ((RecyclerView) activity.binding.profilesList).setLayoutManager(manager);
            // The adapter receives the same list object that is stored on the activity.
            ProfileAdapter adapter = new ProfileAdapter(activity, activity.profiles);
            ((RecyclerView) activity.binding.profilesList).setAdapter(adapter);
        }
    }

    @Override
    public final void onFailure(Call<ProfilesResponse> call, Throwable t) {
        // Failures other than an unknown host are ignored.
        if (t instanceof UnknownHostException) {
            (new NoConnectionDialog()).T(this.activity.q(), "NoConnection");
        }
    }
}
