/*
 * Connects the Start button and web view fields of Instructions to the views with ids btn_Start
 * and instructionwebview, and clears them on unbind. The one-argument constructor searches the
 * activity's decor view, so the layout must already be set; unbind may run only once.
 */
package com.ixnorex.eeskill.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorex.eeskill.R;

public class Instructions_ViewBinding implements Unbinder {
  private Instructions target;

  @UiThread
  public Instructions_ViewBinding(Instructions target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Instructions_ViewBinding(Instructions target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or has another view type.
    target.btn_Start = Utils.findRequiredViewAsType(source, R.id.btn_Start, "field 'btn_Start'", Button.class);
    target.myWebView = Utils.findRequiredViewAsType(source, R.id.instructionwebview, "field 'myWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Instructions target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_Start = null;
    target.myWebView = null;
  }
}
