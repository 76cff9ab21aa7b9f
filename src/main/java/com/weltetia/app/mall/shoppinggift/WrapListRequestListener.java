/*
 * Handles the wrap list reply. On code "0" it parses the "wraps" array into the activity's
 * wrapItems and builds wrapList from it, then always posts a WrapListUpdateRunnable to show the
 * list. Errors and the ready callback are only logged, so a failed request posts nothing.
 */
package com.weltetia.app.mall.shoppinggift;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 网络加载礼盒页执行回调
 *
 */
final class WrapListRequestListener implements HttpGroup.OnCommonListener {

    /** 主Activity */
    final GiftShoppingActivity activity;

    /**
     * 构造方法
     */
    WrapListRequestListener(GiftShoppingActivity activity) {
        this.activity = activity;
    }

    /**
     * 重写对应方法 更新获取商品列表数据
     */
    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        Log.d("GiftShoppingActivity", "json = " + httpResponse.getJSONObject());
        JSONObject json = httpResponse.getJSONObject();
        // Any other code keeps the previous wrapItems and wrapList, and the posted runnable still
        // shows them.
        if ("0".equals(json.optString("code"))) {
            Log.d("GiftShoppingActivity", "json = " + json.length());
            activity.wrapItems = (ArrayList) WrapGoods.parseList(json.optJSONArray("wraps"));
            Log.d("GiftShoppingActivity", "productList size = " + activity.wrapItems.size());
            // Built after wrapItems is replaced, so the two lists come from the same reply.
            activity.wrapList = WrapEntry.toList(activity.wrapItems);
        } 
        activity.post(new WrapListUpdateRunnable(this));
    }

    /**
     * 重写出错方法
     */
    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        Log.d("GiftShoppingActivity", "json = " + httpError.toString());
    }

    /**
     * 重写准备开始方法
     */
    @Override
    public final void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        Log.d("GiftShoppingActivity", "json = " + httpSettingParams.toString());
    }
}
