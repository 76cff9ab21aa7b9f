/*
 * Moves this layout up by slideDistance when the user drags upward past the touch slop, and moves
 * it back down on a downward drag. dispatchTouchEvent watches every touch without consuming it,
 * tracks a drag anchor and direction, and calls hideHeader or showHeader, which animate
 * translationY over 300 ms. The animator listeners set isAnimStart while an animation runs, which
 * blocks another from starting. AnimLayoutListener resizes the layout so it still fills its parent
 * after sliding.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import com.weltetia.jdsdk.utils.DPIUtil;

public class AnimRelativeLayout extends RelativeLayout {

    /**
     * Pixels the layout moves up when hidden. While it is 0, layout correction is skipped and the
     * animations do not move anything.
     */
    int slideDistance;//滑动距离
    /**
     * 较上一次滑动超过该距离才触发滑动
     */
    private int touchSlop;
    private ObjectAnimator slideAnimator;

    /**
     * Parent height the layout params were last computed for; AnimLayoutListener and
     * PostLayoutRunnable write it.
     */
    int parentHeight;
    int titleHeight = DPIUtil.dip2px(49);
    private boolean touchLocked = false;
    //滑动手势处理--开始
    /**
     * header的移动属性
     */
    private boolean isHidden = false;//用来标记头部是否隐藏
    /**
     * Set and cleared by the animator listeners; while true, hideHeader and showHeader do nothing.
     */
    boolean isAnimStart = false; //是否已经开始执行动画
    /**
     * 头部当前是否处于显示状态
     */
    private boolean isShow = true;
    /**
     * 上一次移动事件距离屏幕顶部的距离
     * 当event为up或者cancel的时候清除 距离
     */
    private int downY = 0;
    /**
     * 上一次点击y值
     */
    private int lastY = 0;
    private int lastX = 0;
    private int scrollDirection = 1; //正数向下， 负数向上

    public AnimRelativeLayout(Context context) {
        super(context);
        this.init();
    }

    public AnimRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.init();
    }

    private void init() {
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        getViewTreeObserver().addOnGlobalLayoutListener(new AnimLayoutListener(this));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //根据手势处理header的显示和隐藏
        switch (ev.getAction()) {

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                lastY = -1;
                lastX = -1;
                break;

            case MotionEvent.ACTION_DOWN:
                // Re-syncs isHidden with where the last animation left translationY. A negative
                // value counts as hidden, and zero or more counts as shown.
                if (slideAnimator != null && slideAnimator.getAnimatedValue() != null && slideAnimator.getAnimatedValue() instanceof Float) {
                    if ((Float) slideAnimator.getAnimatedValue() < 0 && !isHidden) {
                        isHidden = true;
                    } else if ((Float) slideAnimator.getAnimatedValue() >= 0 && isHidden) {
                        isHidden = false;
                    }
                }
                downY = (int) ev.getRawY();
                lastY = (int) ev.getRawY();
                lastX = (int) ev.getRawX();
                break;

            case MotionEvent.ACTION_MOVE:
                // delta is the travel since the anchor downY. dY and dX are the step since the
                // previous event and only decide whether the move is vertical.
                int delta = (int) ev.getRawY() - downY;
                int dY = (int) ev.getRawY() - lastY;
                int dX = (int) ev.getRawX() - lastX;
                //仅处理竖向滑动
                if (Math.abs(dY) > Math.abs(dX)) {
                    // With touchSlop 24 and downY 800, a finger at 830 gives delta 30 and shows a
                    // hidden layout, while one at 770 gives -30 and hides a shown one. The anchor
                    // moves only if an animation really started.
                    if ((delta > touchSlop) && isHidden && !touchLocked) {
                        isHidden = false;
                        boolean showHeader = showHeader();
                        if (showHeader) {
                            downY = (int) ev.getRawY();
                        }
                    } else if ((delta < -touchSlop) && !isHidden && !touchLocked) {
                        isHidden = true;
                        boolean hideHeader = hideHeader();
                        if (hideHeader) {
                            downY = (int) ev.getRawY();
                        }
                    }
                }
                // A change of sign against scrollDirection re-anchors downY, so travel in the old
                // direction does not count toward the slop in the new one. scrollDirection is
                // updated only on such a flip.
                int newScrollDirection = (int) ev.getRawY() - lastY;
                if (newScrollDirection != 0) {
                    if ((newScrollDirection > 0 && scrollDirection < 0) || (newScrollDirection < 0 && scrollDirection > 0)) {
                        //滑动方向突然改变，清除上次消耗距离
                        downY = (int) ev.getRawY();
                        scrollDirection = newScrollDirection;
                    }
                }
                lastY = (int) ev.getRawY();
                lastX = (int) ev.getRawX();
                break;
        }
        // Always passes the event on, so children still receive every touch.
        return super.dispatchTouchEvent(ev);
    }

    public final void setSlideDistance(int slideDistance) {
        this.slideDistance = slideDistance;
    }

    public final void setTouchLocked(boolean locked) {
        this.touchLocked = locked;
    }

    /**
     * Clears the touch state and the lock, then animates back to shown only if the layout is
     * currently hidden and no animation is running.
     */
    public final void reset() {
        downY = -1;
        lastY = -1;
        scrollDirection = 1;
        touchLocked = false;
        isHidden = false;
        showHeader();
    }

    /**
     * 隐藏动画，但是此方法并不修改游标
     */
    private boolean hideHeader() {
        // Returns true only when an animation was started; the caller then re-anchors downY.
        if (!isAnimStart && isShow) {
            isShow = false;
            slideAnimator = ObjectAnimator.ofFloat(this, "translationY", 0, -slideDistance).setDuration(300);
            slideAnimator.removeAllListeners();
            slideAnimator.addListener(new HideAnimatorListener(AnimRelativeLayout.this));
            slideAnimator.start();
            return true;
        }

        return false;
    }

    /**
     * 显示动画，但是此方法并不修改游标
     */
    private boolean showHeader() {
        if (!isAnimStart && !isShow) {
            isShow = true;
            slideAnimator = ObjectAnimator.ofFloat(this, "translationY", -slideDistance, 0).setDuration(300);
            slideAnimator.removeAllListeners();
            slideAnimator.addListener(new ShowAnimatorListener(AnimRelativeLayout.this));
            slideAnimator.start();
        } else {
            return false;
        }
        return true;
    }
}
