/*
 * On click, asks the server through the ChooseProfileActivity's apiService to select a profile,
 * sending the phone number and device id. ProfileSelectCallback receives the outcome together with
 * the name and phone.
 */
package app.ui.lists;

import android.app.Activity;
import android.view.View;

import app.auth.ProfileSelectCallback;
import app.model.Profile;
import app.model.ProfileRequest;
import util.AppUtils;

import rs.purs.uzmiracun.activity.ChooseProfileActivity;

public final class ProfileClickListener implements View.OnClickListener {
   public final ProfileAdapter adapter;
   public final Profile profile;

   @Override
   public final void onClick(View v) {
      ProfileAdapter adapter = this.adapter;
      Profile profile = this.profile;
      Activity activity = adapter.activity;
      // Nothing happens when the adapter's activity is not a ChooseProfileActivity or the row had
      // no profile.
      if(activity instanceof ChooseProfileActivity && profile!=null) {
         ChooseProfileActivity chooseProfileActivity = (ChooseProfileActivity) activity;
         // Name and phone are read from the profile at click time, so the request and callback use
         // the current values.
         String firstName = profile.getFirstName();
         String lastName = profile.getLastName();
         String phoneNumber = profile.getPhoneNumber();
         chooseProfileActivity.apiService.request(new ProfileRequest(phoneNumber, AppUtils.getDeviceId(chooseProfileActivity)))
                    .enqueue(new ProfileSelectCallback(chooseProfileActivity, firstName, lastName, phoneNumber));
      }
   }

   public ProfileClickListener(ProfileAdapter adapter, Profile profile) {
      super();
      this.adapter = adapter;
      this.profile = profile;
   }
}
