/*
 * Touch listener that lets the user drag the list footer upward at the bottom of the list to ask
 * for the next page. Each move event grows a tracked height, clamps it to 150 dp, pushes it to the
 * list, and flips the footer text when the height crosses FOOTER_HEIGHT. Any action other than
 * down or move ends the gesture: it either starts the next load or collapses the footer, then
 * resets the height. It never consumes events, so the list keeps scrolling normally.
 */
package com.weltetia.app.mall.miaosha;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

final class FooterTouchListener implements View.OnTouchListener {
    final MiaoShaPullToRefreshListView listView;

    /**
     * Current drag height in px. It is reset to 1 at the end of each gesture.
     */
    float height;
    /**
     * Raw Y of the previous event. A value of -1 marks that no gesture is in progress.
     */
    float mLastY;
    private final int maxFooterHeight;
    private boolean footerTextReady;

    FooterTouchListener(MiaoShaPullToRefreshListView miaoShaPullToRefreshListView) {
        this.listView = miaoShaPullToRefreshListView;
        this.maxFooterHeight = DPIUtil.dip2px(150.0f);
        this.footerTextReady = false;
    }

    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // After a gesture ends, mLastY is -1, so the first event of the next gesture seeds it and
        // gives a zero delta.
        if (this.mLastY == -1.0f) {
            this.mLastY = motionEvent.getRawY();
        }
        switch (motionEvent.getAction()) {
            case 0:
                this.mLastY = motionEvent.getRawY();
                break;
            case 2:
                // The delta is negative when the finger moves up.
                float rawY = motionEvent.getRawY() - this.mLastY;
                this.mLastY = motionEvent.getRawY();
                if (this.listView.mEnablePullLoad && this.listView.footer != null && this.listView.footTv.isClickable() && (isAtBottom() || this.height > 1.0f)) {
                    // Upward motion grows the height at two thirds of the finger distance. A 30 px
                    // upward move gives rawY -30 and adds 20.
                    this.height += (-rawY) / 1.5f;
                    if (this.height > ((float) this.maxFooterHeight)) {
                        this.height = (float) this.maxFooterHeight;
                    }
                    this.listView.updateFooterHeight(this.height > ((float) this.maxFooterHeight) ? this.maxFooterHeight : (int) this.height);
                    // footerTextReady makes the text change only when the height crosses
                    // FOOTER_HEIGHT, not on every move event.
                    if (this.height >= ((float) this.listView.FOOTER_HEIGHT) && !this.footerTextReady) {
                        this.footerTextReady = true;
                        this.listView.setFooterText(true);
                        break;
                    } else if (this.height < ((float) this.listView.FOOTER_HEIGHT) && this.footerTextReady) {
                        this.footerTextReady = false;
                        this.listView.setFooterText(false);
                        break;
                    }
                }
                break;
            // Up, cancel and every other action end the gesture.
            default:
                this.mLastY = -1.0f;
                if (this.listView.mEnablePullLoad) {
                    if (isAtBottom()) {
                        // A release at the bottom starts the next load only if the height is at
                        // least FOOTER_HEIGHT and the footer has really grown past 1 px. Every
                        // other release snaps the footer back.
                        if (this.height >= ((float) this.listView.FOOTER_HEIGHT) && this.listView.footer.getHeight() > 1) {
                            this.listView.startNext();
                        } else {
                            this.listView.updateFooterHeight();
                        }
                    } else {
                        this.listView.updateFooterHeight();
                    }
                }
                this.height = 1.0f;
                break;
        }
        // Returning false leaves the event to the list as well.
        return false;
    }

    /**
     * True when the last visible row is within one of the adapter's last index. With 20 rows, a
     * last visible position of 18 or 19 both count.
     */
    private boolean isAtBottom() {
        int lastIndex = this.listView.getRefreshableView().getCount() - 1;
        return Math.abs(this.listView.getRefreshableView().getLastVisiblePosition() - lastIndex) <= 1;
    }
}
