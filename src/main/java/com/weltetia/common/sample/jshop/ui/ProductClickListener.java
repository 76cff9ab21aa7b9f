/*
 * Handles a click on a promotion product. It builds a tracking page parameter from the shop
 * session, adds a suffix for the kind of activity hosting the pager and sends one JDMtaUtils event
 * describing the product. It then opens the product's detail page through ProductNavigator.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class ProductClickListener implements View.OnClickListener
{
    final JShopPromotionFigureViewPager pager;
    final int position;
    final com.weltetia.common.sample.jshop.Entity.SuitWareItem product;

    ProductClickListener(JShopPromotionFigureViewPager figurePager, int itemPosition, com.weltetia.common.sample.jshop.Entity.SuitWareItem wareItem)
    {
        pager = figurePager;
        position = itemPosition;
        product = wareItem;
    }

    public final void onClick(View view)
    {
        String s = com.weltetia.common.sample.jshop.Entity.ShopHomeSession.getInstance().generateJDMtaPageParam();
        String s1;
        // The suffix _0 marks a JshopMainShopActivity host and _1 marks any other activity.
        if((pager.activity instanceof JshopMainShopActivity))
            s1 = s + "_0";
        else
            s1 = s + "_1";
        // Joins position, ware id, promotion flag and promotion name with underscores, giving for
        // example 2_1001_1_Sale.
        String s2 = position + "_" + product.wareId + "_" + product.promFlag + "_" + product.promName;
        // The pager's request token is sent as the last field, made into a string by concatenating
        // it with empty text.
        JDMtaUtils.sendCommonData(pager.activity, "ShopProductSale_EndingProduct", s2, "", pager.activity, s1, "", "", "Shop_ProductSale", "" + pager.requestToken);
        ProductNavigator.openProductDetail(pager.activity, Long.valueOf(product.wareId), "", null);
    }
}
