/*
 * Connects Student_List_Activity's recycler list and no-batch layout fields to the views with ids
 * student_list and layout_nobatch, and sets both back to null on unbind. The one-argument
 * constructor searches the activity's decor view, so the layout must already be set. A second
 * unbind throws IllegalStateException.
 */
package com.ixnorex.eeskill.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorex.eeskill.R;

public class Student_List_Activity_ViewBinding implements Unbinder {
  private Student_List_Activity target;

  @UiThread
  public Student_List_Activity_ViewBinding(Student_List_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Student_List_Activity_ViewBinding(Student_List_Activity target, View source) {
    this.target = target;

    // The field name student_recycler_list differs from the view id student_list; the lookup
    // throws if that id is absent or is not a RecyclerView.
    target.student_recycler_list = Utils.findRequiredViewAsType(source, R.id.student_list, "field 'student_recycler_list'", RecyclerView.class);
    target.layout_nobatch = Utils.findRequiredViewAsType(source, R.id.layout_nobatch, "field 'layout_nobatch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Student_List_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail at the check above.
    this.target = null;

    target.student_recycler_list = null;
    target.layout_nobatch = null;
  }
}
