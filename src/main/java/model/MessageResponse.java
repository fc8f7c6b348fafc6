/*
 * Read-only answer body holding a single message string.
 */
package model;

public final class MessageResponse {
    private String message;

    public String getMessage() {
        return message;
    }
}
