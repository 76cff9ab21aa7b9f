package com.weltetia.app.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.entity.SourceEntity;

/**
 * 订单与店铺页的跳转（结算、支付结果、购物车用）；商品详情的跳转见 ProductNavigator。
 */
public class JumpUtils2 {

    /**
     * 支付出错：打开订单列表查看该订单，并关闭当前页面
     */
    public static void openErrorPage(Activity activity) {
        toOrderList(activity);
        activity.finish();
    }

    public static void toOrderList(Activity activity) {
        DeepLinkOrderCenterHelper.startOrderList(activity);
    }

    public static void jumpToOrderList(Activity activity) {
        toOrderList(activity);
    }

    public static void toOrderCenter(Activity activity) {
        toOrderList(activity);
    }

    /**
     * 打开订单列表的某一分类（section 为分类编号）
     */
    public static void toOrderListSection(Activity activity, int section) {
        DeepLinkOrderCenterHelper.startOrderList(activity, String.valueOf(section), null);
    }

    /**
     * 店铺首页：bundle 带 "brand.json"（shopId、venderId、shopname），来源放在 "source"
     */
    public static void jumpToShop(Context context, Bundle bundle, SourceEntity source) {
        bundle.putSerializable("source", source);
        DeepLinkJShopHomeHelper.gotoJShopHome(context, bundle);
    }
}
