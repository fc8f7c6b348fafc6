/*
 * Carries one scanned URL string, set once in the constructor.
 */
package model;

public final class QrInvoiceRequest {
    private final String url;

    public QrInvoiceRequest(String url) {
        this.url = url;
    }
}
