/*
 * RecyclerView adapter for invoice rows. Each row shows the invoice number and date and gets
 * alternating background colours. Its details button opens InvoiceDetailsActivity through an
 * InvoiceClickListener that holds this adapter and the row's invoice.
 */
package app.ui.lists;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.model.Invoice;

import rs.purs.uzmiracun.R;

public final class InvoiceAdapter  extends RecyclerView.e_2<RecyclerView.a0_2> {
    public Context context;
    public List<Invoice> invoices;

    @Override
    public final int a() {
        List<Invoice> invoices = this.invoices;
        // A null list counts as zero rows.
        return invoices != null ? invoices.size() : 0;
    }

    /**
     * The list is stored as given, not copied, so the adapter reads later changes to it directly.
     */
    public InvoiceAdapter(FragmentActivity context, ArrayList invoices) {
        super();
        this.context = context;
        this.invoices = invoices;
    }

    @Override
    public final RecyclerView.a0_2 e(RecyclerView parent, int viewType) {
        // attachToRoot is false, so the parent only supplies layout parameters and the holder owns
        // the view.
        View view = LayoutInflater.from(this.context).inflate(R.layout.row_recycler_racuni ,parent, false);

        return new InvoiceViewHolder(view);
    }

    @Override
    public final void d(RecyclerView.a0_2 holder, int position) {
        InvoiceViewHolder invoiceViewHolder = (InvoiceViewHolder) holder;
        List<Invoice> invoices = this.invoices;
        RecyclerView recyclerView = holder.r;
        // The row's invoice is chosen by recyclerView.F(holder), not by position. A holder with no
        // RecyclerView in r gives index -1, and get then throws IndexOutOfBoundsException.
        Invoice invoice = invoices.get(recyclerView == null ? -1 : recyclerView.F(holder));
        invoiceViewHolder.numberText.setText(invoice.getNumber());
        invoiceViewHolder.dateText.setText(invoice.getDate());
        // Colour follows position parity: rows 0, 2 and 4 get the darker colour, rows 1, 3 and 5
        // white.
        if(position%2 == 0) {
            invoiceViewHolder.a.setBackgroundColor(this.context.getResources().getColor(R.color.recycler_row_darker));
        } else {
            invoiceViewHolder.a.setBackgroundColor(this.context.getResources().getColor(R.color.white));
        }
        // A new listener is made on each bind so that it carries this row's invoice.
        invoiceViewHolder.detailsButton.setOnClickListener(new InvoiceClickListener(this, invoice));
    }

    /**
     * Holder that looks up the number, date and details-button views once when it is created.
     */
    public final class InvoiceViewHolder extends RecyclerView.a0_2 {
        public TextView numberText;
        public TextView dateText;
        public Button detailsButton;

        public InvoiceViewHolder(View itemView) {
            super(itemView);
            this.numberText = itemView.findViewById(R.id.broj_racuna_tv);
            this.dateText = itemView.findViewById(R.id.datum_racuna_tv);
            this.detailsButton = itemView.findViewById(R.id.detaljnije_dugme);
        }

    }
}
