/*
 * Opens the order list and order detail pages through deep links. Apart from the for-result
 * method, each entry point builds or forwards a bundle and ends in the private start, which turns
 * the host into a URI and launches it. Only the detail page has a for-result variant, and it needs
 * an Activity so the result can come back to it under requestCode.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.sdk.deeplink.DeepLinkUri;

/**
 * 订单中心跳转
 */
public class DeepLinkOrderCenterHelper {

    /** 二级路径 订单列表 */
    public static final String HOST_ORDER_LIST = "orderlist";

    /** 二级路径 订单详情 */
    public static final String HOST_ORDER_DETAIL = "orderdetail";

    public static void startOrderList(Context context) {
        start(context, HOST_ORDER_LIST, null);
    }

    public static void startOrderList(Context context, Bundle bundle) {
        start(context, HOST_ORDER_LIST, bundle);
    }

    /**
     * 打开指定分类的订单列表
     */
    public static void startOrderList(Context context, String labelName, String functionId) {
        Bundle bundle = new Bundle();
        // The order list reads its title under "title".
        bundle.putString("title", labelName);
        bundle.putString("functionId", functionId);
        start(context, HOST_ORDER_LIST, bundle);
    }

    public static void startOrderDetail(Context context, String orderId) {
        // Wraps the single orderId into a fresh bundle; callers with more extras use the Bundle
        // overload instead.
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        start(context, HOST_ORDER_DETAIL, bundle);
    }

    public static void startOrderDetail(Context context, Bundle bundle) {
        start(context, HOST_ORDER_DETAIL, bundle);
    }

    /**
     * 订单详情，带来源的 functionId，返回时以 requestCode 回到调用页
     */
    public static void startOrderDetailForResultWithFunc(Activity activity, String orderId, String functionId, int requestCode) {
        Bundle bundle = new Bundle();
        bundle.putString("orderId", orderId);
        bundle.putString("functionId", functionId);
        // Builds the URI by hand, as start does, because start launches directly and cannot pass
        // requestCode.
        DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme(DeepLink.JD_SCHEME).host(HOST_ORDER_DETAIL);
        DeepLink.startActivityForResult(activity, builder.toString(), bundle, requestCode);
    }

    private static void start(Context context, String host, Bundle bundle) {
        DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme(DeepLink.JD_SCHEME).host(host);
        DeepLink.startActivityDirect(context, builder.toString(), bundle);
    }
}
