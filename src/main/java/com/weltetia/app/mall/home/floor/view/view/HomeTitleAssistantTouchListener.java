/*
 * Touch listener that opens the intelligent assistant from the title bar. It shares the debounce
 * timestamp HomeTitle.swiftTime with HomeTitlePhotoBuyTouchListener, so a down on either icon
 * counts against both.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.view.MotionEvent;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;

class HomeTitleAssistantTouchListener implements View.OnTouchListener {
    final HomeTitle homeTitle;

    HomeTitleAssistantTouchListener(HomeTitle homeTitle) {
        this.homeTitle = homeTitle;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN is consumed; every other action returns false.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Ignore repeated touches within one second
            if (System.currentTimeMillis() - this.homeTitle.swiftTime > 1000) {
                this.homeTitle.forwardIntelligentAssistant(this.homeTitle.thisActivity);
                // fragment is dereferenced without a check here, so it must be set before a down
                // can pass the debounce.
                JDMtaUtils.onClickWithPageId(this.homeTitle.thisActivity, "Home_iAssistant", this.homeTitle.fragment.getClass().getSimpleName(), "", "Home_Main");
            }
            // swiftTime is refreshed on every down, even a rejected one. Downs at 0, 600 and 1200
            // ms therefore act only at 0, because each gap is 600 ms.
            this.homeTitle.swiftTime = System.currentTimeMillis();
            // The down is consumed even when the debounce skipped the action.
            return true;
        }
        return false;
    }
}
