/*
 * Binds the practical test pager's navigation buttons, counter texts, root layout, review grid,
 * check box and camera surface from a view tree into the activity's fields, and nulls them all
 * again on unbind. The one-argument constructor searches the activity window's decor view, so the
 * content view must be set first. Unbind may run only once per binder.
 */
package com.ixnorex.eeskill.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorex.eeskill.R;

public class TestPager_Practical_ViewBinding implements Unbinder {
  private TestPager_Practical target;

  @UiThread
  public TestPager_Practical_ViewBinding(TestPager_Practical target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestPager_Practical_ViewBinding(TestPager_Practical target, View source) {
    this.target = target;

    // The previous and next controls are typed as AppCompatButton, so the layout views with these
    // ids must be that class or a subclass, or binding throws.
    target.img_previousbtn = Utils.findRequiredViewAsType(source, R.id.img_previousbtn, "field 'img_previousbtn'", AppCompatButton.class);
    target.img_nextbtn = Utils.findRequiredViewAsType(source, R.id.img_nextbtn, "field 'img_nextbtn'", AppCompatButton.class);
    target.submittesttxt = Utils.findRequiredViewAsType(source, R.id.submittesttxt, "field 'submittesttxt'", TextView.class);
    target.quesRemaintxt = Utils.findRequiredViewAsType(source, R.id.quesRemaintxt, "field 'quesRemaintxt'", TextView.class);
    target.quesmarkreviewtxt = Utils.findRequiredViewAsType(source, R.id.quesmarkreviewtxt, "field 'quesmarkreviewtxt'", TextView.class);
    target.quesattemptedtxt = Utils.findRequiredViewAsType(source, R.id.quesattemptedtxt, "field 'quesattemptedtxt'", TextView.class);
    target.activity_test_pager = Utils.findRequiredViewAsType(source, R.id.activity_test_pager, "field 'activity_test_pager'", RelativeLayout.class);
    target.quesskippedtxt = Utils.findRequiredViewAsType(source, R.id.quesskippedtxt, "field 'quesskippedtxt'", TextView.class);
    // The field cameraView is bound to the id CameraView; the lookup goes by the id, so only the
    // layout's spelling of the id matters here.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.CameraView, "field 'cameraView'", SurfaceView.class);
    target.reviewgridView = Utils.findRequiredViewAsType(source, R.id.reviewgridView, "field 'reviewgridView'", GridView.class);
    target.img_checkbtn = Utils.findRequiredViewAsType(source, R.id.img_checkbtn, "field 'img_checkbtn'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestPager_Practical target = this.target;
    // Throws on a second call, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared here, so the activity holds no view references
    // after unbinding.
    target.img_previousbtn = null;
    target.img_nextbtn = null;
    target.submittesttxt = null;
    target.quesRemaintxt = null;
    target.quesmarkreviewtxt = null;
    target.quesattemptedtxt = null;
    target.activity_test_pager = null;
    target.quesskippedtxt = null;
    target.cameraView = null;
    target.reviewgridView = null;
    target.img_checkbtn = null;
  }
}
