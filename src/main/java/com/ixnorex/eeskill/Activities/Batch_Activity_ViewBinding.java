/*
 * Connects Batch_Activity's six view fields to the views with matching ids and disconnects them
 * again. The one-argument constructor searches the activity window's decor view, so it only works
 * once the layout has been set; the two-argument form searches any given root. unbind nulls the
 * fields and may be called once.
 */
package com.ixnorex.eeskill.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorex.eeskill.R;

public class Batch_Activity_ViewBinding implements Unbinder {
  private Batch_Activity target;

  @UiThread
  public Batch_Activity_ViewBinding(Batch_Activity target) {
    // Uses the window's top-level view as the search root for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Batch_Activity_ViewBinding(Batch_Activity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent from the layout or
    // the view is not of the given type.
    target.txt_assessorname_header = Utils.findRequiredViewAsType(source, R.id.txt_assessorname_header, "field 'txt_assessorname_header'", TextView.class);
    target.txt_assessorcode_header = Utils.findRequiredViewAsType(source, R.id.txt_assessorcode_header, "field 'txt_assessorcode_header'", TextView.class);
    target.txt_assessorname = Utils.findRequiredViewAsType(source, R.id.txt_assessorname, "field 'txt_assessorname'", TextView.class);
    target.txt_assessorcode = Utils.findRequiredViewAsType(source, R.id.txt_assessorcode, "field 'txt_assessorcode'", TextView.class);
    target.batch_list = Utils.findRequiredViewAsType(source, R.id.batch_list, "field 'batch_list'", RecyclerView.class);
    target.layout_nobatch = Utils.findRequiredViewAsType(source, R.id.layout_nobatch, "field 'layout_nobatch'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Batch_Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the check above.
    this.target = null;

    target.txt_assessorname_header = null;
    target.txt_assessorcode_header = null;
    target.txt_assessorname = null;
    target.txt_assessorcode = null;
    target.batch_list = null;
    target.layout_nobatch = null;
  }
}
