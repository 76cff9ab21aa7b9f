/*
 * Tracks finger movement on the list to implement pull-up-to-load. While the list is at its end,
 * upward drags grow the footer by two thirds of the finger travel, capped at 150dp, and the footer
 * text switches when the height crosses PULL_NEXT_FOOTER_HEIGHT. On release the listener either
 * starts the next page or shrinks the footer back. It always returns false, so the list still
 * handles the touch itself.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

class CommonPullLoadTouchListener implements View.OnTouchListener {

    final MiaoShaCommonPullRefreshListView listView;

    CommonPullLoadTouchListener(MiaoShaCommonPullRefreshListView listView) {
        this.listView = listView;
    }

    /**
     * Last raw Y seen; -1 marks it unknown, and the next event reseeds it.
     */
    float mLastY;
    /**
     * Current pulled footer height in pixels, reset to 1 at the end of each gesture.
     */
    float height;

    private final int pullLoadThreshold = DPIUtil.dip2px(150.0F);
    /**
     * Stays true while the height is at or above the threshold, so the footer text changes once
     * per crossing rather than on every move.
     */
    private boolean pullNextArmed = false;

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (mLastY == -1) {
            mLastY = event.getRawY();
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // deltaY is negative when the finger moves up, so subtracting it grows the height;
                // a 30px upward move adds 20px.
                final float deltaY = event.getRawY() - mLastY;
                mLastY = event.getRawY();
                if (listView.mCurrentState == 0 && listView.mEnablePullLoad
                        && listView.errorFooter != null) {
                    // 滚动至底部或footer已拉出时才计算拉动高度
                    if (isNearEnd() || height > 1) {
                        height -= deltaY / 1.5F;
                        if (height > pullLoadThreshold) {
                            height = pullLoadThreshold;
                        }
                        listView.updateFooterHeight(height > pullLoadThreshold ? pullLoadThreshold : (int) height);

                        // 根据是否超过PULL_NEXT_FOOTER_HEIGHT切换footer文字
                        if (height >= listView.PULL_NEXT_FOOTER_HEIGHT && !pullNextArmed) {
                            pullNextArmed = true;
                            listView.setFooterText(-2);
                        } else if (height < listView.PULL_NEXT_FOOTER_HEIGHT && pullNextArmed) {
                            pullNextArmed = false;
                            listView.setFooterText(-1);
                        }
                    }
                }

                break;
            default:
                // Every action other than down and move, such as up or cancel, ends the gesture
                // here.
                mLastY = -1;
                if (listView.mEnablePullLoad) {
                    if (isNearEnd()) {
                        // The next page loads only when the pull reached the threshold and the
                        // footer is laid out taller than 1px; otherwise the footer is shrunk back.
                        if (height >= listView.PULL_NEXT_FOOTER_HEIGHT && listView.errorFooter.getHeight() > 1) {
                            listView.startNext();
                        } else {
                            listView.updateFooterHeight();
                        }
                    } else {
                        listView.updateFooterHeight();
                    }
                }
                height = 1;
                break;
        }

        return false;
    }

    /**
     * 判断是否已滑动到列表底部
     */
    public boolean isNearEnd() {
        // count is the last adapter index, and near end means the last visible position is within
        // one of it; with 20 items, positions 18 and 19 qualify.
        int count = listView.getRefreshableView().getCount() - 1;

        return (Math.abs(listView.getRefreshableView().getLastVisiblePosition() - count) <= 1);
    }

}
