/*
 * A horizontal list that adds a small over-scroll offset when the user keeps dragging past the
 * last item. It fires an OnLoadMoreListener when a drag released at that edge has reached the cap.
 * onTouchEvent collects the drag into width, clamps it to maxOverScroll and hands each offset to a
 * PostScrollTask through post(). Release or cancel posts 0 and resets the drag state. Touch
 * handling can be switched off, and exceptions from RecyclerView's own touch handling are
 * swallowed.
 */
package com.weltetia.common.babel.common.utils.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.corelib.utils.Log;

public class HorizontalMoreRecyclerView extends RecyclerView {

    private OnLoadMoreListener edgeListener;
    private boolean touchEnabled = true;
    /**
     * Over-scroll collected during the current drag, in pixels; reset to 1 after release or
     * cancel.
     */
    float width;
    boolean unused = false;

    /**
     * Raw X of the previous event; -1 means no reference point, so the next event reseeds it.
     */
    float mLastX;
    private int mode = 0;
    protected int mItemWidth;
    protected int maxOverScroll;
    private OnScrollListener scrollListener = new ScrollStateListener(this);

    public HorizontalMoreRecyclerView(Context context) {
        super(context);
        initView();
    }

    public HorizontalMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView(){
        this.setFocusable(false);
        this.setOnScrollListener(scrollListener);
        // 280dp is the item width snapToItem aligns to; 8dp caps the over-scroll offset.
        mItemWidth = DensityUtils.dip2px(280);
        maxOverScroll = DensityUtils.dip2px(8);
    }

    /**
     * 滑到最后一项时根据拖动距离产生回弹偏移,松手时若偏移达到上限则通知已到末尾
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if(!touchEnabled){
            try {
                // With custom handling off, events go straight to RecyclerView and any throwable
                // yields false.
                return super.onTouchEvent(event);
            } catch (Throwable throwable) {
                return false;
            }
        }

        boolean result=false;
        if(mLastX == -1) {
            mLastX = event.getRawX();
        }

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastX = event.getRawX();
                mode = 1;
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                if (Log.D) {
                    Log.d("MMM", "MotionEvent.ACTION_UP");
                }
                try {
                    if (getLayoutManager() != null) {
                        // The end action fires only if the last item is fully visible and the drag
                        // reached the cap, e.g. a cap of 24px and width 24; the offset is reset to
                        // 0 either way.
                        int lastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        if (lastVisibleItemPosition == getAdapter().getItemCount() - 1) {
                            //边界处理
                            if (width >= maxOverScroll) {
                                notifyReachedEnd();
                            }
                        }
                        postOverScroll(0);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                width = 1;
                mLastX = -1;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = 20;
                if (mode == 1) {
                    deltaX = event.getRawX() - mLastX;
                } else if (event.getPointerCount() == 2) {
                    float deltaX1 = event.getX(0) - mLastX;
                    float deltaX2 = event.getX(1) - mLastX;
                    deltaX = deltaX1 > deltaX2 ? deltaX2 : deltaX1;
                }

                deltaX = event.getRawX() - mLastX;
                if (Log.D) {
                    Log.d("MMM", "=> getRawX : " + event.getRawX() + " | mLastX : " + mLastX + " | deltaX ：" + deltaX);
                }

                mLastX = event.getRawX();

                try {
                    if (getLayoutManager() != null) {
                        int lastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastCompletelyVisibleItemPosition();
                        if (lastVisibleItemPosition == getAdapter().getItemCount() - 1) {
                            // A leftward drag (negative deltaX) grows the offset at two thirds of
                            // the finger distance, e.g. a 6px move adds 4; only the top is
                            // clamped, so dragging right shrinks it.
                            width += -deltaX / 1.5f;
                            if (width > maxOverScroll) {
                                width = maxOverScroll;
                            }
                            postOverScroll((int) width);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                mLastX = event.getRawX();
                mode = 2;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (Log.D) {
                    Log.d("MMM", "MotionEvent.ACTION_CANCEL");
                }
                // Cancel falls through to default, which also resets mLastX and width.
                postOverScroll(0);
            default:
                postOverScroll(0);
                mLastX = -1;
                width = 1;
                break;
        }

        //忽略父类处理触摸事件时抛出的异常
        try {
            // If RecyclerView throws, result stays false, and returning from finally discards the
            // exception.
            result = super.onTouchEvent(event);
        } catch (Throwable throwable) {

        } finally {
            return result;
        }
    }

    private void notifyReachedEnd(){
        if(edgeListener!=null){
            edgeListener.onTriggered();
        }
    }

    private void postOverScroll(int offsetX) {
        post(new PostScrollTask(this, offsetX));
    }

    /**
     * 对齐到item
     */
    final void snapToItem() {
        // Assumes an attached child and a LinearLayoutManager. With mItemWidth 560px, a
        // first-child left of -200 is within half (280), so the list scrolls back by 200. A left
        // of -300 scrolls forward by 260 unless the last item is already visible, in which case
        // the list stays put.
        final int childLeft = this.getChildAt(0).getLeft();
        if (childLeft != 0) {
            if (Math.abs(childLeft) > (mItemWidth >> 1)) {
                LinearLayoutManager layoutManager = (LinearLayoutManager) getLayoutManager();
                if (layoutManager.findLastVisibleItemPosition() < getAdapter().getItemCount() - 1) {
                    this.smoothScrollBy(mItemWidth - Math.abs(childLeft), 0);
                }
            } else {
                this.smoothScrollBy(-Math.abs(childLeft), 0);
            }
        }
    }

    public void setTouchEnabled(boolean enabled){
        this.touchEnabled=enabled;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener){
        this.edgeListener=listener;
    }

    public interface OnLoadMoreListener{
        void onTriggered();
    }
}
