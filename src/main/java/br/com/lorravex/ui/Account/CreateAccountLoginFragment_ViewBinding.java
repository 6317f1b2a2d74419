/*
 * Butter Knife binding for CreateAccountLoginFragment. The constructor looks up thirteen views by
 * id in the given root and writes them into the fragment's fields, and unbind sets the same fields
 * back to null. Gender is bound as a plain EditText, while the other five inputs are
 * EditTextValidate.
 */
package br.com.lorravex.ui.Account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import br.com.lorravex.R;
import br.com.lorravex.utils.EditTextValidate;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class CreateAccountLoginFragment_ViewBinding implements Unbinder {
  private CreateAccountLoginFragment target;

  @UiThread
  public CreateAccountLoginFragment_ViewBinding(CreateAccountLoginFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception if the id is absent or the view has a
    // different type. The quoted text names the field in that error.
    target.mBirthday = Utils.findRequiredViewAsType(source, R.id.edt_birthday, "field 'mBirthday'", EditTextValidate.class);
    target.mGender = Utils.findRequiredViewAsType(source, R.id.edt_gender, "field 'mGender'", EditText.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'mName'", EditTextValidate.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEmail'", EditTextValidate.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mPassword'", EditTextValidate.class);
    target.mPasswordConfirmation = Utils.findRequiredViewAsType(source, R.id.edt_password_confirmation, "field 'mPasswordConfirmation'", EditTextValidate.class);
    target.mTilName = Utils.findRequiredViewAsType(source, R.id.til_name, "field 'mTilName'", TextInputLayout.class);
    target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'mTilEmail'", TextInputLayout.class);
    target.mTilGender = Utils.findRequiredViewAsType(source, R.id.til_gender, "field 'mTilGender'", TextInputLayout.class);
    target.mTilBirthday = Utils.findRequiredViewAsType(source, R.id.til_birthday, "field 'mTilBirthday'", TextInputLayout.class);
    target.mTilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'mTilPassword'", TextInputLayout.class);
    target.mTilPasswordConfirmation = Utils.findRequiredViewAsType(source, R.id.til_password_confirmation, "field 'mTilPasswordConfirmation'", TextInputLayout.class);
    target.llAccount = Utils.findRequiredViewAsType(source, R.id.fragment_login, "field 'llAccount'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAccountLoginFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeat call is detected and this object no longer
    // holds the fragment.
    this.target = null;

    // Nulling the fields lets the fragment drop its references to views from the destroyed layout.
    target.mBirthday = null;
    target.mGender = null;
    target.mName = null;
    target.mEmail = null;
    target.mPassword = null;
    target.mPasswordConfirmation = null;
    target.mTilName = null;
    target.mTilEmail = null;
    target.mTilGender = null;
    target.mTilBirthday = null;
    target.mTilPassword = null;
    target.mTilPasswordConfirmation = null;
    target.llAccount = null;
  }
}
