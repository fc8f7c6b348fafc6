/*
 * On launch, inflates the splash layout, builds the API service with whatever token is stored, and
 * asks the server at once for the profiles tied to this device's id. The answer goes to
 * SplashCallback, which is handed this activity. requestProfiles is public and relies on
 * apiService already being set in onCreate. openRegistration is static and works from any
 * activity.
 */
package rs.purs.uzmiracun.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import api.ApiFactory;
import api.InvoiceApi;
import app.auth.SplashCallback;
import databinding.ActivitySplashScreenBinding;
import util.AppUtils;

// The launcher: asks the server for this device's profiles; SplashCallback picks the next screen.
public class SplashScreenActivity extends FragmentActivity {
    public final String tag = SplashScreenActivity.class.getSimpleName();
    public ActivitySplashScreenBinding binding;
    public InvoiceApi apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySplashScreenBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // The client must exist before requestProfiles runs, because that method reads apiService.
        // With no saved token, getToken passes null here.
        apiService = ApiFactory.getClient(AppUtils.getToken(this)).getService();
        requestProfiles();
    }

    public void requestProfiles() {
        apiService.getProfiles(AppUtils.getDeviceId(this)).enqueue(new SplashCallback(this));
    }

    // Registration replaces everything opened so far.
    public static void openRegistration(Activity activity) {
        // CLEAR_TASK takes effect only together with NEW_TASK, so both flags are needed to drop
        // the existing back stack.
        activity.startActivity(new Intent(activity, RegisterActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
