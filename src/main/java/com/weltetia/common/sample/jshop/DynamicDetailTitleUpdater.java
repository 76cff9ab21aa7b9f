/*
 * Sets the activity's title text only while its shopName is empty, using the given title or, if
 * that is also empty, a fixed fallback label.
 */
package com.weltetia.common.sample.jshop;

import android.text.TextUtils;

class DynamicDetailTitleUpdater implements Runnable {
    final JShopDynamicDetailActivity activity;
    final String title;

    DynamicDetailTitleUpdater(JShopDynamicDetailActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    public void run() {
        if(TextUtils.isEmpty(activity.shopName)){
            if(!TextUtils.isEmpty(title)){
                activity.mTitle.setText(title);
            }else{
                activity.mTitle.setText("动态详情");
            }

        }
    }
}
