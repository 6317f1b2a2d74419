/*
 * Connects CreateAccountPersonalFragment to its views. The constructor finds the height, weight
 * and privacy views in the given source view and routes the terms and policies buttons to
 * openTerms and openPolicies through debouncing listeners. unbind undoes all of this and may run
 * only once.
 */
package br.com.lorravex.ui.Account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import br.com.lorravex.R;
import br.com.lorravex.utils.EditTextValidate;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateAccountPersonalFragment_ViewBinding implements Unbinder {
  private CreateAccountPersonalFragment target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View view2131296364;

  private View view2131296346;

  @UiThread
  public CreateAccountPersonalFragment_ViewBinding(final CreateAccountPersonalFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or of another type, using the quoted
    // description in its message.
    target.mHeight = Utils.findRequiredViewAsType(source, R.id.edt_height, "field 'mHeight'", EditTextValidate.class);
    target.mWeight = Utils.findRequiredViewAsType(source, R.id.edt_weight, "field 'mWeight'", EditTextValidate.class);
    target.checkBoxPrivacy = Utils.findRequiredViewAsType(source, R.id.check_privacy, "field 'checkBoxPrivacy'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_terms, "method 'openTerms'");
    view2131296364 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openTerms();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_policies, "method 'openPolicies'");
    view2131296346 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openPolicies();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAccountPersonalFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeight = null;
    target.mWeight = null;
    target.checkBoxPrivacy = null;

    view2131296364.setOnClickListener(null);
    view2131296364 = null;
    view2131296346.setOnClickListener(null);
    view2131296346 = null;
  }
}
