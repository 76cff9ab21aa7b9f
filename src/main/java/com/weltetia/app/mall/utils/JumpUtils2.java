/*
 * Sends order, shop and "continue shopping" navigation on to the deep-link helpers, or starts the
 * main frame directly. openErrorPage, jumpToOrderList and toOrderCenter all go through
 * toOrderList, which opens the whole order list. The continue-shopping methods each serve one
 * CompleteOrderContinue id, given in their own comments. Every method is static and keeps no state
 * between calls.
 */
package com.weltetia.app.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkEvaluateCenterHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkFavouritesHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkMyCouponHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.entity.CompleteOrderContinue;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.utils.CommonBridge;

/**
 * 订单与店铺页的跳转（结算、支付结果、购物车用）；商品详情的跳转见 ProductNavigator。
 */
public class JumpUtils2 {

    /**
     * 支付出错：打开订单列表查看该订单，并关闭当前页面
     */
    public static void openErrorPage(Activity activity) {
        // The list is started while this page is still running; finishing it afterwards takes the
        // failed payment page off the back stack, so Back from the list does not return to it.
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
        // The section number goes to the helper as text, so section 2 is sent as "2".
        DeepLinkOrderCenterHelper.startOrderList(activity, String.valueOf(section), null);
    }

    /**
     * 店铺首页：bundle 带 "brand.json"（shopId、venderId、shopname），来源放在 "source"
     */
    public static void jumpToShop(Context context, Bundle bundle, SourceEntity source) {
        // This writes into the caller's bundle rather than a copy, so the bundle must not be null,
        // and reusing it later carries this source along.
        bundle.putSerializable("source", source);
        DeepLinkJShopHomeHelper.gotoJShopHome(context, bundle);
    }

    /**
     * 订单完成页“继续购物”入口（CompleteOrderContinue 的 id）：1 首页
     */
    public static void toHomePage(Activity activity, int requestCode) {
        CommonUtil.getInstance().backToHomePage(activity);
    }

    /** 2 本订单详情 */
    public static void toOrderDetail(Activity activity, String orderId, int requestCode) {
        DeepLinkOrderCenterHelper.startOrderDetail(activity, orderId);
    }

    /** 5 个人中心（主框架“我的”tab） */
    public static void toUserCenter(Activity activity) {
        Intent intent = new Intent(activity, MainFrameActivity.class);
        // Tab index 4 selects the "my" tab of the main frame.
        intent.putExtra(MainFrameActivity.NAVIGATION_ID, 4);
        // CLEAR_TOP with SINGLE_TOP closes any screens above an existing MainFrameActivity and
        // hands it this intent, instead of stacking a second main frame.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    /** 6 我的关注 */
    public static void toFavorites(Activity activity, int requestCode) {
        DeepLinkFavouritesHelper.launch(activity, null, 0);
    }

    /** 7 我的优惠券 */
    public static void toCouponList(Activity activity, int requestCode) {
        DeepLinkMyCouponHelper.startMyCouponActivity(activity, new Bundle());
    }

    /** 8 评价中心 */
    public static void toCommentCenter(Activity activity, int requestCode) {
        DeepLinkEvaluateCenterHelper.startEvaluateCenter(activity, new Bundle());
    }

    /** 101 入口自带的页面地址 */
    public static void toContinueTarget(Activity activity, CompleteOrderContinue target, int requestCode) {
        // target must not be null. Its URL opens in a web page started for a result, so the
        // caller's onActivityResult later receives requestCode.
        CommonBridge.goToWebActivityForResultWithUrl(activity, target.getUrl(), null, requestCode);
    }
}
