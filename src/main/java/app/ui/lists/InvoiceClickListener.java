/*
 * Click listener that starts InvoiceDetailsActivity from the adapter's context and passes the
 * invoice id as a long extra.
 */
package app.ui.lists;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.model.Invoice;

import rs.purs.uzmiracun.activity.InvoiceDetailsActivity;

public final class InvoiceClickListener implements View.OnClickListener {
    public final InvoiceAdapter adapter;
    public final Invoice invoice;

    @Override
    public final void onClick(View v) {
        InvoiceAdapter adapter = this.adapter;
        Invoice invoice = this.invoice;
        final Intent intent = new Intent(adapter.context, InvoiceDetailsActivity.class);
        final Bundle bundle = new Bundle();
        // The id is stored with putLong under "invoiceId", so the receiving screen must read a
        // long under that exact key.
        bundle.putLong("invoiceId", invoice.getId());
        intent.putExtras(bundle);
        adapter.context.startActivity(intent);
    }

    public InvoiceClickListener(InvoiceAdapter adapter, Invoice invoice) {
        super();
        this.adapter = adapter;
        this.invoice = invoice;
    }
}
