/*
 * Connects SleepFragment's eleven view fields (chart, radio group and buttons, labels and progress
 * views) to views of the inflated layout, and releases them on unbind. Each lookup uses
 * findRequiredViewAsType, which fails with an error naming the field when the id is absent or the
 * view has another type. unbind first checks that bindings still exist and throws
 * IllegalStateException on a second call. It then drops the target and nulls every field, so the
 * fragment holds no views afterwards.
 */
package br.com.lorravex.ui.Sleep;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.PieChart;

public class SleepFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null means the fragment is already unbound.
     */
    private SleepFragment target;

    @UiThread
    public SleepFragment_ViewBinding(SleepFragment target, View source) {
        this.target = target;

        // Ids and types must match the fragment's @BindView declarations. R.id.weekelly and
        // R.id.mounthlly back the two period buttons.
        target.mPieChart = Utils.findRequiredViewAsType(source, R.id.chart_sleep, "field 'mPieChart'", PieChart.class);
        target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
        target.mRadioButton1 = Utils.findRequiredViewAsType(source, R.id.weekelly, "field 'mRadioButton1'", RadioButton.class);
        target.mRadioButton2 = Utils.findRequiredViewAsType(source, R.id.mounthlly, "field 'mRadioButton2'", RadioButton.class);
        target.mHeavySleep = Utils.findRequiredViewAsType(source, R.id.heavy_sleep, "field 'mHeavySleep'", TextView.class);
        target.mSoftSleep = Utils.findRequiredViewAsType(source, R.id.soft_sleep, "field 'mSoftSleep'", TextView.class);
        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", RelativeLayout.class);
        target.mContainerChart = Utils.findRequiredViewAsType(source, R.id.container_chart, "field 'mContainerChart'", RelativeLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.my_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoResultLabel = Utils.findRequiredViewAsType(source, R.id.no_result, "field 'mNoResultLabel'", TextView.class);
        target.mLastUpdated = Utils.findRequiredViewAsType(source, R.id.last_updated, "field 'mLastUpdated'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SleepFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so that a repeated unbind hits the check above.
        this.target = null;

        target.mPieChart = null;
        target.mRadioGroup = null;
        target.mRadioButton1 = null;
        target.mRadioButton2 = null;
        target.mHeavySleep = null;
        target.mSoftSleep = null;
        target.mProgress = null;
        target.mContainerChart = null;
        target.mProgressBar = null;
        target.mNoResultLabel = null;
        target.mLastUpdated = null;
    }
}
