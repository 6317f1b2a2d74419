package br.com.lorravex.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the texts and the two buttons of dialog_clock_confirm.
 */
public class SetTimeDialogPlusUtil_ViewBinding implements Unbinder {
  private SetTimeDialogPlusUtil target;

  @UiThread
  public SetTimeDialogPlusUtil_ViewBinding(SetTimeDialogPlusUtil target, View source) {
    this.target = target;

    // Each view must exist in source with the given type; otherwise binding throws an error that
    // names the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mBtnPositive'", TextView.class);
    target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mBtnNegative'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetTimeDialogPlusUtil target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second unbind fails at the check above instead of
    // running again.
    this.target = null;

    target.mTvTitle = null;
    target.mTvDescription = null;
    target.mBtnPositive = null;
    target.mBtnNegative = null;
  }
}
