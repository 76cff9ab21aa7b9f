/*
 * On a tap while checkFromBottom is false, it checks listTab and sets checkFromBottom. Once
 * checkFromBottom is already true, the tap calls onTitleBack instead.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.view.View;

class ListToggleClickListener implements View.OnClickListener {

	final MiaoShaActivity activity;

    ListToggleClickListener(MiaoShaActivity activity) {
    	this.activity = activity;
    }

     /**
     * listTab
     */
    @Override
    public void onClick(View v) {
        if (!activity.attentTab.checkFromBottom) {
       		activity.listTab.setChecked(true);
             activity.attentTab.checkFromBottom = true;
        } else {
            activity.onTitleBack();
        }
     }
}
