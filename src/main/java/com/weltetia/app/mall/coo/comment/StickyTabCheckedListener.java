/*
 * Keeps the sticky copy of the tab bar in step with tab selection. When one of its four buttons
 * becomes checked, it sets activity.currentTab to 0, 1, 2 or 3 for wait4eval, wait4pic, done and
 * service, then calls selectTab. Unlike TabCheckedListener, it changes no adapter, footer or
 * background and starts no fetch itself. Views with other IDs are ignored.
 */
package com.weltetia.app.mall.coo.comment;

import android.widget.CompoundButton;

import com.weltetia.app.mall.R;
import com.weltetia.corelib.utils.Log;

final class StickyTabCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final EvaluateCenterActivity activity;

    StickyTabCheckedListener(EvaluateCenterActivity activity) {

        this.activity = activity;
    }


    @Override
    public final void onCheckedChanged(CompoundButton what, boolean newState) {

        switch (what.getId()) {
            case R.id.evaluate_center_tab_wait4eval_sticky:
                // Only a button turning checked sets the tab; the event for a button turning
                // unchecked is ignored.
                if (newState) {
                    if (Log.D) {
                        Log.d("EvaluateCenterActivity", "onCheckedChanged: wait4eval_sticky");
                    }

                    // currentTab is written before selectTab, so the load callbacks and
                    // TabLoadMoreListener, which compare against it, see the new tab.
                    activity.currentTab = 0;
                    activity.selectTab(activity.currentTab);
                }
                break;

            case R.id.evaluate_center_tab_wait4pic_sticky:
                if (newState) {
                    if (Log.D) {
                        Log.d("EvaluateCenterActivity", "onCheckedChanged: wait4pic_sticky");
                    }

                    activity.currentTab = 1;
                    activity.selectTab(activity.currentTab);
                }
                break;

            case R.id.evaluate_center_tab_done_sticky:
                if (newState) {
                    if (Log.D) {
                        Log.d("EvaluateCenterActivity", "onCheckedChanged: done_sticky");
                    }

                    activity.currentTab = 2;
                    activity.selectTab(activity.currentTab);
                }
                break;

            case R.id.evaluate_center_tab_service_sticky:
                if (newState) {
                    if (Log.D) {
                        Log.d("EvaluateCenterActivity", "onCheckedChanged: service_sticky");
                    }

                    activity.currentTab = 3;
                    activity.selectTab(activity.currentTab);
                }
                break;
        }
    }
}
