/*
 * Connects LoginFragment's annotated fields and click methods to the inflated layout. The
 * constructor finds each required view by id, casts it, stores it in the fragment, and gives the
 * four clickable views a debouncing listener that calls the matching fragment method. unbind
 * reverses this by clearing the fragment's fields and detaching the listeners.
 */
package br.com.lorravex.ui.Account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.utils.EditTextValidate;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoginFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private LoginFragment target;

  /**
   * The clickable views are kept so unbind can remove their listeners after the fragment's fields
   * are cleared.
   */
  private View helpView;
  private View createAccountView;
  private View forgotPasswordView;
  private View signInView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so the layout must contain all
    // eight bound views.
    view = Utils.findRequiredView(source, R.id.btn_help, "field 'mBtn_helpButton' and method 'openHelpCenter'");
    target.mBtn_helpButton = Utils.castView(view, R.id.btn_help, "field 'mBtn_helpButton'", TextView.class);
    helpView = view;
    // The debouncing listener ignores a click that arrives while an earlier one is still being
    // handled, so a quick double tap calls openHelpCenter once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.openHelpCenter();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_create_account, "field 'mCreateAccountButton' and method 'createAccountActivity'");
    target.mCreateAccountButton = Utils.castView(view, R.id.btn_create_account, "field 'mCreateAccountButton'", TextView.class);
    createAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.createAccountActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_forgot_password, "field 'mForgotPasswordButton' and method 'forgotPassword'");
    target.mForgotPasswordButton = Utils.castView(view, R.id.btn_forgot_password, "field 'mForgotPasswordButton'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.forgotPassword();
      }
    });
    target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'mTilEmail'", TextInputLayout.class);
    target.mEmail = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'mEmail'", EditTextValidate.class);
    target.mPassword = Utils.findRequiredViewAsType(source, R.id.edt_password, "field 'mPassword'", EditText.class);
    target.til_password = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'til_password'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_sign_in, "field 'mSignIn' and method 'signIn'");
    target.mSignIn = Utils.castView(view, R.id.btn_sign_in, "field 'mSignIn'", Button.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.signIn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    // unbind may run only once; a second call throws instead of clearing already-null fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn_helpButton = null;
    target.mCreateAccountButton = null;
    target.mForgotPasswordButton = null;
    target.mTilEmail = null;
    target.mEmail = null;
    target.mPassword = null;
    target.til_password = null;
    target.mSignIn = null;

    // Removing the listeners keeps the views from calling back into the fragment after the
    // bindings are cleared.
    helpView.setOnClickListener(null);
    helpView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signInView.setOnClickListener(null);
    signInView = null;
  }
}
