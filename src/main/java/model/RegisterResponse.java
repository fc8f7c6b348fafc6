/*
 * A token string plus a boxed Long profile id, which can be null.
 */
package model;

public final class RegisterResponse {
    private String token;
    private Long userProfileId;

    public String getToken() {
        return token;
    }

    public Long getUserProfileId() {
        return userProfileId;
    }
}
