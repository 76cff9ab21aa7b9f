/*
 * Handles the shop detail title bar. Back goes to the activity's onTitleBack; share logs an event
 * and opens a share dialog built from the shop name, description and a bundled icon.
 */
package com.weltetia.common.sample.jshop;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.sample.jshop.ui.JshopTitle;
import com.weltetia.common.utils.ShareUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class TitleActionListener implements JshopTitle.TitleBarListener {
    final JshopDetailActivity activity;

    TitleActionListener(JshopDetailActivity jshopDetailActivity) {
        this.activity = jshopDetailActivity;
    }

    @Override // com.weltetia.common.sample.jshop.ui.JshopTitle.TitleBarListener
    public final void onBackClick() {
        this.activity.onTitleBack();
    }

    @Override // com.weltetia.common.sample.jshop.ui.JshopTitle.TitleBarListener
    public final void onShareClick() {
        JDMtaUtils.sendCommonData(this.activity, "ShopDetail_Share", "", "", this.activity, this.activity.mShopId, JshopDetailActivity.class.getName(), "", "Shop_ShopDetail", this.activity.mShopId);
        try {
            // string fills both text slots of ShareInfo, and shopDesc is both formatted into
            // string2 and passed on its own.
            String string = this.activity.getString(R.string.wx_share_shake_shop_content);
            String string2 = this.activity.getString(R.string.wx_share_shake_shop_hint, this.activity.shopDesc);
            // The bundled icon supplies the share bitmap, and the dialog is only shown when the
            // drawable is non-null.
            BitmapDrawable bitmapDrawable = (BitmapDrawable) this.activity.getResources().getDrawable(R.drawable.jd_buy_icon);
            if (bitmapDrawable != null) {
                ShareInfo shareInfo = new ShareInfo(this.activity.mShopName, string, string, this.activity.shopDesc, string2, "shareFromShop", "", bitmapDrawable.getBitmap());
                ShareUtil.showShareDialog(this.activity, shareInfo);
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
}
