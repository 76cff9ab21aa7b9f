/*
 * Scroll-to-top handler for GoodStuffActivity: it posts a GOODSTUFF_TO_TOP page event carrying the
 * view pager's current page on the default EventBus, then scrolls the content layout itself.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.events.GoodStuffPageEvent;

import de.greenrobot.event.EventBus;

class GoodStuffToTopClickListener implements View.OnClickListener {

    final GoodStuffActivity activity;

    GoodStuffToTopClickListener(GoodStuffActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens until the content layout exists.
        if (activity.contentLayout != null) {
            GoodStuffPageEvent event = new GoodStuffPageEvent("GOODSTUFF_TO_TOP");
            event.position = activity.contentLayout.getViewPager().getCurrentItem();
            EventBus.getDefault().post(event);
            activity.contentLayout.onScrollToTop();
        }


    }
}
