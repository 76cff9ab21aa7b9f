/*
 * Network callback for the Liangfan coupon request. It converts the response's list array into
 * coupon entities and posts LiangfanProductsUpdater with them. The start, progress and error
 * callbacks do nothing, so a failed request leaves the display unchanged.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.app.mall.miaosha.model.entity.MiaoShaCouponEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

class LiangfanCouponRequestListener implements HttpGroup.OnAllListener {
    final MiaoShaLiangfanFragment fragment;
    final String tag;

    LiangfanCouponRequestListener(MiaoShaLiangfanFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    public void onEnd(HttpResponse response) {
        JSONObjectProxy json = response.getJSONObject();
        // A response without a list array posts nothing.
        if(json.getJSONArrayOrNull("list") != null) {
            ArrayList coupons = MiaoShaCouponEntity.toList(json.getJSONArrayOrNull("list"));
            this.fragment.post(new LiangfanProductsUpdater(this, coupons));
        }

    }

    public void onError(HttpError error) {
    }

    public void onProgress(int progress, int max) {
    }

    public void onStart() {
    }
}
