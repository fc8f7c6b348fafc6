/*
 * Adapter for the profile chooser list, whose items have view type 0 for a profile row or 1 for an
 * add-user row, taken from each item's type. Profile rows show name and phone and select that
 * profile through ProfileClickListener. The add-user row opens registration through
 * ClickDispatcher type 0.
 */
package app.ui.lists;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.model.Profile;
import app.model.ProfileListItem;

import rs.purs.uzmiracun.R;
import rs.purs.uzmiracun.activity.ChooseProfileActivity;

public final class ProfileAdapter extends RecyclerView.e_2<RecyclerView.a0_2> {

    public Activity activity;
    public List<ProfileListItem> profiles;

    @Override
    public final int a() {
        List<ProfileListItem> profiles = this.profiles;
        // A null list counts as zero rows.
        return profiles != null ? profiles.size() : 0;
    }

    @Override
    public final int c(int position) {
        // The item's type field becomes the viewType passed to e, so only 0 and 1 get a holder.
        return profiles.get(position).type;
    }

    public ProfileAdapter(ChooseProfileActivity activity, List profiles) {
        this.activity = activity;
        this.profiles = profiles;
    }

    @Override
    public final RecyclerView.a0_2 e(RecyclerView parent, int viewType) {

        // Type 0 inflates the profile layout and type 1 the add-user layout. Any other type falls
        // through and returns null.
        switch (viewType) {
            case 0:
                final View view = LayoutInflater.from(this.activity).inflate(R.layout.row_choose_profile,parent, false);
                return new ProfileViewHolder(view);
            case 1:
                final View addUserView = LayoutInflater.from(this.activity).inflate(R.layout.row_recycler_dodaj_novog_korisnika, parent, false);
                return new AddUserViewHolder(addUserView);
        }



        return null;
    }

    @Override
    public final void d(RecyclerView.a0_2 holder, int position) {

        if(holder instanceof ProfileViewHolder) {
            ProfileViewHolder profileViewHolder = (ProfileViewHolder) holder;
            Profile profile = profiles.get(position).profile;
            // A null profile leaves the text views as they were, but the row still gets a
            // listener, and that listener ignores clicks without a profile.
            if (profile != null) {
                profileViewHolder.nameText.setText(profile.getFirstName() + " " + profile.getLastName());
                profileViewHolder.phoneText.setText(profile.getPhoneNumber());
            }
            // The listener goes on holder.a, so a click on it selects this row's profile.
            profileViewHolder.a.setOnClickListener(new ProfileClickListener(this, profile));
        } else if(holder instanceof AddUserViewHolder) {
            ((AddUserViewHolder) holder).a.setOnClickListener(new ClickDispatcher(0, this));
        }

    }

    /**
     * Holder that caches the name and phone text views of a profile row.
     */
    public final class ProfileViewHolder extends RecyclerView.a0_2 {
        public TextView nameText;
        public TextView phoneText;

        public ProfileViewHolder(View itemView) {

            super(itemView);
            this.nameText = itemView.findViewById(R.id.profil_ime);
            this.phoneText = itemView.findViewById(R.id.profil_broj_telefona);
            LinearLayout forwardArrow = itemView.findViewById(R.id.arrow_forward);

        }
    }

    /**
     * The add-user row keeps no views; d sets its listener directly on holder.a.
     */
    public final class AddUserViewHolder extends RecyclerView.a0_2 {
        public AddUserViewHolder(View itemView) {
            super(itemView);
        }
    }
}
