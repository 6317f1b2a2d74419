package br.com.lorravex.dialogs;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the texts, the three buttons and the icon of dialog_simple_layout.
 */
public class SimpleDialogPlusUtil_ViewBinding implements Unbinder {
  private SimpleDialogPlusUtil target;

  @UiThread
  public SimpleDialogPlusUtil_ViewBinding(SimpleDialogPlusUtil target, View source) {
    this.target = target;

    // All six views are required. A layout that lacks any of them, or has one of another type,
    // makes binding throw an error that names the field.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'mTvDescription'", TextView.class);
    target.mBtnPositive = Utils.findRequiredViewAsType(source, R.id.btn_positive, "field 'mBtnPositive'", TextView.class);
    target.mBtnNeutral = Utils.findRequiredViewAsType(source, R.id.btn_neutral, "field 'mBtnNeutral'", TextView.class);
    target.mBtnNegative = Utils.findRequiredViewAsType(source, R.id.btn_negative, "field 'mBtnNegative'", TextView.class);
    target.mImageAlert = Utils.findRequiredViewAsType(source, R.id.iv_alert, "field 'mImageAlert'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SimpleDialogPlusUtil target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped first, so unbind works once; a repeat call throws instead of clearing
    // the fields again.
    this.target = null;

    target.mTvTitle = null;
    target.mTvDescription = null;
    target.mBtnPositive = null;
    target.mBtnNeutral = null;
    target.mBtnNegative = null;
    target.mImageAlert = null;
  }
}
