/*
 * Wires HelpListItemFragment.mListView to the help_center_list view, throwing if that view is
 * absent or is not a ListView, and unbind clears the field once.
 */
package br.com.lorravex.ui.Help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class HelpListItemFragment_ViewBinding implements Unbinder {
  private HelpListItemFragment target;

  @UiThread
  public HelpListItemFragment_ViewBinding(HelpListItemFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.help_center_list, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HelpListItemFragment target = this.target;
    // A second unbind throws, because target was already nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
