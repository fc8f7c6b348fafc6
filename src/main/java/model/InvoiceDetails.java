/*
 * Read-only details of one receipt, all strings except a boxed date; every field has a getter and
 * none a setter.
 */
package model;

public final class InvoiceDetails {
    private String invoiceNumber, companyName, shopName, address, taxId, city, invoiceType;
    // Epoch milliseconds.
    private Long date;
    /**
     * Amount is kept as text beside its currency rather than as a number, so any arithmetic on it
     * needs parsing first.
     */
    private String amount, currency, status;

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getShopName() {
        return shopName;
    }

    public String getAddress() {
        return address;
    }

    public String getTaxId() {
        return taxId;
    }

    public String getCity() {
        return city;
    }

    public String getInvoiceType() {
        return invoiceType;
    }

    /**
     * Boxed Long, so it can be null; unboxing it into a long without a check throws
     * NullPointerException.
     */
    public Long getDate() {
        return date;
    }

    public String getAmount() {
        return amount;
    }

    public String getCurrency() {
        return currency;
    }

    public String getStatus() {
        return status;
    }
}
