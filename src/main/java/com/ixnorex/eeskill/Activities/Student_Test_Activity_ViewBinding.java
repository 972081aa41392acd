/*
 * Looks up each view the student test screen needs in a given view tree and stores it directly in
 * the activity's fields, then clears those fields again on unbind. One constructor uses the
 * activity window's decor view as the tree; the other accepts any root view. Either way, the
 * layout must already be inflated. Each binder instance serves a single unbind call: it keeps the
 * activity only until unbind, which nulls every field it set and refuses a second call.
 */
package com.ixnorex.eeskill.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorex.eeskill.R;

/**
 * The activity fields written below are assigned directly from this class, so they must not be
 * private in the activity.
 */
public class Student_Test_Activity_ViewBinding implements Unbinder {
  private Student_Test_Activity target;

  /**
   * Searches the whole window, so call this only after setContentView; otherwise the required
   * lookups find nothing and throw.
   */
  @UiThread
  public Student_Test_Activity_ViewBinding(Student_Test_Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The source can be any ancestor of the views. The lookups are independent of each other, so
   * their order does not matter.
   */
  @UiThread
  public Student_Test_Activity_ViewBinding(Student_Test_Activity target, View source) {
    this.target = target;

    // Each required lookup throws an exception whose message includes the quoted field description
    // when the id is absent under source or its view has another type. Fields assigned before the
    // failing line stay set.
    target.txt_studentname = Utils.findRequiredViewAsType(source, R.id.txt_studentname, "field 'txt_studentname'", TextView.class);
    target.txt_enroll_no = Utils.findRequiredViewAsType(source, R.id.txt_enroll_no, "field 'txt_enroll_no'", TextView.class);
    target.txt_batchid = Utils.findRequiredViewAsType(source, R.id.txt_batchid, "field 'txt_batchid'", TextView.class);
    target.txt_header_studentname = Utils.findRequiredViewAsType(source, R.id.txt_header_studentname, "field 'txt_header_studentname'", TextView.class);
    target.txt_header_enroll_no = Utils.findRequiredViewAsType(source, R.id.txt_header_enroll_no, "field 'txt_header_enroll_no'", TextView.class);
    target.txt_header_batchid = Utils.findRequiredViewAsType(source, R.id.txt_header_batchid, "field 'txt_header_batchid'", TextView.class);
    // Most ids below come in a plain and a forpractical pair, each bound to its own field, so the
    // layout must contain both members of every pair.
    target.layout_notest = Utils.findRequiredViewAsType(source, R.id.layout_notest, "field 'layout_notest'", LinearLayout.class);
    target.layout_testdata = Utils.findRequiredViewAsType(source, R.id.layout_testdata, "field 'layout_testdata'", RelativeLayout.class);
    target.layout_testdataforpractical = Utils.findRequiredViewAsType(source, R.id.layout_testdataforpractical, "field 'layout_testdataforpractical'", RelativeLayout.class);
    // viewID uses the untyped lookup, so any View subclass with this id is accepted.
    target.viewID = Utils.findRequiredView(source, R.id.viewID, "field 'viewID'");
    target.txt_testname = Utils.findRequiredViewAsType(source, R.id.txt_testname, "field 'txt_testname'", TextView.class);
    target.txt_testnameforpractical = Utils.findRequiredViewAsType(source, R.id.txt_testnameforpractical, "field 'txt_testnameforpractical'", TextView.class);
    target.txt_marks = Utils.findRequiredViewAsType(source, R.id.txt_marks, "field 'txt_marks'", TextView.class);
    target.txt_marksforpractical = Utils.findRequiredViewAsType(source, R.id.txt_marksforpractical, "field 'txt_marksforpractical'", TextView.class);
    target.txt_time = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txt_time'", TextView.class);
    target.txt_timeforpractical = Utils.findRequiredViewAsType(source, R.id.txt_timeforpractical, "field 'txt_timeforpractical'", TextView.class);
    target.txt_expirydate = Utils.findRequiredViewAsType(source, R.id.txt_expirydate, "field 'txt_expirydate'", TextView.class);
    target.txt_expirydateforpractical = Utils.findRequiredViewAsType(source, R.id.txt_expirydateforpractical, "field 'txt_expirydateforpractical'", TextView.class);
    target.txt_start = Utils.findRequiredViewAsType(source, R.id.txt_start, "field 'txt_start'", TextView.class);
    target.txt_startforpractical = Utils.findRequiredViewAsType(source, R.id.txt_startforpractical, "field 'txt_startforpractical'", TextView.class);
    target.testtypeforpractical = Utils.findRequiredViewAsType(source, R.id.testtypeforpractical, "field 'testtypeforpractical'", TextView.class);
    target.testtype = Utils.findRequiredViewAsType(source, R.id.testtype, "field 'testtype'", TextView.class);
    target.txt_startdate = Utils.findRequiredViewAsType(source, R.id.txt_startdate, "field 'txt_startdate'", TextView.class);
    target.txt_startdateforpractical = Utils.findRequiredViewAsType(source, R.id.txt_startdateforpractical, "field 'txt_startdateforpractical'", TextView.class);
  }

  /**
   * Unbinding only clears the activity's fields and leaves the views themselves untouched; an
   * override of this method must call super.
   */
  @Override
  @CallSuper
  public void unbind() {
    Student_Test_Activity target = this.target;
    // A second unbind finds target already null and throws, which exposes duplicate teardown
    // calls.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binder stops keeping the activity reachable, and any
    // later call fails at the check above.
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added to the constructor
    // must also be cleared in this list, or the activity keeps holding that view after unbind.
    target.txt_studentname = null;
    target.txt_enroll_no = null;
    target.txt_batchid = null;
    target.txt_header_studentname = null;
    target.txt_header_enroll_no = null;
    target.txt_header_batchid = null;
    target.layout_notest = null;
    target.layout_testdata = null;
    target.layout_testdataforpractical = null;
    target.viewID = null;
    target.txt_testname = null;
    target.txt_testnameforpractical = null;
    target.txt_marks = null;
    target.txt_marksforpractical = null;
    target.txt_time = null;
    target.txt_timeforpractical = null;
    target.txt_expirydate = null;
    target.txt_expirydateforpractical = null;
    target.txt_start = null;
    target.txt_startforpractical = null;
    target.testtypeforpractical = null;
    target.testtype = null;
    target.txt_startdate = null;
    target.txt_startdateforpractical = null;
  }
}
