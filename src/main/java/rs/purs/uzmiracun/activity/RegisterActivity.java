/*
 * Builds the registration screen and an API client, then routes each tap to one of three listener
 * classes, each told by an index which view it serves. RegisterClickListener covers submit (0) and
 * the age row (1), RegisterCancelListener covers cancel (0) and the terms row (1), and
 * PrivacyLinkListener the privacy (0) and usage (1) links.
 */
package rs.purs.uzmiracun.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import api.ApiFactory;
import api.InvoiceApi;
import app.auth.PrivacyLinkListener;
import app.auth.RegisterCancelListener;
import app.auth.RegisterClickListener;
import databinding.ActivityRegisterBinding;
import util.AppUtils;

// The registration form; its listeners check it and send it.
public class RegisterActivity extends FragmentActivity {
    public final String tag = RegisterActivity.class.getSimpleName();
    public ActivityRegisterBinding binding;
    public InvoiceApi apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRegisterBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        apiService = ApiFactory.getClient(AppUtils.getToken(this)).getService();
        // One listener class takes different indexes here, so changing an index changes what that
        // view does while still compiling.
        binding.submitButton.setOnClickListener(new RegisterClickListener(this, 0));
        binding.ageCheckBoxLayout.setOnClickListener(new RegisterClickListener(this, 1));
        binding.cancelButton.setOnClickListener(new RegisterCancelListener(this, 0));
        binding.termsCheckBoxLayout.setOnClickListener(new RegisterCancelListener(this, 1));
        binding.privacyLink.setOnClickListener(new PrivacyLinkListener(this, 0));
        binding.usageLink.setOnClickListener(new PrivacyLinkListener(this, 1));
    }
}
