/*
 * Performs the ButterKnife view binding for SportDistanceTabLayout. The constructor looks up each
 * annotated view by id in the inflated layout and assigns it to the matching field. unbind clears
 * those fields, and it can run only once.
 */
package br.com.lorravex.ui.Step;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import br.com.lorravex.R;
import br.com.lorravex.utils.CustomLineChart;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SportDistanceTabLayout_ViewBinding implements Unbinder {
    private SportDistanceTabLayout target;

    @UiThread
    public SportDistanceTabLayout_ViewBinding(SportDistanceTabLayout target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the field, when the id is absent from the layout
        // or the view has a different type.
        target.mLineChartDaily = Utils.findRequiredViewAsType(source, R.id.chart_distance_daily, "field 'mLineChartDaily'", CustomLineChart.class);
        target.mLineChartMonthly = Utils.findRequiredViewAsType(source, R.id.chart_distance_monthly, "field 'mLineChartMonthly'", CustomLineChart.class);
        target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
        target.group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'group'", RadioGroup.class);
        target.rb1 = Utils.findRequiredViewAsType(source, R.id.weekelly, "field 'rb1'", RadioButton.class);
        target.rb2 = Utils.findRequiredViewAsType(source, R.id.mounthlly, "field 'rb2'", RadioButton.class);
        target.mLastUpdate = Utils.findRequiredViewAsType(source, R.id.last_updated, "field 'mLastUpdate'", TextView.class);
        target.mTextMaxValue = Utils.findRequiredViewAsType(source, R.id.tx_max, "field 'mTextMaxValue'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SportDistanceTabLayout target = this.target;
        // A second unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Target is cleared before the fields so the guard above catches any later call.
        this.target = null;

        // From here on every bound view field of the fragment is null, so the fragment must not
        // touch its views after unbinding.
        target.mLineChartDaily = null;
        target.mLineChartMonthly = null;
        target.mListView = null;
        target.group = null;
        target.rb1 = null;
        target.rb2 = null;
        target.mLastUpdate = null;
        target.mTextMaxValue = null;
    }
}
