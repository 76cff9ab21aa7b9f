/*
 * Opens a shop's home page from the dynamic detail view and records the tap as a statistic.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.Entity.ActivityInfo2;
import com.weltetia.common.sample.jshop.utils.ImageUrlUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ShopHomeClickListener implements View.OnClickListener {
    final JShopDynamicNormalDetailFragment fragment;
    final ActivityInfo2 shopEntity;

    ShopHomeClickListener(JShopDynamicNormalDetailFragment f, ActivityInfo2 e) {
        this.fragment = f;
        this.shopEntity = e;
    }

    @Override
    public void onClick(View view) {
        String shopLink = ImageUrlUtil.buildLink(this.shopEntity.shopType + "", this.shopEntity.shopLink);
        // An empty link becomes null, so the statistic label reads null followed by the shop id;
        // for example, shopId 42 gives null_42.
        if (TextUtils.isEmpty(shopLink)) {
            shopLink = null;
        }
        JDMtaUtils.sendCommonData(this.fragment.context, "ShopDynamicStateDetail_ToShop", shopLink + "_" + this.shopEntity.shopId, "", this.fragment.context, "", "JshopMainShopActivity", "", "ShopDynamicStateDetail_Main", this.shopEntity.shopId + "");
        // Navigation needs at least one nonzero id. When shopId and venderId are both 0, only the
        // statistic is sent; otherwise both ids are passed as decimal strings.
        if (this.shopEntity.shopId != 0 || this.shopEntity.venderId != 0) {
            DeepLinkJShopHomeHelper.gotoJShopHome(this.fragment.context, this.shopEntity.shopId + "", this.shopEntity.venderId + "", this.shopEntity.shopName, "home", new SourceEntity("shopDynamic", "店铺首页"));
        }
    }
}
