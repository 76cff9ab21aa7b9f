/*
 * Click handler for sharing a promotion: it logs the share click, then passes the title, content,
 * url and image url to the activity's sharePromotion.
 */
package com.weltetia.app.mall.settlement.CompleteOrder;

import android.view.View;

/** 促销分享 */
class PromotionShareClickListener implements View.OnClickListener {
        final String shareTitle;
        final String shareContent;
        final String shareUrl;
        final String shareImageUrl;
        final CompleteOrderActivity activity;

        /**
         * The four strings are fixed when the listener is built, so each click shares the same
         * content.
         */
        PromotionShareClickListener(CompleteOrderActivity activity, String shareTitle, String shareContent, String shareUrl, String shareImageUrl) {
            this.activity = activity;
            this.shareTitle = shareTitle;
            this.shareContent = shareContent;
            this.shareUrl = shareUrl;
            this.shareImageUrl = shareImageUrl;
        }

        @Override
        public void onClick(View v) {
            activity.onClickEventWithPageId("OrderFinish_PromotionShare","Neworder_Success");
            activity.sharePromotion(shareTitle, shareContent, shareUrl, shareImageUrl);
        }
    }
