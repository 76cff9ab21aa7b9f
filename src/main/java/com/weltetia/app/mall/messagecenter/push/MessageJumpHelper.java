/*
 * Static routing helpers for message landing pages. Most methods pass a des name and alternating
 * key/value strings to open, which builds a Bundle and hands it to JumpUtil.execJumpByDes.
 * URL-style targets go through JumpUtil.jump instead. Many public methods are plain aliases that
 * forward to another helper with the same arguments, so several names reach the same page. Only
 * openUrl and its aliases can finish the calling activity.
 */
package com.weltetia.app.mall.messagecenter.push;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.jump.JumpUtil;

/**
 * 消息中心落地页跳转：每条消息的落地页类型对应一个 des，参数放进 Bundle 交给 JumpUtil 路由。
 * source 是消息来源（"1" 消息列表），fromNotification 表示由通知栏打开。
 */
public class MessageJumpHelper {

    /**
     * keyValues alternates key, value, key, value. Example: ("skuId", "123", "msgId", null) puts
     * only skuId="123".
     */
    private static void open(Activity activity, String des, String... keyValues) {
        Bundle bundle = new Bundle();
        // The i + 1 bound ignores a trailing key that has no value, so an odd count never reads
        // past the end.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            // Null values are left out of the bundle, so the target sees the key as absent and not
            // as null.
            if (keyValues[i + 1] != null) {
                bundle.putString(keyValues[i], keyValues[i + 1]);
            }
        }
        JumpUtil.execJumpByDes(des, activity, bundle);
    }

    /** openApp 协议、http(s) 地址或 des，都交给 JumpUtil.jump */
    public static void openUrl(Activity activity, String url, boolean fromNotification) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // An empty or null url returns before this call, so the activity is never finished for an
        // empty url.
        JumpUtil.jump(activity, url);
        // Only notification-opened pages close themselves after jumping.
        if (fromNotification) {
            activity.finish();
        }
    }

    /**
     * An alias with the same behavior as openUrl.
     */
    public static void openJumpUrl(Activity activity, String url, boolean fromNotification) {
        openUrl(activity, url, fromNotification);
    }

    public static void openWebPage(Activity activity, String url) {
        // Sends the url under the key "url" with des JumpUtil.DES_M.
        open(activity, JumpUtil.DES_M, "url", url);
    }

    public static void openWebView(Activity activity, String url) {
        openWebPage(activity, url);
    }

    /**
     * Never finishes the caller, whatever screen it is.
     */
    public static void openForwardUrl(Activity activity, String url) {
        openUrl(activity, url, false);
    }

    /** 系统浏览器打开（下载页） */
    public static void openBrowser(Activity activity, String url) {
        // Goes through a system ACTION_VIEW intent instead of JumpUtil, so the app's router is
        // skipped.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        activity.startActivity(intent);
    }

    public static void openActivity(Activity activity, String activityId, String wareId, String source) {
        // Keys are activityId, wareId and source. Null ones are omitted by open.
        open(activity, "activity", "activityId", activityId, "wareId", wareId, "source", source);
    }

    public static void toActivityWare(Activity activity, String activityId, String wareId, String source) {
        openActivity(activity, activityId, wareId, source);
    }

    /**
     * The same "activity" des without a wareId key.
     */
    public static void openActivityWithSource(Activity activity, String activityId, String source) {
        open(activity, "activity", "activityId", activityId, "source", source);
    }

    public static void toActivityPage(Activity activity, String activityId, String source) {
        openActivityWithSource(activity, activityId, source);
    }

    public static void openShop(Activity activity, String shopId, String shopParam, String source) {
        // Shop parameters go under the generic "params" key.
        open(activity, "jshopMain", "shopId", shopId, "params", shopParam, "source", source);
    }

    public static void toShop(Activity activity, String shopId, String shopParam, String source) {
        openShop(activity, shopId, shopParam, source);
    }

    /** 店铺首页，带商家 id */
    public static void openShopHome(Activity activity, String shopId, String venderId, String source) {
        // The same shop des as openShop, but it sends venderId in place of params.
        open(activity, "jshopMain", "shopId", shopId, "venderId", venderId, "source", source);
    }

    public static void openMicroShop(Activity activity, String shopId) {
        open(activity, "microShop", "shopId", shopId);
    }

    public static void openProduct(Activity activity, String wareId, String msgId, String source) {
        // The ware id is sent under the key "skuId".
        open(activity, "productDetail", "skuId", wareId, "msgId", msgId, "source", source);
    }

    public static void toWareMessage(Activity activity, String wareId, String msgId, String source) {
        openProduct(activity, wareId, msgId, source);
    }

    public static void openProductWithPrice(Activity activity, String wareId, String price) {
        // A product variant that carries price and sends neither msgId nor source.
        open(activity, "productDetail", "skuId", wareId, "price", price);
    }

    public static void toWareDetail(Activity activity, String wareId, String price) {
        openProductWithPrice(activity, wareId, price);
    }

    public static void openCart(Activity activity, String source) {
        open(activity, "cart", "source", source);
    }

    public static void openWanggou(Activity activity, String source) {
        // The order list des with a source. toOrderList below sends no keys at all.
        open(activity, "orderlist", "source", source);
    }

    public static void toOrderList(Activity activity) {
        open(activity, "orderlist");
    }

    public static void openPreOrder(Activity activity, String orderId, String msgId, String source) {
        // The three presale helpers differ only in des: presale, presaleFinal and presaleList.
        // They send the same keys.
        open(activity, "presale", "orderId", orderId, "msgId", msgId, "source", source);
    }

    public static void openPreOrderFinal(Activity activity, String orderId, String msgId, String source) {
        open(activity, "presaleFinal", "orderId", orderId, "msgId", msgId, "source", source);
    }

    public static void openPreOrderList(Activity activity, String orderId, String msgId, String source) {
        open(activity, "presaleList", "orderId", orderId, "msgId", msgId, "source", source);
    }

    public static void toWareComment(Activity activity, String orderId, String msgId, String source) {
        // Order follow-ups, comment, buyAgain and insurance, share the orderId, msgId and source
        // key set.
        open(activity, "comment", "orderId", orderId, "msgId", msgId, "source", source);
    }

    public static void toBuyAgain(Activity activity, String orderId, String msgId, String source) {
        open(activity, "buyAgain", "orderId", orderId, "msgId", msgId, "source", source);
    }

    public static void toInsurance(Activity activity, String orderId, String msgId, String source) {
        open(activity, "insurance", "orderId", orderId, "msgId", msgId, "source", source);
    }

    public static void toOrderDetail(Activity activity, String orderId, String orderParam) {
        // Order detail sends orderId and params but no msgId or source.
        open(activity, "orderDetail", "orderId", orderId, "params", orderParam);
    }

    public static void openFocusPage(Activity activity, String msgId, String focusParam) {
        open(activity, "favorite", "msgId", msgId, "params", focusParam);
    }

    public static void openLogistics(Activity activity, String orderId, String logisticsParam) {
        // The logistics des keyed by orderId.
        open(activity, "logistics", "orderId", orderId, "params", logisticsParam);
    }

    public static void toOrderLogistics(Activity activity, String msgId, String logisticsParam) {
        // The same logistics des keyed by msgId instead of orderId, so the target must accept
        // either key.
        open(activity, "logistics", "msgId", msgId, "params", logisticsParam);
    }

    public static void openMyJd(Activity activity) {
        open(activity, "myJd");
    }

    public static void toUserCenter(Activity activity, String source) {
        // The same "myJd" des as openMyJd, plus a source key.
        open(activity, "myJd", "source", source);
    }

    public static void toMainPage(Activity activity, String source) {
        open(activity, "home", "source", source);
    }

    public static void openMmp(Activity activity) {
        open(activity, "mmp");
    }

    public static void openMonthHotspot(Activity activity, String wareId, String hotspotParam) {
        // A ware plus extra parameters, sent as skuId and params.
        open(activity, "monthHotspot", "skuId", wareId, "params", hotspotParam);
    }

    public static void openBigBang(Activity activity, String bigBangParam) {
        open(activity, "bigBang", "params", bigBangParam);
    }

    public static void openBannerCategory(Activity activity, String categoryParam) {
        open(activity, "category", "params", categoryParam);
    }

    public static void toDiscount(Activity activity, String discountParam) {
        // The des is "coupon" even though the method is named for discounts.
        open(activity, "coupon", "params", discountParam);
    }

    public static void toAmountPage(Activity activity) {
        open(activity, "myBalance");
    }

    public static void toManjianOnline(Activity activity, String wareId, String promotionParam) {
        // The manjian des with a skuId. toManjianPostpone below sends only params.
        open(activity, "manjian", "skuId", wareId, "params", promotionParam);
    }

    public static void toManjianPostpone(Activity activity, String extraParam) {
        open(activity, "manjian", "params", extraParam);
    }

    public static void toFinancePage(Activity activity) {
        // Sends no keys, so the finance page gets an empty bundle.
        open(activity, "finance");
    }
}
