/*
 * Immutable registration body: a token, six contact strings and an adult flag, all set by one
 * constructor.
 */
package model;

public final class RegisterRequest {
    private final String token, phoneNumber, organization, address, city, postalCode, email;
    private final boolean adult;

    /**
     * Parameters are positional and seven are Strings, so callers must keep this order; swapped
     * strings still compile.
     */
    public RegisterRequest(String token, String phoneNumber, String organization, String address,
                           String city, String postalCode, String email, boolean adult) {
        this.token = token;
        this.phoneNumber = phoneNumber;
        this.organization = organization;
        this.address = address;
        this.city = city;
        this.postalCode = postalCode;
        this.email = email;
        this.adult = adult;
    }
}
