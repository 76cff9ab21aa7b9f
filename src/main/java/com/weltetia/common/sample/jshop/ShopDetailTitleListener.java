/*
 * Title bar callback for the shop detail screen: the left button goes back, and the right button
 * logs a share event and opens the share panel. The share info carries the shop name, the keyword,
 * a hint built from the keyword and a bitmap taken from a bundled drawable.
 */
package com.weltetia.common.sample.jshop;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.sample.jshop.ui.JshopTitle;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ShopDetailTitleListener implements JshopTitle.TitleClickCallback {
    final JshopDetailActivity activity;

    ShopDetailTitleListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLeftClicked() {
        activity.onTitleBack();
    }

    @Override
    public void onRightClicked() {
        // The event is sent before the share attempt, so it is recorded even if building the share
        // info fails.
        JDMtaUtils.sendCommonData(activity, "ShopDetail_Share", "", "", activity, activity.mShopId, JshopDetailActivity.class.getName(), "", "Shop_ShopDetail", activity.mShopId);
        try {
          String shareShopContent = activity.getString(R.string.wx_share_shake_shop_content);
          String shareHintTitle = activity.getString(R.string.wx_share_shake_shop_hint, activity.keyword);
          // The cast expects a BitmapDrawable. A missing resource throws NotFoundException, which
          // is caught below, so the panel is not opened.
          BitmapDrawable errorBit = (BitmapDrawable) activity.getResources().getDrawable(R.drawable.jd_buy_icon);
          if (errorBit != null) {
              ShareInfo shareInfo = new ShareInfo(activity.shopName, shareShopContent, shareShopContent, activity.keyword, shareHintTitle, "shareFromShop", "", errorBit.getBitmap());
              ShareUtil.panel(activity, shareInfo);
          }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
