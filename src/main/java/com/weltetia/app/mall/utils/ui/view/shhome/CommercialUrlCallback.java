/*
 * Receives the resolved link from CommonBase, possibly off the main thread, and posts the launch
 * to the pager so that the activity is started on the UI thread. The link is passed as the "url"
 * extra to WebActivity and started through the activity's startActivityInFrame.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.common.entity.Commercial;
import com.weltetia.common.utils.CommonBase;

/**
 * 轮播图（类型 2）取到要打开的链接后，在主线程用网页打开
 */
class CommercialUrlCallback implements CommonBase.BrowserUrlListener {
    final NewCarouselFigureViewPager pager;
    final Commercial commercial;

    CommercialUrlCallback(NewCarouselFigureViewPager pager, Commercial commercial) {
        this.pager = pager;
        this.commercial = commercial;
    }

    @Override
    public void onComplete(final String url) {
        // The fragment and its activity are read when the posted runnable runs, not when
        // onComplete is called.
        pager.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(pager.fragment.activity, WebActivity.class);
                intent.putExtra("url", url);
                pager.fragment.activity.startActivityInFrame(intent);
            }
        });
    }
}
