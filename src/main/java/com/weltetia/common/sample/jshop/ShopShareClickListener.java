/*
 * Handles a share tap on the shop detail screen: logs an event, disables the button, opens the
 * share panel and posts a task that re-enables the button after 1000 ms.
 */
package com.weltetia.common.sample.jshop;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ShopShareClickListener implements View.OnClickListener {
    final JshopDetailActivity activity;
    ShopShareClickListener(JshopDetailActivity activity) {
        this.activity = activity;
    }
    public void onClick(View v) {
        JDMtaUtils.sendCommonData(activity, "ShopDetail_Share", "", "", activity, activity.mShopId, JshopDetailActivity.class.getName(), "", "Shop_ShopDetail", activity.mShopId);
        // Disabling the button blocks repeated taps while the panel opens.
        v.setEnabled(false);
        String shareShopContent = activity.getString(R.string.wx_share_shake_shop_content);
        String shareHintTitle = activity.getString(R.string.wx_share_shake_shop_hint, activity.keyword);
        BitmapDrawable errorBit = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.jd_buy_icon);
        if (errorBit != null){
            ShareInfo shareInfo = new ShareInfo(activity.shopName, shareShopContent, shareShopContent, activity.keyword, shareHintTitle, "shareFromShop",null, errorBit.getBitmap());
            ShareUtil.panel(activity, shareInfo);
            // The re-enable task is posted only inside this branch, so a null errorBit leaves the
            // button disabled.
            v.postDelayed(new ShopShareButtonReenabler(this), 1000);
        }
    }
}
