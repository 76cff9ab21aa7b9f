/*
 * Receives a resolved URL from CommonBase and starts WebActivity in the pager's activity frame,
 * with the URL under the extra url.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.utils.CommonBase;

/**
 * 轮播图（类型 2）取到要打开的链接后，在主线程用网页打开
 */
class BrowserUrlCallback implements CommonBase.BrowserUrlListener {
    final CarouselFigureViewPager pager;
    final Commercial commercial;

    BrowserUrlCallback(CarouselFigureViewPager pager, Commercial commercial) {
        this.pager = pager;
        this.commercial = commercial;
    }

    @Override
    public void onComplete(final String url) {
        // Posting to the pager runs the start on the UI thread, whatever thread onComplete is
        // called on.
        pager.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(pager.activity, WebActivity.class);
                intent.putExtra("url", url);
                pager.activity.startActivityInFrame(intent);
            }
        });
    }
}
