/*
 * Answer body with one private message field and no accessor.
 */
package model;

public final class OtpVerificationResponse {
    private String message;
}
