/*
 * Performs the same binding as the practical pager's binder, but for the plain pager activity and
 * without the camera surface. It finds the navigation buttons, check box, review grid, counter
 * texts and root layout and writes them into the activity's fields. Unbind nulls the same fields
 * and throws if it is called twice.
 */
package com.ixnorex.eeskill.Activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixnorex.eeskill.R;

public class TestPager_ViewBinding implements Unbinder {
  private TestPager target;

  @UiThread
  public TestPager_ViewBinding(TestPager target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Looks up ten views under source. If any id is missing or has a different type, the exception
   * stops the constructor, and fields set before it stay assigned.
   */
  @UiThread
  public TestPager_ViewBinding(TestPager target, View source) {
    this.target = target;

    target.img_previousbtn = Utils.findRequiredViewAsType(source, R.id.img_previousbtn, "field 'img_previousbtn'", AppCompatButton.class);
    target.img_checkbtn = Utils.findRequiredViewAsType(source, R.id.img_checkbtn, "field 'img_checkbtn'", CheckBox.class);
    target.img_nextbtn = Utils.findRequiredViewAsType(source, R.id.img_nextbtn, "field 'img_nextbtn'", AppCompatButton.class);
    target.submittesttxt = Utils.findRequiredViewAsType(source, R.id.submittesttxt, "field 'submittesttxt'", TextView.class);
    target.reviewgridView = Utils.findRequiredViewAsType(source, R.id.reviewgridView, "field 'reviewgridView'", GridView.class);
    target.quesRemaintxt = Utils.findRequiredViewAsType(source, R.id.quesRemaintxt, "field 'quesRemaintxt'", TextView.class);
    target.quesmarkreviewtxt = Utils.findRequiredViewAsType(source, R.id.quesmarkreviewtxt, "field 'quesmarkreviewtxt'", TextView.class);
    target.quesattemptedtxt = Utils.findRequiredViewAsType(source, R.id.quesattemptedtxt, "field 'quesattemptedtxt'", TextView.class);
    target.quesskippedtxt = Utils.findRequiredViewAsType(source, R.id.quesskippedtxt, "field 'quesskippedtxt'", TextView.class);
    target.activity_test_pager = Utils.findRequiredViewAsType(source, R.id.activity_test_pager, "field 'activity_test_pager'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TestPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call fail at the null check above.
    this.target = null;

    target.img_previousbtn = null;
    target.img_checkbtn = null;
    target.img_nextbtn = null;
    target.submittesttxt = null;
    target.reviewgridView = null;
    target.quesRemaintxt = null;
    target.quesmarkreviewtxt = null;
    target.quesattemptedtxt = null;
    target.quesskippedtxt = null;
    target.activity_test_pager = null;
  }
}
