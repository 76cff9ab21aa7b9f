/*
 * Opens a product's detail page from the discovery feed after reporting the union details for it.
 */
package com.weltetia.app.mall.faxianV2.common.jump;

import com.weltetia.app.mall.faxianV2.cart.helper.UnplInteractor;
import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.BaseActivity;

/**
 * 发现商品跳转：先上报联盟信息（生成 unpl），再打开商品详情
 */
public final class FaxianGoodsJumper {

    public static void jumpToGoods(BaseActivity activity, String sku, String unionId, String pin, String lastUnpl) {
        // The report goes out even when the sku fails to parse below.
        UnplInteractor.generateUnpl(activity, sku, unionId, pin, lastUnpl);
        // A sku that is not a number opens no page.
        try {
            // Any exception from parsing or navigation is printed and swallowed.
            ProductNavigator.toProductDetail(activity, Long.valueOf(Long.parseLong(sku)), "", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
