package br.com.lorravex.ui.Account;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import br.com.lorravex.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the sign-up toolbar, pager and the shared next button, whose click goes to onClickButton.
 */
public class CreateAccountActivity_ViewBinding implements Unbinder {
  private CreateAccountActivity target;

  private View nextButtonView;

  @UiThread
  public CreateAccountActivity_ViewBinding(CreateAccountActivity target) {
    // The decor view is the source, so ids are found anywhere in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAccountActivity_ViewBinding(final CreateAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.my_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager_layout, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.btn_create_account, "field 'mNextButton' and method 'onClickButton'");
    target.mNextButton = Utils.castView(view, R.id.btn_create_account, "field 'mNextButton'", Button.class);
    // Kept for unbind, because mNextButton is cleared on the target.
    nextButtonView = view;
    // Debouncing drops a click that comes right after another, so one tap cannot run onClickButton
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mViewPager = null;
    target.mNextButton = null;

    // The listener holds the target, so removing it lets the activity be released after unbind.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
  }
}
