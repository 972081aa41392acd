/*
 * Looks up each row widget of a student list row by its resource id and stores it in the matching
 * field of a Student_list_adapter.ViewHolder, then clears those fields again in unbind. The
 * constructor has to run before the holder's fields are read. unbind can run only once per
 * binding, because it nulls its own target reference and a second call fails its null check.
 */
package com.ixnorex.eeskill.Adapters;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorex.eeskill.R;

public class Student_list_adapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind. A null value here means the bindings were already
   * cleared.
   */
  private Student_list_adapter.ViewHolder target;

  @UiThread
  public Student_list_adapter$ViewHolder_ViewBinding(Student_list_adapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup must find a view of the stated class under that id. The quoted field name is
    // used only in the failure message when it doesn't.
    target.S_No = Utils.findRequiredViewAsType(source, R.id.S_No, "field 'S_No'", TextView.class);
    target.studentname = Utils.findRequiredViewAsType(source, R.id.studentname, "field 'studentname'", TextView.class);
    target.studeEnrollNo = Utils.findRequiredViewAsType(source, R.id.studeEnrollNo, "field 'studeEnrollNo'", TextView.class);
    target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", Button.class);
    target.chekAtendence = Utils.findRequiredViewAsType(source, R.id.chekAtendence, "field 'chekAtendence'", CheckBox.class);
    target.idimage = Utils.findRequiredViewAsType(source, R.id.idimage, "field 'idimage'", ImageView.class);
    target.profile_image = Utils.findRequiredViewAsType(source, R.id.profile_image, "field 'profile_image'", ImageView.class);
    target.PracticalTest = Utils.findRequiredViewAsType(source, R.id.PracticalTest, "field 'PracticalTest'", TextView.class);
    target.Theorytest = Utils.findRequiredViewAsType(source, R.id.Theorytest, "field 'Theorytest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the holder's fields are
    // cleared, so a repeated call reaches the exception instead of clearing twice.
    Student_list_adapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.S_No = null;
    target.studentname = null;
    target.studeEnrollNo = null;
    target.logout = null;
    target.chekAtendence = null;
    target.idimage = null;
    target.profile_image = null;
    target.PracticalTest = null;
    target.Theorytest = null;
  }
}
