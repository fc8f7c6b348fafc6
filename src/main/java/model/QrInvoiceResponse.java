/*
 * Answer body holding one message string, with a getter only.
 */
package model;

public final class QrInvoiceResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
