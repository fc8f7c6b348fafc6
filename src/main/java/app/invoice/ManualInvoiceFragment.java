/*
 * Builds the manual invoice entry screen from three number fields and three time fields. Each
 * group is wired in a chain: a field's OtpTextWatcher receives the next field and its
 * BackspaceListener the previous one. The first two number parts get an AlphanumericFilter,
 * AllCaps and an eight-character limit. The time parts get a RangeFilter of 23 for the first and
 * 59 for the other two. The cancel and send buttons get click listeners built with codes 1 and 3.
 */
package app.invoice;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.auth.DispatchClickListener;
import binding.ManualInvoiceBinding;
import app.ui.lists.ClickDispatcher;
import app.ui.widgets.AlphanumericFilter;
import app.ui.widgets.BackspaceListener;
import app.ui.widgets.OtpTextWatcher;
import ui.RangeFilter;

public class ManualInvoiceFragment extends Fragment {
    public ManualInvoiceBinding binding;
    public String firstCode = "";
    public String secondCode = "";
    public String counter = "";
    public String hours = "";
    public String minutes = "";
    public String seconds = "";

    public final static int DEFAULT_FLAG = 0;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                        Bundle savedInstanceState) {
        // the fragment's own inflater is used, created on first use
        LayoutInflater layoutInflater = T;
        if (layoutInflater == null) {
            // The inflater obtained here is cached in T, so later calls reuse it.
            layoutInflater = v(null);
            T = layoutInflater;
        }

        binding = ManualInvoiceBinding.inflate(layoutInflater);

        // The last field of each chain gets null as its next field, and in the BackspaceListener
        // calls the first gets null as its previous one.
        binding.numberPart1.addTextChangedListener(new OtpTextWatcher(binding.numberPart1, binding.numberPart2));
        binding.numberPart2.addTextChangedListener(new OtpTextWatcher(binding.numberPart2, binding.numberPart3));
        binding.numberPart3.addTextChangedListener(new OtpTextWatcher(binding.numberPart3, null));
        binding.numberPart1.setOnKeyListener(new BackspaceListener(binding.numberPart1, null));
        binding.numberPart2.setOnKeyListener(new BackspaceListener(binding.numberPart2, binding.numberPart1));
        binding.numberPart3.setOnKeyListener(new BackspaceListener(binding.numberPart3, binding.numberPart2));

        binding.timePart1.addTextChangedListener(new OtpTextWatcher(binding.timePart1, binding.timePart2));
        binding.timePart2.addTextChangedListener(new OtpTextWatcher(binding.timePart2, binding.timePart3));
        binding.timePart3.addTextChangedListener(new OtpTextWatcher(binding.timePart3, null));
        binding.timePart1.setOnKeyListener(new BackspaceListener(binding.timePart1, null));
        binding.timePart2.setOnKeyListener(new BackspaceListener(binding.timePart2, binding.timePart1));
        binding.timePart3.setOnKeyListener(new BackspaceListener(binding.timePart3, binding.timePart2));

        // Both listeners receive a numeric code and this fragment; InvoiceCallback later
        // re-enables sendButton after a reply or failure.
        binding.cancelButton.setOnClickListener(new ClickDispatcher(1, ManualInvoiceFragment.this));

        binding.sendButton.setOnClickListener(
                new DispatchClickListener(3, this));

        // One filter array is shared by both number parts; numberPart3 is left without these
        // filters.
        InputFilter[] filterArray = new InputFilter[3];
        filterArray[0] = new AlphanumericFilter();
        filterArray[1] = new InputFilter.AllCaps();
        filterArray[2] = new InputFilter.LengthFilter(8);

        binding.numberPart1.setFilters(filterArray);
        binding.numberPart2.setFilters(filterArray);

        // The three time parts take the bounds 23, 59 and 59 in that order.
        binding.timePart1.setFilters(new InputFilter[]{new RangeFilter(23)});
        binding.timePart2.setFilters(new InputFilter[]{new RangeFilter(59)});
        binding.timePart3.setFilters(new InputFilter[]{new RangeFilter(59)});

        // binding stays on the fragment so callbacks such as InvoiceCallback can reach its fields
        // after this returns.
        return binding.getRoot();
    }
}
