/*
 * Wires the Try Again button in NoInternetActivity to its onClick method and removes that listener
 * on unbind. The one-argument constructor searches the activity window's decor view, so the layout
 * must already be set. unbind may run only once.
 */
package com.ixnorex.eeskill.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorex.eeskill.R;

public class NoInternetActivity_ViewBinding implements Unbinder {
  private NoInternetActivity target;

  /**
   * Kept so unbind can remove the listener set here.
   */
  private View viewTryAgain;

  @UiThread
  public NoInternetActivity_ViewBinding(NoInternetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoInternetActivity_ViewBinding(final NoInternetActivity target, View source) {
    this.target = target;

    View view;
    // Throws, naming method 'onClick', if the layout has no btnNoInternetTryAgain view.
    view = Utils.findRequiredView(source, R.id.btnNoInternetTryAgain, "method 'onClick'");
    viewTryAgain = view;
    // Drops further clicks that arrive in quick succession after one is handled, so a fast double
    // tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NoInternetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listener stops the view from holding a reference to the activity through the
    // anonymous class.
    viewTryAgain.setOnClickListener(null);
    viewTryAgain = null;
  }
}
