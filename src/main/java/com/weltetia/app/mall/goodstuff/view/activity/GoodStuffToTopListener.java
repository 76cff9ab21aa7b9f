/*
 * Click handler for the back-to-top button. It posts a PageEvent named GOODSTUFF_TO_TOP on the
 * default EventBus, carrying the ViewPager's current page index, then tells the content layout to
 * scroll up.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.view.View;

import com.weltetia.app.mall.goodstuff.model.event.PageEvent;

import de.greenrobot.event.EventBus;

/**
 *
 * Description: 回到顶部 listener
 */
final class GoodStuffToTopListener implements View.OnClickListener {

    final GoodStuffActivity activity;

    GoodStuffToTopListener(GoodStuffActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // With no content layout there is no pager to read, so the click does nothing.
        if (activity.contentLayout != null) {
            PageEvent message = new PageEvent("GOODSTUFF_TO_TOP");
            message.position = activity.contentLayout.getViewPager().getCurrentItem();
            EventBus.getDefault().post(message);

            activity.contentLayout.onToTopClicked();

        }

    }


}
