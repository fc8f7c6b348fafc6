/*
 * Shows the profiles of this device: onCreate inflates the view, builds an API client with the
 * stored token and asks for the profiles under this device id. enqueue runs the request
 * asynchronously, so profiles and the list are filled only after onCreate returns, through the
 * callback that holds this activity.
 */
package rs.purs.uzmiracun.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

import api.ApiFactory;
import api.InvoiceApi;
import app.auth.ProfilesCallback;
import app.model.ProfileListItem;
import databinding.ActivityChooseProfileBinding;
import util.AppUtils;

// The profiles of this device; ProfilesCallback fills the list.
public class ChooseProfileActivity extends FragmentActivity {
    public final String tag = ChooseProfileActivity.class.getSimpleName();
    public ActivityChooseProfileBinding binding;
    public InvoiceApi apiService;
    public ArrayList<ProfileListItem> profiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityChooseProfileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The client must exist before the request below; it is built for this activity from
        // whatever token is stored at that moment.
        apiService = ApiFactory.getClient(AppUtils.getToken(this)).getService();
        apiService.getProfiles(AppUtils.getDeviceId(this)).enqueue(new ProfilesCallback(this));
    }
}
