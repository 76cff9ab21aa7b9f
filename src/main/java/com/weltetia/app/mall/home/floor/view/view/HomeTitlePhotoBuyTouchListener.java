/*
 * Touch listener for the photo-buy icon. A debounced down calls forwardPhotoBuy and sends
 * "Home_PhotoSearch". Because it shares swiftTime with HomeTitleAssistantTouchListener, a down on
 * either icon within 1000 ms of the last down on either is skipped.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class HomeTitlePhotoBuyTouchListener implements View.OnTouchListener {
    final HomeTitle homeTitle;

    HomeTitlePhotoBuyTouchListener(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is consumed; every other action returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Ignore repeated touches within one second
            if (System.currentTimeMillis() - this.homeTitle.swiftTime > 1000) {
                this.homeTitle.forwardPhotoBuy();
                // fragment is dereferenced without a check, so it must be set first.
                JDMtaUtils.onClickWithPageId(this.homeTitle.thisActivity, "Home_PhotoSearch", this.homeTitle.fragment.getClass().getSimpleName(), "", "Home_Main");
            }
            // Updated on every down: a down at 1500 ms after one at 800 ms is skipped (a 700 ms
            // gap) and still starts a new window.
            this.homeTitle.swiftTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
