/*
 * On the first touch of the search box, reports a search click and hands the current hint and
 * typed text to the promotion tracker's search opener. It returns false so the touch still reaches
 * the view.
 */
package com.weltetia.common.sample.jshop;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

final class SearchTouchListener implements View.OnTouchListener {

    SearchTouchListener(JshopMainShopActivity a)  { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        if(event.getAction()==MotionEvent.ACTION_DOWN) {
            JDMtaUtils.sendCommonData(activity, "Shopid_Search", "", "", activity, 
                    activity.shopSession.generateJDMtaPageParam(),
                    "", "", "Shop_ShopMain", activity.shopId);
            String searchHint = activity.searchInput.getHint().toString();
            String text = activity.searchInput.getText().toString();
            activity.promotionTracker.openSearch(null, null, searchHint, text);
        }
        return false;
    }
}
