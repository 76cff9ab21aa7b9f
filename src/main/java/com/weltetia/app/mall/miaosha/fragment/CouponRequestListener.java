/*
 * Handles one coupon request for a category key. Errors and responses without a list post teardown
 * runnables. A list is parsed into MiaoShaCouponEntity objects before CouponListRunnable is posted
 * to show it.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.app.mall.miaosha.model.entity.MiaoShaCouponEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

class CouponRequestListener implements HttpGroup.OnAllListener {
    final MiaoShaNewBrandInnerFragment fragment;

    final String categoryKey;

    CouponRequestListener(MiaoShaNewBrandInnerFragment fragment, String categoryKey) {
        this.fragment = fragment;
        this.categoryKey = categoryKey;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int sofar, int total) {

    }

    @Override
    public void onError(HttpError error) {
        fragment.post(new CouponErrorRunnable(this));
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObjectProxy fromJson = response.getJSONObject();
        if (null == fromJson.getJSONArrayOrNull("list")) {
            fragment.post(new CouponEmptyRunnable(this));
        } else {
            ArrayList<MiaoShaCouponEntity> coupons = MiaoShaCouponEntity.toList(fromJson.getJSONArrayOrNull("list"));
            // The first list is posted with 500 as the second argument, and later ones with 0.
            // firstPage is cleared only after a list arrives, so empty or failed responses leave
            // it set.
            fragment.post(new CouponListRunnable(this, coupons, fromJson), fragment.firstPage ? 500 : 0);
            fragment.firstPage = false;
        }
    }
}
