/*
 * Connects SedentarismFragment's five radio-button fields to views of the inflated layout and
 * clears them again. The constructor looks up each view by id. findRequiredViewAsType fails with
 * an error naming the field when a view is missing or has another type. unbind nulls the fields
 * and the stored target, so a second call throws IllegalStateException.
 */
package br.com.lorravex.ui.Sedentarism;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SedentarismFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null means the bindings are gone.
     */
    private SedentarismFragment target;

    @UiThread
    public SedentarismFragment_ViewBinding(SedentarismFragment target, View source) {
        this.target = target;

        target.mBtnNever = Utils.findRequiredViewAsType(source, R.id.never, "field 'mBtnNever'", RadioButton.class);
        target.mBtn30min = Utils.findRequiredViewAsType(source, R.id.min_30, "field 'mBtn30min'", RadioButton.class);
        target.mBtn60min = Utils.findRequiredViewAsType(source, R.id.min_60, "field 'mBtn60min'", RadioButton.class);
        target.mBtn120min = Utils.findRequiredViewAsType(source, R.id.min_120, "field 'mBtn120min'", RadioButton.class);
        target.mBtn240min = Utils.findRequiredViewAsType(source, R.id.min_240, "field 'mBtn240min'", RadioButton.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SedentarismFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so a repeated unbind hits the check above.
        this.target = null;

        target.mBtnNever = null;
        target.mBtn30min = null;
        target.mBtn60min = null;
        target.mBtn120min = null;
        target.mBtn240min = null;
    }
}
