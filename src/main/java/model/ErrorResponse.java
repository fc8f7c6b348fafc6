package model;

// Error body of every 4xx/5xx answer.
public final class ErrorResponse {
    /**
     * An absent field keeps the Java default: 0 for code, null for message.
     */
    private int code;
    private String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
