/*
 * Runs the vertical marquee's scrolling as a message loop on its handler. Message 0 shifts the
 * offset by linePadding and repeats every scrollStep until a line's height is passed. Message 2
 * raises the line threshold by one average line and resumes. Message 3 resets to the top after
 * scrollDelay once the whole content has scrolled.
 */
package com.weltetia.common.sample.jshop.ui;

import android.os.Handler;
import android.os.Message;

class VerticalMarqueeHandler extends Handler {
    final VerticalMarqueeTextView marqueeView;
    VerticalMarqueeHandler(VerticalMarqueeTextView marqueeView){this.marqueeView = marqueeView;}

    public void handleMessage(Message msg) {
        // Checked on every message, so content that comes to fit the view stops scrolling at
        // offset 0.
        if (marqueeView.contentHeight <= marqueeView.getHeight()) {
            marqueeView.scrollOffset = 0;
            marqueeView.stop();
            return;
        }
        switch (msg.what) {
            case 0:
                marqueeView.scrollOffset -= marqueeView.linePadding;
                // 判断是否应该复位视图为初始状态
                boolean shouldScroll = true;
                if (marqueeView.scrollOffset >= marqueeView.contentHeight || (marqueeView.scrollOffset <= -marqueeView.contentHeight)) {
                    marqueeView.handler.sendEmptyMessageDelayed(3, marqueeView.scrollDelay);
                    shouldScroll = false;
                }
                if(shouldScroll){
                    // 判断是否应该复位视图方便下次滚动
                    if (marqueeView.scrollOffset >= marqueeView.avgLineHeight || marqueeView.scrollOffset <= -marqueeView.avgLineHeight || marqueeView.getHeight() <= 0) {
                        marqueeView.handler.sendEmptyMessageDelayed(2, marqueeView.scrollDelay);
                    } else {
                        marqueeView.handler.sendEmptyMessageDelayed(0, marqueeView.scrollStep);
                    }
                }
                marqueeView.invalidate();
                break;
            case 2:
                // Example: content 300 high with 5 lines adds 60, so the next pause comes one more
                // line further on.
                marqueeView.avgLineHeight += marqueeView.contentHeight / marqueeView.lines.size();
                // Clearing pending messages first keeps only one scroll loop running.
                marqueeView.handler.removeCallbacksAndMessages(null);
                marqueeView.handler.sendEmptyMessageDelayed(0, marqueeView.scrollStep);
                break;
            case 3:
                marqueeView.scrollOffset = 0;
                marqueeView.avgLineHeight = marqueeView.contentHeight / marqueeView.lines.size();
                marqueeView.handler.removeCallbacksAndMessages(null);
                marqueeView.handler.sendEmptyMessageDelayed(0, marqueeView.scrollStep);
                break;
        }
    }
}
