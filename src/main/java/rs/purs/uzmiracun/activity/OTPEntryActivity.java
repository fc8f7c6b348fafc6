/*
 * Sets up the code screen: each box gets a text watcher pointing at the next box and a key
 * listener pointing at the previous one. The confirm button hands this activity to
 * DispatchClickListener with index 1, which can reach the public binding, phoneNumber and
 * apiService.
 */
package rs.purs.uzmiracun.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import api.ApiFactory;
import api.InvoiceApi;
import app.auth.DispatchClickListener;
import app.ui.widgets.BackspaceListener;
import app.ui.widgets.OtpTextWatcher;
import databinding.ActivityOtpEntryBinding;
import util.AppUtils;

// The one-time code of a new profile, typed in four one-digit boxes.
public class OTPEntryActivity extends FragmentActivity {
    public ActivityOtpEntryBinding binding;
    public InvoiceApi apiService;
    // The verify request names the profile by the id RegisterCallback passes on.
    public String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityOtpEntryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        apiService = ApiFactory.getClient(AppUtils.getToken(this)).getService();
        // The long is turned into its decimal text, so 42 becomes "42" and a missing extra gives
        // "0".
        phoneNumber = String.valueOf(getIntent().getLongExtra("userProfileId", 0));

        binding.codeInput1.addTextChangedListener(new OtpTextWatcher(binding.codeInput1, binding.codeInput2));
        binding.codeInput2.addTextChangedListener(new OtpTextWatcher(binding.codeInput2, binding.codeInput3));
        binding.codeInput3.addTextChangedListener(new OtpTextWatcher(binding.codeInput3, binding.codeInput4));
        // The last box passes null as its next box, ending the forward chain.
        binding.codeInput4.addTextChangedListener(new OtpTextWatcher(binding.codeInput4, null));
        // The first box passes null as its previous box, so backspace there has no earlier box to
        // move to.
        binding.codeInput1.setOnKeyListener(new BackspaceListener(binding.codeInput1, null));
        binding.codeInput2.setOnKeyListener(new BackspaceListener(binding.codeInput2, binding.codeInput1));
        binding.codeInput3.setOnKeyListener(new BackspaceListener(binding.codeInput3, binding.codeInput2));
        binding.codeInput4.setOnKeyListener(new BackspaceListener(binding.codeInput4, binding.codeInput3));
        binding.confirmButton.setOnClickListener(new DispatchClickListener(1, this));
    }
}
