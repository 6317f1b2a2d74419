/*
 * Connects the four view fields of WaterAlertFragment to the views of its inflated layout, and
 * clears them again. This is the binder ButterKnife.bind(this, view) produces for the fragment.
 * The constructor looks up each id in the source view and casts it to the field's type. unbind
 * nulls the fields and its own target reference, so a second unbind call throws.
 */
package br.com.lorravex.ui.Water;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class WaterAlertFragment_ViewBinding implements Unbinder {
    private WaterAlertFragment target;

    @UiThread
    public WaterAlertFragment_ViewBinding(WaterAlertFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails when the id is absent or the view has a different type, and
        // names the field in its message.
        target.mAlarmOptions = Utils.findRequiredViewAsType(source, R.id.water_options, "field 'mAlarmOptions'", RadioGroup.class);
        target.mRadioAllDay = Utils.findRequiredViewAsType(source, R.id.all_day, "field 'mRadioAllDay'", RadioButton.class);
        target.mRadioDaysOfWeek = Utils.findRequiredViewAsType(source, R.id.days_of_week, "field 'mRadioDaysOfWeek'", RadioButton.class);
        target.mRadioNever = Utils.findRequiredViewAsType(source, R.id.never, "field 'mRadioNever'", RadioButton.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WaterAlertFragment target = this.target;
        // The target is cleared before the fields, so any later unbind hits this check instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAlarmOptions = null;
        target.mRadioAllDay = null;
        target.mRadioDaysOfWeek = null;
        target.mRadioNever = null;
    }
}
