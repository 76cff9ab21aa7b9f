/*
 * Handles the coupon request's response. When the JSON has a "list" array, it converts the array
 * to MiaoShaCouponEntity objects and posts a CouponListRunnable to the activity, carrying the
 * source string given at construction. Start, progress and error callbacks do nothing, so a failed
 * request shows no coupons.
 */
package com.weltetia.app.mall.miaosha.activity;

import com.weltetia.app.mall.miaosha.model.entity.MiaoShaCouponEntity;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

class BrandCouponListener implements HttpGroup.OnAllListener {
        final String source;
        final MiaoShaBrandInnerActivity activity;

        BrandCouponListener(MiaoShaBrandInnerActivity activity, String source) {
            this.activity = activity;
            this.source = source;
        }

        @Override
        public void onError(HttpError httpError) {
        }

        @Override
        public void onProgress(int max, int progress) {
        }

        @Override
        public void onStart() {
        }

        @Override
        public void onEnd(HttpResponse httpResponse) {
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            // A missing "list" key posts nothing. An empty array is still posted, and the runnable
            // then skips it.
            if (jsonObject.getJSONArrayOrNull("list") != null) {
                ArrayList<MiaoShaCouponEntity> list = MiaoShaCouponEntity.toList(jsonObject.getJSONArrayOrNull("list"));
                this.activity.post(new CouponListRunnable(this, list, jsonObject));
            }
        }
    }
