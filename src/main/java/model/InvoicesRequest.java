package model;

// page counts from 1; dates are dd.MM.yyyy, label is prefix + code; null means no filter.
public final class InvoicesRequest {
    private final int page;
    private final String dateFrom, dateTo, label;

    /**
     * No checks here: a page below 1 or a malformed date is kept unchanged.
     */
    public InvoicesRequest(int page, String dateFrom, String dateTo, String label) {
        this.page = page;
        this.dateFrom = dateFrom;
        this.dateTo = dateTo;
        this.label = label;
    }
}
