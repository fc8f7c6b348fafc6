/*
 * Read-only profile record with an id and name and phone strings; only the three strings have
 * getters.
 */
package app.model;

public final class Profile {
    private long id;
    private String firstName, lastName, phoneNumber;

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }
}
