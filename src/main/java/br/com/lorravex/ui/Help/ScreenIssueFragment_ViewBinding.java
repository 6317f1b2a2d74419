/*
 * Connects ScreenIssueFragment's mListView and mTitle to the help_center_list and tv_title views
 * and clears both on unbind. target is set only from construction until the first unbind.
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

public class ScreenIssueFragment_ViewBinding implements Unbinder {
  private ScreenIssueFragment target;

  @UiThread
  public ScreenIssueFragment_ViewBinding(ScreenIssueFragment target, View source) {
    this.target = target;

    // The lookup throws if the id is missing or the view is not a ListView; the next line does the
    // same check for a TextView.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.help_center_list, "field 'mListView'", ListView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenIssueFragment target = this.target;
    // Calling unbind twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references stops the fragment from holding on to the old layout's views.
    target.mListView = null;
    target.mTitle = null;
  }
}
