/*
 * Finds the image and the two text views of a FragmentWatchModelItem layout in the source view,
 * assigns them to the fragment's fields and nulls them on unbind.
 */
package br.com.lorravex.ui.Watch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FragmentWatchModelItem_ViewBinding implements Unbinder {
  private FragmentWatchModelItem target;

  @UiThread
  public FragmentWatchModelItem_ViewBinding(FragmentWatchModelItem target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, so the layout must
    // provide all three views.
    target.mWatchImage = Utils.findRequiredViewAsType(source, R.id.iv_watch, "field 'mWatchImage'", ImageView.class);
    target.mWatchName = Utils.findRequiredViewAsType(source, R.id.tx_watch_name, "field 'mWatchName'", TextView.class);
    target.mWatchModel = Utils.findRequiredViewAsType(source, R.id.tx_watch_model, "field 'mWatchModel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FragmentWatchModelItem target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWatchImage = null;
    target.mWatchName = null;
    target.mWatchModel = null;
  }
}
