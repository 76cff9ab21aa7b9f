/*
 * Shared launchers used across the helpers. Pages are opened two ways: by deep-link host through
 * DeepLink.startActivityDirect, or by explicit class name through startByName, which most other
 * helpers reuse. The newTask flag decides whether SINGLE_TOP is used, either added directly or
 * passed as the flags argument to DeepLink.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.deeplink.DeepLink;
import com.weltetia.sdk.deeplink.DeepLinkUri;

/**
 * 按 host 打开 deeplinkMain.json 中登记的页面
 */
public class DeepLinkCommonHelper {

    /**
     * 打开 jingdong://host 对应的页面
     */
    public static void startActivityDirect(Context context, String host, Bundle bundle) {
        // The URI carries only scheme and host, with no path or query; all page parameters travel
        // in the bundle.
        DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme(DeepLink.JD_SCHEME).host(host);
        DeepLink.startActivityDirect(context, builder.toString(), bundle);
    }

    static final String BINDING_CARD_LIST_ACTIVITY = "com.weltetia.app.mall.personel.bankCard.BindingCardListActivity";
    static final String SHOPPING_CART_ACTIVITY = "com.weltetia.app.mall.shopping.ShoppingCartNewActivity";
    static final String MY_GIFT_CARD_ACTIVITY = "com.weltetia.app.mall.personel.myGiftCardMvp.view.activity.MyGiftCardActivity";
    static final String PERSONAL_INFO_ACTIVITY = "com.weltetia.app.mall.personel.PersonalInfoActivity";

    /**
     * 打开店铺首页（bundle 见 JShopHomeEntryUtil.getBundleWithSortSkus）；newTask 时从非 Activity 也能打开
     */
    public static void startShopActivity(Context context, Bundle bundle, boolean newTask) {
        DeepLinkUri.Builder builder = new DeepLinkUri.Builder().scheme(DeepLink.JD_SCHEME).host(DeepLinkJShopHomeHelper.HOST_JSHOP_MAIN);
        // newTask true passes 0 as flags; newTask false passes SINGLE_TOP for DeepLink to apply.
        DeepLink.startActivityDirect(context, builder.toString(), bundle, newTask ? 0 : Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * 打开 M 页（bundle 带 url，或 urlParamMap + urlAction）
     */
    public static void startWebActivity(Context context, Bundle bundle, boolean newTask) {
        startByName(context, DeepLinkMHelper.WEB_ACTIVITY, bundle, newTask);
    }

    /**
     * 打开搜索结果（商品列表）页
     */
    public static void startProductListActivity(Context context, Bundle bundle, boolean newTask) {
        // Maps newTask to flags the same way as startShopActivity, then hands them to
        // DeepLinkProductListHelper.
        DeepLinkProductListHelper.startProductListActivity(context, bundle, newTask ? 0 : Intent.FLAG_ACTIVITY_SINGLE_TOP);
    }

    /**
     * 打开购物车
     */
    public static void startShoppingCartActivity(Context context, Bundle bundle, boolean newTask) {
        startByName(context, SHOPPING_CART_ACTIVITY, bundle, newTask);
    }

    /**
     * 打开已绑定银行卡列表
     */
    public static void startBindingCardListActivity(Activity activity, Bundle bundle) {
        startByName(activity, BINDING_CARD_LIST_ACTIVITY, bundle, true);
    }

    /**
     * 打开我的京东卡（礼品卡）列表
     */
    public static void startMyGiftCardActivity(Activity activity, Bundle bundle) {
        startByName(activity, MY_GIFT_CARD_ACTIVITY, bundle, true);
    }

    /**
     * 打开用户信息管理（账户设置）
     */
    public static void startUserManagerActivity(Activity activity, Bundle bundle, boolean newTask) {
        startByName(activity, PERSONAL_INFO_ACTIVITY, bundle, newTask);
    }

    /**
     * newTask 为 false 时，已在栈顶的同一页面不再新开
     */
    public static void startByName(Context context, String className, Bundle bundle, boolean newTask) {
        // A null context is ignored silently, so the caller gets neither an error nor a page.
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, className);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // When newTask is false, an instance already on top of the stack receives the intent
        // through onNewIntent instead of a new one being stacked. The bank-card and gift-card
        // methods always pass true.
        if (!newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        // Application or service contexts cannot start an activity without NEW_TASK, so it is
        // added whenever the context is not an Activity, independent of newTask.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
