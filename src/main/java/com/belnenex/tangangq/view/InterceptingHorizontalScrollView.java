/*
 * A HorizontalScrollView whose touch interception is off until setOnInterceptTouchEvent(true)
 * enables it. While it is off, gestures go to its children.
 */
package com.belnenex.tangangq.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

public class InterceptingHorizontalScrollView extends HorizontalScrollView {

    public InterceptingHorizontalScrollView(Context context) {
        super(context);
    }

    public InterceptingHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptingHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts as false, so the view does not intercept until the setter turns this on.
     */
    private boolean intercept;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // When the flag is off, returning false never claims the gesture, so child views keep
        // getting the touch stream.
        if (intercept) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    public void setOnInterceptTouchEvent(boolean intercept){
        this.intercept = intercept;
    }
}
