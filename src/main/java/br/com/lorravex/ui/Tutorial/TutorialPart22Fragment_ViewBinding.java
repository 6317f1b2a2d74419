package br.com.lorravex.ui.Tutorial;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the image view and wires the close button (id 2131296344, pinned in values/public.xml).
 */
public class TutorialPart22Fragment_ViewBinding implements Unbinder {
  private TutorialPart22Fragment target;

  private View view2131296344;

  @UiThread
  public TutorialPart22Fragment_ViewBinding(final TutorialPart22Fragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout lacks the view, naming the field or method in the
    // message.
    target.imageView2 = Utils.findRequiredViewAsType(source, R.id.imageView2, "field 'imageView2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_close_tutorial, "method 'close'");
    view2131296344 = view;
    // Debounced: after one click, clicks on every ButterKnife-bound view are ignored until a reset
    // posted to the main looper runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialPart22Fragment target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView2 = null;

    // The listener holds the fragment, so it is cleared as well as the field.
    view2131296344.setOnClickListener(null);
    view2131296344 = null;
  }
}
