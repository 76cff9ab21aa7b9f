/*
 * Turns extra leftward dragging into a growing footer width once the last item is fully visible,
 * and fires a footer-click callback if the finger lifts after that width reaches its cap.
 * onTouchEvent keeps the previous raw x in mLastX and the accumulated footer width in width. It
 * posts each new width through resetMoreView and resets both values after an up or cancel, so the
 * next gesture starts fresh. setGoRedirect turns the behaviour off, and setFooterClickListener
 * supplies the callback that jump invokes.
 */
package com.weltetia.app.mall.home.floor.view.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.weltetia.app.mall.personel.view.HorizontalRecyclerView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MallFloor_Rank_RecyclerView extends HorizontalRecyclerView {

    /**
     * Cap on the footer width in pixels; reaching it during a drag is what arms the callback on
     * release.
     */
    private static final int FOOTER_WIDTH = DPIUtil.dip2px(8);
    /**
     * A value of -1 means there is no anchor, so the next event takes its own raw x as the anchor.
     */
    private float mLastX;
    /**
     * Starts at 0 and is set to 1 after each gesture; it can drop lower when the drag turns right,
     * since only the upper bound is clamped.
     */
    private float width;
    private boolean goRedirect = true;    //是否启用拖动到底部触发footer点击
    private FooterClickListener footerClickListener;

    public MallFloor_Rank_RecyclerView(Context context) {
        this(context, null);
    }

    public MallFloor_Rank_RecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MallFloor_Rank_RecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);
    }

    /**
     * 滑到最后一项后继续左拖, 拖动距离达到footer宽度时松手触发footer点击
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, no footer tracking happens and the event goes straight to normal scroll
        // handling.
        if (!goRedirect) {
            return super.onTouchEvent(event);
        }
        if (mLastX == -1) {
            mLastX = event.getRawX();
        }
        float deltaX;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = event.getRawX() - mLastX;
                if (Log.D) {
                    Log.d("MMM", "=> getRawX : " + event.getRawX() + " | mLastX : " + mLastX + " | deltaX ：" + deltaX);
                }
                mLastX = event.getRawX();
                try {
                    // The cast and the getAdapter call may throw, for example with a non-linear
                    // layout manager or no adapter; the catch only logs, so the event still
                    // reaches super.
                    if (getLayoutManager() != null && ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition() == getAdapter().getItemCount() - 1) {
                        // A leftward drag gives a negative deltaX, so the width grows, damped by
                        // 1.5: a 6 px move left adds 4 px, until the value is clamped at
                        // FOOTER_WIDTH.
                        width += -deltaX / 1.5f;
                        if (width > FOOTER_WIDTH) {
                            width = FOOTER_WIDTH;
                        }
                        resetMoreView((int) width);
                    }
                } catch (Exception e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (Log.D) {
                    Log.d("MMM", "MotionEvent.ACTION_UP");
                }
                try {
                    if (getLayoutManager() != null){
                        // Fires only if the list still ends at its last item and the footer
                        // reached the full cap; the footer is collapsed to 0 either way.
                        if (((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition() == getAdapter().getItemCount() -1 && width >= FOOTER_WIDTH) {
                            jump();
                        }
                        resetMoreView(0);
                    }
                } catch (Exception e) {
                    if (Log.E) {
                        e.printStackTrace();
                    }
                }
                width = 1;
                mLastX = -1;
                break;
            // There is no break here, so cancel falls into default, which also resets the footer,
            // the anchor and the width.
            case MotionEvent.ACTION_CANCEL:
                if (Log.D) {
                    Log.d("MMM", "MotionEvent.ACTION_CANCEL");
                }
                resetMoreView(0);
            default:
                resetMoreView(0);
                mLastX = -1;
                width = 1;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Another pointer going down re-anchors mLastX, so the next move is measured from
                // this event.
                mLastX = event.getRawX();
                break;
        }

        // Both paths hand the event to the parent, so normal scrolling continues alongside footer
        // tracking.
        return super.onTouchEvent(event);
    }

    /**
     * 通知footer点击
     */
    private void jump() {
        if (footerClickListener != null) {
            footerClickListener.onFooterClick();
        }
    }

    private void resetMoreView(int footerWidth) {
        // The width change runs later on the view's message queue rather than inside touch
        // dispatch.
        post(new ResetMoreViewRunnable(this, footerWidth));
    }

    public void setGoRedirect(boolean goRedirect) {
        this.goRedirect = goRedirect;
    }

    public interface FooterClickListener {
        void onFooterClick();
    }

    public void setFooterClickListener(FooterClickListener footerClickListener) {
        this.footerClickListener = footerClickListener;
    }
}
