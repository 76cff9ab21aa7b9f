/*
 * Starts the fill-order page by deep-link host, with a bundle built from the purchase arguments.
 * The overload that takes requestCode waits for a result only when it is given an Activity.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.common.entity.settlement.FillOrder;
import com.weltetia.sdk.deeplink.DeepLinkUri;

/**
 * 填写订单页跳转（jingdong://newfillorderactivity）：直接购买 wareId 的 wareNum 件，cartStr 为购物车参数（空时由页面按商品
 * 生成），FillOrder 决定订单种类：赠品 giftBuy，预售 isPresale，实体卡 solidCard
 */
public class DeepLinkFillOrderHelper {

    /** 二级路径 填写订单 */
    public static final String HOST_FILL_ORDER = "newfillorderactivity";

    public static void startFillOrder(Context context, String wareId, int wareNum, String cartStr, FillOrder type) {
        DeepLinkCommonHelper.startActivityDirect(context, HOST_FILL_ORDER, bundle(wareId, wareNum, cartStr, type));
    }

    /** context 为 Activity 时等待结果（requestCode），否则直接打开 */
    public static void startFillOrder(Context context, String wareId, int wareNum, String cartStr, FillOrder type, int requestCode) {
        // A non-Activity context cannot receive a result, so it falls back to the plain launch and
        // requestCode is dropped.
        if (!(context instanceof Activity)) {
            startFillOrder(context, wareId, wareNum, cartStr, type);
            return;
        }
        String uri = new DeepLinkUri.Builder().scheme(DeepLink.JD_SCHEME).host(HOST_FILL_ORDER).toString();
        DeepLink.startActivityForResult((Activity) context, uri, bundle(wareId, wareNum, cartStr, type), requestCode);
    }

    private static Bundle bundle(String wareId, int wareNum, String cartStr, FillOrder type) {
        Bundle bundle = new Bundle();
        // fromDeepLink is always true. giftBuy, isPresale and solidCard are each true only for
        // their own FillOrder value, so at most one is true, and a null or any other type leaves
        // all three false.
        bundle.putBoolean("fromDeepLink", true);
        bundle.putString("wareId", wareId);
        bundle.putInt("wareNum", wareNum);
        bundle.putString("cartStr", cartStr);
        bundle.putBoolean("giftBuy", type == FillOrder.GIFTBUY);
        bundle.putBoolean("isPresale", type == FillOrder.PRESALE);
        // For example, PRESALE with wareId "123" gives isPresale true and presale_productId "123";
        // other types never set that key.
        if (type == FillOrder.PRESALE) {
            bundle.putString("presale_productId", wareId);
        }
        bundle.putBoolean("solidCard", type == FillOrder.GIFTCARD);
        return bundle;
    }
}
