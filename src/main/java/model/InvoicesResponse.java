/*
 * One page of receipts and a total count, both read-only through getters.
 */
package model;

import java.util.List;

import app.model.Invoice;

public final class InvoicesResponse {
    private List<Invoice> invoices;
    private int total;

    public List<Invoice> getInvoices() {
        return invoices;
    }

    public int getTotal() {
        return total;
    }
}
