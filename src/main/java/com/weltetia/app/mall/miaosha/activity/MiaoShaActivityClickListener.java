/*
 * Turns clicks on the miaosha activity's tab views into EventBus refresh events. The view id
 * selects the list, brand or liangfan tab. The event is posted only while that tab's fragment is
 * visible, so clicking a tab that is not showing sends nothing.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;

import de.greenrobot.event.EventBus;

class MiaoShaActivityClickListener implements View.OnClickListener {
    final MiaoShaActivity activity;

    MiaoShaActivityClickListener(MiaoShaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only ids 1, 2 and 3 are handled and every other id is ignored. The liangfan event also
        // carries a -1 argument, which the other two events do not.
        switch (v.getId()) {
        case 1:
            if (activity.listFragment.isVisible()) {
                EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_LIST_TOP_REFRESH_DATA"));
            }
            break;
        case 2:
            if (activity.brandFragment.isVisible()) {
                EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_BRAND_TOP_REFRESH_DATA"));
            }
            break;
        case 3:
            if (activity.newLiangfanFragment.isVisible()) {
                EventBus.getDefault().post(
                        new MiaoShaEvent("MIAOSHA_LIANGFAN_TOP_REFRESH_DATA",
                                -1));
            }
            break;

        default:
            break;
        }
    }
}
