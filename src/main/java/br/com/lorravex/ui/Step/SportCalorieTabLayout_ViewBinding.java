/*
 * Fills the fragment's view fields from the inflated layout and clears them again on unbind. The
 * constructor looks up each id in the source view and casts it to the field's type; unbind nulls
 * the fields and drops the target.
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

public class SportCalorieTabLayout_ViewBinding implements Unbinder {
  private SportCalorieTabLayout target;

  @UiThread
  public SportCalorieTabLayout_ViewBinding(SportCalorieTabLayout target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type, naming the field in the message.
    target.mLineChartDaily = Utils.findRequiredViewAsType(source, R.id.chart_calorie_daily, "field 'mLineChartDaily'", CustomLineChart.class);
    target.mLineChartMonthly = Utils.findRequiredViewAsType(source, R.id.chart_calorie_monthly, "field 'mLineChartMonthly'", CustomLineChart.class);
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
    SportCalorieTabLayout target = this.target;
    // A second unbind throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
