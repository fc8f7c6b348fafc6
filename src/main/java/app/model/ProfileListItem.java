package app.model;

// A row of the profile list: type 0 shows profile, type 1 is the add-user row.
public final class ProfileListItem {
    public final int type;
    public final Profile profile;

    public ProfileListItem(Profile profile) {
        this.type = 0;
        this.profile = profile;
    }

    /**
     * The add-user row carries no profile, so profile is always null here.
     */
    public ProfileListItem() {
        this.type = 1;
        this.profile = null;
    }
}
