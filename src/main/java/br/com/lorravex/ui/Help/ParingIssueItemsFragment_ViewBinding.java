/*
 * Connects ParingIssueItemsFragment's mListView and mTitle to the help_center_list and tv_title
 * views of the inflated layout, and clears both on unbind. The target reference lives only between
 * construction and the first unbind.
 */
package br.com.lorravex.ui.Help;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class ParingIssueItemsFragment_ViewBinding implements Unbinder {
  private ParingIssueItemsFragment target;

  @UiThread
  public ParingIssueItemsFragment_ViewBinding(ParingIssueItemsFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // contain both a ListView and a TextView with these ids.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.help_center_list, "field 'mListView'", ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParingIssueItemsFragment target = this.target;
    // Guards against unbinding twice: the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the views of the layout it was bound
    // to.
    target.mListView = null;
    target.mTitle = null;
  }
}
