/*
 * Starts the search page and the product list page by explicit class name, copying the caller's
 * bundle into the intent as extras. The search entry points funnel into startSearchActivity. The
 * public product list call funnels into the package-level overload, which also takes intent flags.
 * Both launchers skip a null context and add FLAG_ACTIVITY_NEW_TASK when the context is not an
 * Activity.
 */
package com.weltetia.common.deeplinkhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.BaseActivity;

/**
 * 打开搜索结果（商品列表）页，bundle 为其参数（关键词、优惠券批次等）
 */
public class DeepLinkProductListHelper {

    static final String PRODUCT_LIST_ACTIVITY = "com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity";

    static final String SEARCH_ACTIVITY = "com.weltetia.app.mall.searchRefactor.view.Activity.SearchActivity";

    public static void startProductListActivity(Context context, Bundle bundle) {
        // Flags 0 adds nothing, so the intent carries only NEW_TASK, and only when the context
        // needs it.
        startProductListActivity(context, bundle, 0);
    }

    /**
     * 打开搜索页，bundle 为其参数（可为 null）
     */
    public static void startSearchActivity(Context context, Bundle bundle) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, SEARCH_ACTIVITY);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 首页搜索框进入搜索页
     */
    public static void homeToSearchActivity(BaseActivity activity) {
        startSearchActivity(activity, null);
    }

    /**
     * 频道页搜索入口进入搜索页，globalPurchase 为全球购筛选
     */
    public static void isChannelToSearch(Context context, boolean globalPurchase) {
        Bundle bundle = new Bundle();
        // The boolean is always written, so the search page sees false as well as true.
        bundle.putBoolean("GLOBAL_FROM_CHANNEL", globalPurchase);
        startSearchActivity(context, bundle);
    }

    static void startProductListActivity(Context context, Bundle bundle, int flags) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(context, PRODUCT_LIST_ACTIVITY);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Caller flags are added before the NEW_TASK check, so both end up set when the context is
        // not an Activity.
        intent.addFlags(flags);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
