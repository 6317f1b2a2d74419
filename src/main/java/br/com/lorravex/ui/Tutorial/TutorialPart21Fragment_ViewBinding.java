/*
 * Connects a TutorialPart21Fragment to its inflated layout. The constructor finds the image view
 * and two buttons in the source view and stores the image in the fragment. Button clicks go to
 * cancelParing and startTutorial through debouncing listeners. unbind reverses this and may run
 * only once.
 */
package br.com.lorravex.ui.Tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TutorialPart21Fragment_ViewBinding implements Unbinder {
  private TutorialPart21Fragment target;

  /**
   * Kept so unbind can detach the back button's click listener.
   */
  private View view2131296318;

  private View view2131296360;

  @UiThread
  public TutorialPart21Fragment_ViewBinding(final TutorialPart21Fragment target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    // findRequiredView throws if the id is absent from source, so the layout must contain both
    // buttons as well as the image.
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'cancelParing'");
    view2131296318 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelParing();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_tutorial, "method 'startTutorial'");
    view2131296360 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTutorial();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialPart21Fragment target = this.target;
    // A second unbind finds target already null and throws, so each binding object is cleared at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;

    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296360.setOnClickListener(null);
    view2131296360 = null;
  }
}
