/*
 * Opens the landing page for a push message from the ids it carries: product detail, shop home,
 * order detail, coupons, an activity page, search, the message center or a main-frame tab. Product
 * and shop targets carry the push source wrapped by source(). An activity push with neither id,
 * and a product id that is not a number, both fall back to openDefaultPage. The order methods all
 * open the order detail from the order id alone.
 */
package com.weltetia.app.mall.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterMainActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.babel.view.activity.BabelActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkMHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkMyCouponHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkOrderCenterHelper;
import com.weltetia.common.deeplinkhelper.DeepLinkProductListHelper;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.SourceEntity;

/**
 * 推送消息的落地页：按消息带的id打开商品、店铺、订单、优惠券、活动、搜索等页面。
 * source 是来源标记（通知栏为"0"），随页面的来源信息带过去。
 */
public class ShopSubscribeHelper {

    /**
     * For example, "0" becomes SourceEntity("push", "0").
     */
    private static SourceEntity source(String source) {
        return new SourceEntity("push", source);
    }

    /** 没有可用的落地页时回到首页 */
    public static void openDefaultPage(Activity activity) {
        Intent intent = new Intent(activity, MainFrameActivity.class);
        // Tab 0 is the home tab. The flags reuse an existing main frame and close the screens
        // above it.
        intent.putExtra(MainFrameActivity.NAVIGATION_ID, 0);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void openLandPageUrl(Activity activity, String url, boolean isFromNF) {
        DeepLinkMHelper.startWebActivity(activity, url);
    }

    /** 活动商品：打开商品页，没有商品时打开活动页 */
    public static void openActivity(Activity activity, String activityId, String wareId) {
        // A product id wins when both ids are present. Either path uses the notification-bar
        // source "0".
        if (!TextUtils.isEmpty(wareId)) {
            openProduct(activity, wareId, null, "0");
        } else if (!TextUtils.isEmpty(activityId)) {
            openActivityHome(activity, activityId, "0");
        } else {
            openDefaultPage(activity);
        }
    }

    public static void openShop(Activity activity, String shopId, String vendorId, String source) {
        // The fifth argument asks for the shop's "home" page.
        DeepLinkJShopHomeHelper.gotoJShopHome(activity, shopId, vendorId, null, "home", source(source));
    }

    public static void openWareMessage(Activity activity, String wareId, String msgId, String source) {
        openProduct(activity, wareId, null, source);
    }

    /** 降价通知：商品页带上通知里的价格 */
    public static void openPriceNotice(Activity activity, String wareId, String price) {
        // The price from the notice goes to the detail page; the source is the notification bar's
        // "0".
        openProduct(activity, wareId, price, "0");
    }

    private static void openProduct(Activity activity, String wareId, String price, String source) {
        try {
            // Long.parseLong throws NumberFormatException on null, on empty text, on text such as
            // "12a", and on numbers too large for a long. Each of these lands on the home page
            // instead.
            DeeplinkProductDetailHelper.startProductDetail(activity, Long.parseLong(wareId), null, null, price, source(source));
        } catch (NumberFormatException e) {
            openDefaultPage(activity);
        }
    }

    public static void openMessagePage(Activity activity, String source) {
        Intent intent = new Intent(activity, MessageCenterMainActivity.class);
        // The source goes to the message center as "fromNotice".
        intent.putExtra("fromNotice", source);
        activity.startActivity(intent);
    }

    public static void openOrderSuccessMessage(Activity activity, String orderId, String msgId, String source) {
        DeepLinkOrderCenterHelper.startOrderDetail(activity, orderId);
    }

    public static void openOrderUnusualMessage(Activity activity, String orderId, String msgId, String source) {
        DeepLinkOrderCenterHelper.startOrderDetail(activity, orderId);
    }

    public static void openOrderFinishMessage(Activity activity, String orderId, String msgId, String source) {
        DeepLinkOrderCenterHelper.startOrderDetail(activity, orderId);
    }

    public static void openOrderLandPage(BaseActivity activity, String orderId, String landPageFlag) {
        DeepLinkOrderCenterHelper.startOrderDetail(activity, orderId);
    }

    public static void openCoupons(Activity activity, String msgId, String couponsFlag) {
        Bundle bundle = new Bundle();
        // couponsFlag is passed as it comes, null included.
        bundle.putString("couponsFlag", couponsFlag);
        DeepLinkMyCouponHelper.startMyCouponActivity(activity, bundle);
    }

    public static void openActivityHome(Activity activity, String activityId, String source) {
        Intent intent = new Intent(activity, BabelActivity.class);
        // The activity page receives only the activity id.
        intent.putExtra("activityId", activityId);
        activity.startActivity(intent);
    }

    /** 积分在"我的"页签中 */
    public static void openIntegralPage(Activity activity) {
        Intent intent = new Intent(activity, MainFrameActivity.class);
        // Tab index 4 is the "my" tab, which holds the points.
        intent.putExtra(MainFrameActivity.NAVIGATION_ID, 4);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void openSearch(Activity activity, String keyWord) {
        Bundle bundle = new Bundle();
        // The keyword is handed to the product list page as "keyWord".
        bundle.putString("keyWord", keyWord);
        DeepLinkProductListHelper.startProductListActivity(activity, bundle);
    }
}
