/*
 * Receives the coupon request's HTTP callbacks and maps the response's subCode to a toast and, for
 * some codes, a row update posted through adapter.context. Code "0" shows success, posts
 * CouponSuccessUpdater and sends a tracking event keyed by adapter.channel. Sold-out codes post
 * CouponEndedUpdater, and already-claimed codes post CouponRetryUpdater. "6-1" shows its own
 * message, while every other code and any network error shows the try-later toast. onStart and
 * onProgress do nothing.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.MiaoShaCouponEntity;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CouponRequestListener implements HttpGroup.OnAllListener {
    final MiaoShaCouponsAdapter.CouponViewHolder holder;
    final MiaoShaCouponsAdapter adapter;
    final MiaoShaCouponEntity entity;

    CouponRequestListener(MiaoShaCouponsAdapter adapter, MiaoShaCouponEntity entity, MiaoShaCouponsAdapter.CouponViewHolder holder) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // A missing subCode becomes the empty string, which matches no listed code and so falls to
        // the final try-later branch.
        String result = httpResponse.getJSONObject()
                .optString("subCode", "");
        if ("0".equals(result)) {// 领取成功
            ToastUtils
                    .showToastY(R.string.miaosha_coupon_success);
            //更新优惠券对象和领取按钮
            adapter.context.post(new CouponSuccessUpdater(this));
            JDMtaUtils.sendCommonData(adapter.context, adapter.channel,
                    adapter.activityId, "", adapter.page_name,
                    "", "", "",
                    adapter.page_id, "");
        } else if ("1-1".equals(result) || "1-4".equals(result)
                || "1-5".equals(result) || "7-1".equals(result)) {// 请稍后再试
            ToastUtils.showToastY(R.string.miaosha_coupon_trylater);
        } else if ("1-2".equals(result) || "1-3".equals(result)
                || "5-1".equals(result) || "5-2".equals(result)
                || "5-3".equals(result) || "3-1".equals(result)
                || "3-2".equals(result) || "3-10".equals(result)) {// 您来晚啦,优惠券已经抢光
            ToastUtils.showToastY(R.string.miaosha_coupon_end);
            //刷新界面，标记成"已结束"
            adapter.context.post(new CouponEndedUpdater(this));
        } else if ("4-3".equals(result) || "4-2".equals(result)) {// 该优惠券您已领取，不能再领
            ToastUtils.showToastY(R.string.miaosha_coupon_again);

            // Sets canUserNowGet to "N" just as on success, so the row shows received instead of
            // offering another claim.
            adapter.context.post(new CouponRetryUpdater(this));
        } else if ("6-1".equals(result)) {
            ToastUtils.showToastY(R.string.miaosha_coupon_end_other);
        } else {// 请稍后再试
            ToastUtils.showToastY(R.string.miaosha_coupon_trylater);
        }
    }

    @Override
    public void onProgress(int max, int progress) {

    }

    @Override
    public void onError(HttpError httpError) {
        ToastUtils.showToastY(R.string.miaosha_coupon_trylater);
    }
}
