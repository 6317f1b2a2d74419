/*
 * Binds the eight view fields of SportStepsTabLayout to views found by id under a given root view,
 * and sets them back to null on unbind.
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

public class SportStepsTabLayout_ViewBinding implements Unbinder {
  private SportStepsTabLayout target;

  /**
   * Each lookup must find a view of the stated type. If an id is absent or the view has a
   * different type, ButterKnife throws with the quoted field name in its message, so the layout
   * must contain all eight ids.
   */
  @UiThread
  public SportStepsTabLayout_ViewBinding(SportStepsTabLayout target, View source) {
    this.target = target;

    target.mLineChartDaily = Utils.findRequiredViewAsType(source, R.id.chart_steps_daily, "field 'mLineChartDaily'", CustomLineChart.class);
    target.mLineChartMonthly = Utils.findRequiredViewAsType(source, R.id.chart_steps_monthly, "field 'mLineChartMonthly'", CustomLineChart.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list, "field 'mListView'", ListView.class);
    target.group = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'group'", RadioGroup.class);
    target.rb1 = Utils.findRequiredViewAsType(source, R.id.weekelly, "field 'rb1'", RadioButton.class);
    target.rb2 = Utils.findRequiredViewAsType(source, R.id.mounthlly, "field 'rb2'", RadioButton.class);
    target.mLastUpdate = Utils.findRequiredViewAsType(source, R.id.last_updated, "field 'mLastUpdate'", TextView.class);
    target.mTextMaxValue = Utils.findRequiredViewAsType(source, R.id.tx_max, "field 'mTextMaxValue'", TextView.class);
  }

  /**
   * Can run only once. The first call drops the target and nulls each bound field so the fragment
   * no longer holds its views; a second call finds the target null and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SportStepsTabLayout target = this.target;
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
