/*
 * A ViewPager whose finger swipes can be turned off with setAllowedSwipeDirection(none); pages can
 * still be changed from code.
 */
package com.ixnorex.eeskill.Helper;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager whose swiping can be switched off, so that only the test's buttons change page.
 */
public class CustomViewPager extends ViewPager {
    public enum SwipeDirection {
        all, none
    }

    private SwipeDirection direction = SwipeDirection.all;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With none, the pager neither consumes touches here nor intercepts them from its children
        // below, so buttons inside a page still get their taps.
        return direction != SwipeDirection.none && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return direction != SwipeDirection.none && super.onInterceptTouchEvent(event);
    }
}
