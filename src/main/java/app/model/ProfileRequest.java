/*
 * Immutable pair of phone number and device id, set once in the constructor, with no getters.
 */
package app.model;

public final class ProfileRequest {
    private final String phoneNumber, deviceId;

    public ProfileRequest(String phoneNumber, String deviceId) {
        this.phoneNumber = phoneNumber;
        this.deviceId = deviceId;
    }
}
