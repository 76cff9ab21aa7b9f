/*
 * A frame that follows the finger: on down it records the raw touch point and its own position,
 * and each move sets the position to that start plus the finger's travel, clamped to the
 * ActiveRegion rectangle when one is set. The flag is static and shared by every instance, so it
 * only tells that some MovableView is being touched.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 可以拖动的悬浮按钮：手指按在它上面时 isTouchedMovableView 为真（外层的 ViewPager 据此不拦截事件），
 * 拖动时跟着手指移动，松手后复位标记；没有拖动时按一次就是点击
 */
public class MovableView extends FrameLayout {

    public static boolean isTouchedMovableView;

    /** 按钮可以拖动的范围（父布局里的坐标） */
    public interface ActiveRegion {
        Rect getActiveRegion();
    }

    private ActiveRegion activeRegion;

    /**
     * Raw screen coordinates are used so the travel stays correct while the view itself moves
     * under the finger.
     */
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;
    private boolean dragged;

    public MovableView(Context context) {
        super(context);
    }

    public MovableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActiveRegionListener(ActiveRegion activeRegion) {
        this.activeRegion = activeRegion;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isTouchedMovableView = true;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                dragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // More than 10 px of travel on either axis marks a drag; the view still follows
                // smaller travel, and once set the mark stays until the next down.
                if (Math.abs(dx) > 10 || Math.abs(dy) > 10) {
                    dragged = true;
                }
                float x = startX + dx;
                float y = startY + dy;
                if (activeRegion != null) {
                    Rect region = activeRegion.getActiveRegion();
                    // Example: region left 0, right 1080, view width 200 and x 950 gives min(950,
                    // 880) = 880; if the region is narrower than the view, max picks region.left.
                    x = Math.max(region.left, Math.min(x, region.right - getWidth()));
                    y = Math.max(region.top, Math.min(y, region.bottom - getHeight()));
                }
                setX(x);
                setY(y);
                return true;
            case MotionEvent.ACTION_UP:
                isTouchedMovableView = false;
                if (!dragged) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                isTouchedMovableView = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
