/*
 * Shares the order-success promotion. It logs the click under the Neworder_Success page, then
 * passes the title, content, link and image URL to the activity's access$6800 step. These values
 * were fixed when the listener was built, so later changes on the activity don't reach them.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class PromotionShareClickListener implements View.OnClickListener {
    final CompleteOrderActivity activity;
    final String              title;
    final String              content;
    final String              url;
    final String              imageUrl;

    PromotionShareClickListener(CompleteOrderActivity activity, String title, String content, String url,
                                String imageUrl) {
        this.activity = activity;
        this.title = title;
        this.content = content;
        this.url = url;
        this.imageUrl = imageUrl;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickEventWithPageId("OrderFinish_PromotionShare", "Neworder_Success");

        CompleteOrderActivity.access$6800(activity, title, content, url, imageUrl);
    }
}
