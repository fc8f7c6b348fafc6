/*
 * Loads one receipt: onCreate reads the invoiceId extra, builds an API client and sends the
 * details request, whose answer InvoiceDetailsCallback receives along with this activity.
 * requestDetails is public and reuses the stored id, so the same request can be sent again later.
 */
package rs.purs.uzmiracun.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import api.ApiFactory;
import api.InvoiceApi;
import app.auth.DispatchClickListener;
import app.auth.InvoiceDetailsCallback;
import databinding.ActivityInvoiceDetailsBinding;
import util.AppUtils;

// One receipt, asked for by its "invoiceId" extra.
public class InvoiceDetailsActivity extends FragmentActivity {
    public final String tag = InvoiceDetailsActivity.class.getSimpleName();
    public ActivityInvoiceDetailsBinding binding;
    public InvoiceApi apiService;
    private long invoiceId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityInvoiceDetailsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        apiService = ApiFactory.getClient(AppUtils.getToken(this)).getService();
        // Without the extra the id is 0, and that value is still requested.
        invoiceId = getIntent().getLongExtra("invoiceId", 0);
        binding.backButton.setOnClickListener(new DispatchClickListener(0, this));
        requestDetails();
    }

    public void requestDetails() {
        apiService.getInvoiceDetails(invoiceId).enqueue(new InvoiceDetailsCallback(this));
    }
}
