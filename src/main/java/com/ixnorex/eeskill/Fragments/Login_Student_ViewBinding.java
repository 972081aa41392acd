/*
 * Finds the student login screen's views in the inflated layout, stores them in the Login_Student
 * fields and wires the login button's click; unbind clears all of them and may run only once.
 */
package com.ixnorex.eeskill.Fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixnorex.eeskill.R;

/**
 * Binds the student login fields and sends taps on the login button to btn_login_click.
 */
public class Login_Student_ViewBinding implements Unbinder {
  private Login_Student target;

  private View viewLogin;

  /**
   * Each lookup throws if the id is missing from source or the view has another type; the
   * description string names the field in that message.
   */
  @UiThread
  public Login_Student_ViewBinding(final Login_Student target, View source) {
    this.target = target;

    View view;
    target.input_email = Utils.findRequiredViewAsType(source, R.id.input_email, "field 'input_email'", TextInputLayout.class);
    target.input_pwd = Utils.findRequiredViewAsType(source, R.id.input_pwd, "field 'input_pwd'", TextInputLayout.class);
    // The button is found once as a plain View so the same object serves as the field, the click
    // target and viewLogin.
    view = Utils.findRequiredView(source, R.id.loginId, "field 'btn_login' and method 'btn_login_click'");
    target.btn_login = Utils.castView(view, R.id.loginId, "field 'btn_login'", Button.class);
    viewLogin = view;
    // The debouncing listener ignores further taps until the main thread has moved past the first,
    // so a double tap runs btn_login_click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btn_login_click();
      }
    });
    target.txt_deviceid = Utils.findRequiredViewAsType(source, R.id.txt_deviceid, "field 'txt_deviceid'", TextView.class);
    target.login_header = Utils.findRequiredViewAsType(source, R.id.login_header, "field 'login_header'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Login_Student target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.input_email = null;
    target.input_pwd = null;
    target.btn_login = null;
    target.txt_deviceid = null;
    target.login_header = null;

    viewLogin.setOnClickListener(null);
    viewLogin = null;
  }
}
