/*
 * Answer body that carries one message string, read through its getter.
 */
package model;

public final class InvoiceResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
