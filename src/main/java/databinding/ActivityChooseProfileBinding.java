/*
 * Inflates the profile-chooser layout and finds its recycler view once; the root has no parent, so
 * the activity passes getRoot to setContentView.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import rs.purs.uzmiracun.R;

// The views of activity_choose_profile.
public final class ActivityChooseProfileBinding {
    private final View root;
    public final RecyclerView profilesList;

    private ActivityChooseProfileBinding(View root) {
        this.root = root;
        profilesList = root.findViewById(R.id.recycler_profili);
    }

    /**
     * The private constructor leaves inflate as the sole factory.
     */
    public static ActivityChooseProfileBinding inflate(LayoutInflater inflater) {
        return new ActivityChooseProfileBinding(inflater.inflate(R.layout.activity_choose_profile, null, false));
    }

    public View getRoot() {
        return root;
    }
}
