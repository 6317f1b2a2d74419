/*
 * Connects ParingIssueFragment's mListView to the lv_information view when constructed and clears
 * it again on unbind; target is held only between those two calls.
 */
package br.com.lorravex.ui.Help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ParingIssueFragment_ViewBinding implements Unbinder {
  private ParingIssueFragment target;

  @UiThread
  public ParingIssueFragment_ViewBinding(ParingIssueFragment target, View source) {
    this.target = target;

    // Throws if source has no lv_information view or that view is not a ListView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.lv_information, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParingIssueFragment target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
  }
}
