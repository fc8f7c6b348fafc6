/*
 * Wraps the profile list of an answer behind a read-only getter.
 */
package model;

import java.util.List;

import app.model.Profile;

public final class ProfilesResponse {
    private List<Profile> profiles;

    public List<Profile> getProfiles() {
        return profiles;
    }
}
