/*
 * Answer body carrying only a token string, exposed read-only.
 */
package model;

public final class SelectProfileResponse {
    private String token;

    public String getToken() {
        return token;
    }
}
