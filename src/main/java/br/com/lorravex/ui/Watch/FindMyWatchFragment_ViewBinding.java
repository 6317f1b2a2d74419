/*
 * Binds FindMyWatchFragment's watch image and pulsator from the source view and wires the radar
 * button to startRadar, passing the clicked view as a Button. unbind detaches that listener, nulls
 * the fields and may run only once per binding.
 */
package br.com.lorravex.ui.Watch;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class FindMyWatchFragment_ViewBinding implements Unbinder {
  private FindMyWatchFragment target;

  /**
   * Held so unbind can remove the radar button's click listener.
   */
  private View view2131296359;

  @UiThread
  public FindMyWatchFragment_ViewBinding(final FindMyWatchFragment target, View source) {
    this.target = target;

    View view;
    target.mIvWatch = Utils.findRequiredViewAsType(source, R.id.iv_watch, "field 'mIvWatch'", ImageView.class);
    target.mPulsator = Utils.findRequiredViewAsType(source, R.id.pulsator, "field 'mPulsator'", PulsatorLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start_radar, "method 'startRadar'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam converts the clicked view to Button for startRadar's parameter, and a view of
        // another type fails here.
        target.startRadar(Utils.<Button>castParam(p0, "doClick", 0, "startRadar", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FindMyWatchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvWatch = null;
    target.mPulsator = null;

    view2131296359.setOnClickListener(null);
    view2131296359 = null;
  }
}
