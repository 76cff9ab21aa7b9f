/*
 * Turns a touch stream into either a drag or a click. ACTION_DOWN records the finger position, the
 * view position and the parent. ACTION_MOVE starts dragging once the summed finger offset passes
 * the system touch slop, then moves the view while keeping it inside the parent. ACTION_UP either
 * snaps the view to the nearer side or calls performClick. The down fields and the dragging flag
 * carry across these events, so a gesture must begin with ACTION_DOWN.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * 可拖动的图标：按住拖动，松手后贴到父布局左边或右边；没有拖动时当作点击
 */
public class DragImageView extends ImageView {

    /**
     * Captured on each ACTION_DOWN. It is null when the parent is not a ViewGroup; then side
     * snapping is skipped and clamping keeps only the lower bound of 0.
     */
    protected ViewGroup mParent;

    private final int touchSlop;
    private boolean dragging;
    private float downRawX;
    private float downRawY;
    private float startX;
    private float startY;

    public DragImageView(Context context) {
        this(context, null);
    }

    public DragImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mParent = getParent() instanceof ViewGroup ? (ViewGroup) getParent() : null;
                dragging = false;
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                startX = getX();
                startY = getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // The slop test sums both axes: a move of 5 across and 4 down counts as 9.
                if (!dragging && Math.abs(dx) + Math.abs(dy) > touchSlop) {
                    dragging = true;
                    createDragImage();
                }
                if (dragging) {
                    // Offsets are measured from the raw down point and added to the view's start
                    // position, so the view follows the finger wherever it was grabbed.
                    setX(correntionFactorX((int) (startX + dx)));
                    setY(correntionFactorY((int) (startY + dy)));
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    stickToSide();
                } else {
                    // A gesture that never passed the slop counts as a click.
                    performClick();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    stickToSide();
                }
                dragging = false;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** 开始拖动：图标放到最上层 */
    public void createDragImage() {
        bringToFront();
    }

    /** 松手后贴到较近的一边 */
    private void stickToSide() {
        if (mParent == null) {
            return;
        }
        int parentWidth = mParent.getWidth();
        // Compares the view's centre with the parent's centre. In a 1080-wide parent, a 100-wide
        // view at x 500 has a centre of 550, which is not below 540, so it moves right to 980
        // minus the right padding.
        if (getX() + getWidth() / 2 < parentWidth / 2) {
            setX(getParentPaddingLeft());
        } else {
            setX(parentWidth - getWidth() - getParentPaddingRight());
        }
    }

    /** 水平位置限制在父布局内 */
    protected int correntionFactorX(int x) {
        int max = mParent != null ? mParent.getWidth() - getWidth() : x;
        // The range is 0 to the parent width minus the view width, so a view wider than its parent
        // ends up at 0.
        return Math.max(0, Math.min(x, max));
    }

    /** 竖直位置限制在父布局内 */
    protected int correntionFactorY(int y) {
        int max = mParent != null ? mParent.getHeight() - getHeight() : y;
        return Math.max(0, Math.min(y, max));
    }

    protected int getParentPaddingLeft() {
        return mParent != null ? mParent.getPaddingLeft() : 0;
    }

    protected int getParentPaddingRight() {
        return mParent != null ? mParent.getPaddingRight() : 0;
    }
}
