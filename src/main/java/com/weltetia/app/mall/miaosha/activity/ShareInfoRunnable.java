/*
 * Applies the "detail" object of the activity response to the title. It always restyles the title,
 * and when "isShare" equals the string "1" it builds a ShareInfo from the share fields and adds a
 * share item.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class ShareInfoRunnable implements Runnable {

     final ActivityDataListener parent;
     final JSONObjectProxy detail;

     ShareInfoRunnable(ActivityDataListener parent, JSONObjectProxy detail) {
    	this.parent = parent;
    	this.detail = detail;
    }

     @Override
    public void run() {
         parent.activity.updateTitleStyle(detail);
        if ("1".equals(detail.optString("isShare"))) {
             // Each missing share field defaults to an empty string, so a ShareInfo is built even
             // when only isShare is present.
             String shareAvatar = detail.optString("shareAvatar", "");
             String shareContent = detail.optString("shareContent", "");
             String shareTitle = detail.optString("shareTitle", "");
             String shareUrl = detail.optString("shareUrl", "");
             ShareInfo shareInfo = new ShareInfo(shareUrl, shareTitle, shareContent, shareAvatar, "");
             parent.activity.addShareItem(shareInfo, "HandSeckill_Share", "HandSeckill_Main");
         }
     }
}
