/*
 * Read-only record of one receipt: id, number and date string, with getters but no setters.
 */
package app.model;

public final class Invoice {
    private long id;
    private String number;
    // dd.MM.yyyy
    private String date;

    public long getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getDate() {
        return date;
    }
}
