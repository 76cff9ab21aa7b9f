/*
 * Handles taps on product floor views. The view's tag must be a JshopWareItem with a numeric ware
 * id, which opens the product detail using the activity's source entity. Only after that succeeds
 * is a click event sent through JDMtaUtils, labelled with the ware id and a tag that TagFormatter
 * builds from the shop id, "floor" and the ware's fields.
 */
package com.weltetia.common.sample.jshop;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.common.sample.jshop.Entity.JshopWareItem;
import com.weltetia.common.sample.jshop.util.TagFormatter;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * Opens the product detail of a product floor's ware, read from the tapped view's tag, and reports
 * the click.
 */
final class FloorProductClickListener implements View.OnClickListener {
    FloorProductClickListener(JshopMainShopActivity a) { activity = a; }
    private final JshopMainShopActivity activity;

    @Override
    public final void onClick(View v) {
        // A null tag or one of another type ends the tap silently.
        if (!(v.getTag() instanceof JshopWareItem)) {
            return;
        }
        final JshopWareItem ware = (JshopWareItem) v.getTag();
        if (TextUtils.isEmpty(ware.wareId)) {
            return;
        }
        try {
            // A non-numeric id makes parseLong throw. The catch returns, so no click event is sent
            // for that ware.
            ProductNavigator.toProductDetail(activity, Long.valueOf(Long.parseLong(ware.wareId)), ware.wareName, activity.sourceEntity);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        final String param = TagFormatter.format(activity.shopId, "floor", ware.extraA, ware.index);
        JDMtaUtils.sendCommonData(activity, "Shopid_ProductRecommend", ware.wareId + "_商详_" + param, "", activity,
                activity.shopSession.generateJDMtaPageParam(), PDHelper.getPDClassName(), "", "Shop_ShopMain", activity.shopId);
    }
}
