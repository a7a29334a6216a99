/*
 * ViewPager that can block paging in two ways: a global enabled flag and a SwipeDirection policy.
 * Both touch overrides pass an event to ViewPager only when paging is enabled and IsSwipeAllowed
 * accepts it. Otherwise they return false, so the pager neither scrolls nor takes the gesture from
 * its children. The direction starts as none, which blocks every swipe until
 * setAllowedSwipeDirection is called.
 */
package com.jaltetix.phc_health;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Toast;

public class CustomViewPager extends ViewPager {

    private boolean enabled;
    /**
     * The x position of the last ACTION_DOWN, recorded by IsSwipeAllowed and read by both swipe
     * checks.
     */
    private float initialXValue;
    private SwipeDirection direction;
    Context context;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.enabled = true;
        this.direction = SwipeDirection.none;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.enabled && IsSwipeAllowed(event)) {
            return super.onTouchEvent(event);
        }

        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (this.enabled && IsSwipeAllowed(event)) {
            return super.onInterceptTouchEvent(event);
        }

        return false;
    }

    public void setPagingEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Compares the event's x with the last down position. A move of more than 100 px shows a
     * toast, and the method returns true only for a leftward move. For example, down at 300 and
     * now at 150 gives -150, so it returns true.
     */
    public boolean detectSwipeToRight(MotionEvent event) {
        float downX = initialXValue;
        float deltaX = 0;
        boolean isRightToLeftSwipe = false;
        try {
            deltaX = event.getX() - downX;
            if (Math.abs(deltaX) > 100 ) {
                if (deltaX > 0) {
                    //Left to Right Swipe Action
                    Toast.makeText( context, "Left to right swipe done", Toast.LENGTH_LONG).show();
                }
                else
                {
                    //Right to Left Swipe Action
                    isRightToLeftSwipe = true;
                    Toast.makeText( context, "Right to Left swipe done", Toast.LENGTH_LONG).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return isRightToLeftSwipe;
    }


    private boolean IsSwipeAllowed(MotionEvent event)
    {
        if(this.direction == SwipeDirection.all)
        {
            return true;
        }

        if(this.direction == SwipeDirection.none )
        {
            return false; // disable any swipe
        }

        // The start position is recorded only under the left and right policies, because all and
        // none return before reaching this point.
        if(event.getAction() == MotionEvent.ACTION_DOWN)
        {
            initialXValue = event.getX();
            return true;
        }

        if(event.getAction() == MotionEvent.ACTION_MOVE)
        {
            try
            {
                // The direction names the finger movement to block. For example, with right, down
                // at 100 and a move to 160 give a diff of 60, so the move is refused.
                float diffX = event.getX() - initialXValue;
                if (diffX > 0 && direction == SwipeDirection.right)
                {
                    return false; // swipe from left to right detected
                }
                else if (diffX < 0 && direction == SwipeDirection.left)
                {
                    return false; // swipe from right to left detected
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Up, cancel and any moves not refused above pass through to ViewPager.
        return true;
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.direction = direction;
    }

}
