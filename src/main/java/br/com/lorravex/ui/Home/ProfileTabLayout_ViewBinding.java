/*
 * Connects a ProfileTabLayout to its inflated layout. The constructor looks up each view by id,
 * fails if one is missing or of the wrong type, and stores it in the fragment's fields. It also
 * routes clicks on the sign-out view to signOut through a listener that ignores rapid repeat taps.
 * unbind undoes all of this and may run only once.
 */
package br.com.lorravex.ui.Home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProfileTabLayout_ViewBinding implements Unbinder {
  private ProfileTabLayout target;

  /**
   * Kept so that unbind can detach the sign-out click listener.
   */
  private View view2131296673;

  @UiThread
  public ProfileTabLayout_ViewBinding(final ProfileTabLayout target, View source) {
    this.target = target;

    View view;
    target.mBtnGender = Utils.findRequiredViewAsType(source, R.id.option_gender, "field 'mBtnGender'", LinearLayout.class);
    target.mBtnBirthday = Utils.findRequiredViewAsType(source, R.id.option_birthday, "field 'mBtnBirthday'", LinearLayout.class);
    target.mBtnWeight = Utils.findRequiredViewAsType(source, R.id.option_weight, "field 'mBtnWeight'", LinearLayout.class);
    target.mBtnHeight = Utils.findRequiredViewAsType(source, R.id.option_height, "field 'mBtnHeight'", LinearLayout.class);
    target.mUserAvatar = Utils.findRequiredViewAsType(source, R.id.civ_avatar, "field 'mUserAvatar'", CircleImageView.class);
    target.mUserName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserName'", TextView.class);
    target.mUserEmail = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'mUserEmail'", TextView.class);
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.birthday_value, "field 'mBirthday'", TextView.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.gender_value, "field 'mGender'", TextView.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.weight_value, "field 'mWeight'", TextView.class);
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.height_value, "field 'mHeight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sign_out, "method 'signOut'");
    view2131296673 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signOut();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProfileTabLayout target = this.target;
    // A second unbind fails here because the target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnGender = null;
    target.mBtnBirthday = null;
    target.mBtnWeight = null;
    target.mBtnHeight = null;
    target.mUserAvatar = null;
    target.mUserName = null;
    target.mUserEmail = null;
    target.mBirthday = null;
    target.mGender = null;
    target.mWeight = null;
    target.mHeight = null;

    // Removes the listener, so the sign-out view no longer calls back into a fragment whose views
    // were released.
    view2131296673.setOnClickListener(null);
    view2131296673 = null;
  }
}
