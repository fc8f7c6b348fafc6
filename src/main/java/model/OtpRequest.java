/*
 * Immutable phone number, code and device id, fixed at construction with no getters.
 */
package model;

public final class OtpRequest {
    private final String phoneNumber, code, deviceId;

    public OtpRequest(String phoneNumber, String code, String deviceId) {
        this.phoneNumber = phoneNumber;
        this.code = code;
        this.deviceId = deviceId;
    }
}
