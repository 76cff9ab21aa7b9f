/*
 * Asks the visible fragment to scroll to its top by posting a MiaoShaEvent on the EventBus. The
 * list, brand and liangfan fragments are checked in that order, and only the first visible one
 * gets its event. If none is visible, nothing is posted.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;

import de.greenrobot.event.EventBus;

class ScrollToTopClickListener implements View.OnClickListener {

    final MiaoShaActivity activity;
    ScrollToTopClickListener(MiaoShaActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
         if(activity.listFragment != null && activity.listFragment.isVisible()){
             EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_LIST_TOTOP"));
         }else if(activity.brandFragment != null && activity.brandFragment.isVisible()){
             EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_BRAND_TOTOP"));
         }else if(activity.newLiangfanFragment != null && activity.newLiangfanFragment.isVisible()){
             EventBus.getDefault().post(new MiaoShaEvent("MIAOSHA_LIANGFAN_TOTOP"));
         }
     }
}
