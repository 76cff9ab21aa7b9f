/*
 * Interprets the server reply to a coupon claim by its subCode string and shows a toast for the
 * outcome. Row changes are posted to adapter.context, so the adapter marks the row received or
 * sold out. A successful claim also sends a statistic carrying the adapter's sourceId. A network
 * error shows the same try-later toast as the retryable subCodes.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CouponRequestListener implements HttpGroup.OnAllListener {

    final MiaoShaCouponsAdapter adapter;
    final MiaoShaCouponsAdapter.CouponViewHolder item;

    CouponRequestListener(MiaoShaCouponsAdapter adapter, MiaoShaCouponsAdapter.CouponViewHolder item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        // A missing subCode becomes the empty string, which matches no branch, so neither a toast
        // nor a row change happens.
        String subCode = httpResponse.getJSONObject().optString("subCode",
                "");
        // Only "0" counts as success: the row is marked received and the statistic is sent.
        if ("0".equals(subCode)) {
            ToastUtils.showToastY(R.string.miaosha_coupon_success);
            adapter.context.post(new Runnable() {
                @Override
                public void run() {
                    adapter.showReceived(item);
                }
            });
            JDMtaUtils.sendCommonData(adapter.context, adapter.sourceId, adapter.activityId, "", MiaoShaBrandInnerActivity.class, "", "", "", adapter.page_id, "");
        } else if ("1-1".equals(subCode) || "1-4".equals(subCode)
                || "1-5".equals(subCode) || "6-1".equals(subCode)
                || "7-1".equals(subCode)) {
            // 请稍候重试
            ToastUtils.showToastY(R.string.miaosha_coupon_trylater);
        } else if ("1-2".equals(subCode) || "1-3".equals(subCode)
                || "5-1".equals(subCode) || "5-2".equals(subCode)
                || "5-3".equals(subCode) || "3-1".equals(subCode)
                || "3-2".equals(subCode)) {
            // 已被领完
            ToastUtils.showToastY(R.string.miaosha_coupon_end);
            adapter.context.post(new Runnable() {
                @Override
                public void run() {
                    adapter.showComplete(item);
                }
            });
        } else if ("4-3".equals(subCode) || "4-2".equals(subCode)) {
            ToastUtils.showToastY(R.string.miaosha_coupon_again);
            adapter.context.post(new Runnable() {
                @Override
                public void run() {
                    adapter.showReceived(item);
                }
            });
        }
    }

    @Override
    public void onError(HttpGroup.HttpError httpError) {
        // Same toast as the retryable subCodes; the row is left unchanged.
        ToastUtils.showToastY(R.string.miaosha_coupon_trylater);
    }

    @Override
    public void onProgress(int max, int progress) {
    }

    @Override
    public void onStart() {
    }
}
