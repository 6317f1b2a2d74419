/*
 * Wires CreateAlarmFragment's fields to views under the given root and sends taps on the name row
 * to openNameBox. Each lookup is required and typed. The seven day boxes are gathered into one
 * list in Sunday-to-Saturday order, and the fragment's index-based encoding and decoding depend on
 * that order. unbind clears every field and the click listener, and it may run only once.
 */
package br.com.lorravex.ui.Alarm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.utils.ExtendedNumberPicker;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CreateAlarmFragment_ViewBinding implements Unbinder {
  private CreateAlarmFragment target;

  private View view2131296634;

  @UiThread
  public CreateAlarmFragment_ViewBinding(final CreateAlarmFragment target, View source) {
    this.target = target;

    View view;
    target.mHour = Utils.findRequiredViewAsType(source, R.id.numberPickerHour, "field 'mHour'", ExtendedNumberPicker.class);
    target.mMinute = Utils.findRequiredViewAsType(source, R.id.numberPickerMinute, "field 'mMinute'", ExtendedNumberPicker.class);
    target.mAlarmName = Utils.findRequiredViewAsType(source, R.id.tv_alarm_name, "field 'mAlarmName'", TextView.class);
    // The name row is both a field and a click target, so its view is also kept in view2131296634
    // for unbind.
    view = Utils.findRequiredView(source, R.id.rl_name, "field 'mAlarmNameButton' and method 'openNameBox'");
    target.mAlarmNameButton = Utils.castView(view, R.id.rl_name, "field 'mAlarmNameButton'", RelativeLayout.class);
    view2131296634 = view;
    // Debounced, so a fast double tap opens the name dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openNameBox();
      }
    });
    // Index 0 is Sunday, index 1 Monday and index 6 Saturday.
    target.mCheckBoxDateFields = Utils.listOf(
        Utils.findRequiredViewAsType(source, R.id.swt_alarm_sunday, "field 'mCheckBoxDateFields'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.swt_alarm_monday, "field 'mCheckBoxDateFields'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.swt_alarm_tuesday, "field 'mCheckBoxDateFields'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.swt_alarm_wednesday, "field 'mCheckBoxDateFields'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.swt_alarm_thursday, "field 'mCheckBoxDateFields'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.swt_alarm_friday, "field 'mCheckBoxDateFields'", CheckBox.class), 
        Utils.findRequiredViewAsType(source, R.id.swt_alarm_saturday, "field 'mCheckBoxDateFields'", CheckBox.class));
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAlarmFragment target = this.target;
    // A second unbind fails here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHour = null;
    target.mMinute = null;
    target.mAlarmName = null;
    target.mAlarmNameButton = null;
    target.mCheckBoxDateFields = null;

    view2131296634.setOnClickListener(null);
    view2131296634 = null;
  }
}
