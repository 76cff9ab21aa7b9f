/*
 * Handles the history-list response for one tab gid. It sends an impression report carrying the
 * response's sourceValue, reshapes the JSON so MiaoShaProduct.toList can read it, and posts a
 * HistoryListPostRunnable with the parsed products. The start, progress and error callbacks do
 * nothing.
 */
package com.weltetia.app.mall.miaosha;

import com.weltetia.common.entity.MiaoShaProduct;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.List;

final class HistoryListListener implements HttpGroup.OnAllListener {
    final int gid;
    final MiaoShaListFragment fragment;

    HistoryListListener(MiaoShaListFragment miaoShaListFragment, int i) {
        this.fragment = miaoShaListFragment;
        this.gid = i;
    }

    @Override
    public final void onProgress(int progress, int totalSize) {
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // A null response or body skips everything, the report included. Any exception inside the
        // block is only printed, and nothing is posted.
        if (httpResponse != null && httpResponse.getJSONObject() != null) {
            try {
                JDMtaUtils.sendCommonData(this.fragment.thisActivity, "HandSeckill_HistoryBIimpr", httpResponse.getJSONObject().optString("sourceValue"), "", "", "MiaoshaListFragment", "", "", "HandSeckill_Main", null);
                // Move "goodsList" under "miaoShaList" so MiaoShaProduct.toList can parse it
                JSONArrayPoxy miaoShaAddress = httpResponse.getJSONObject().getJSONArray("goodsList");
                httpResponse.getJSONObject().remove("goodsList");
                httpResponse.getJSONObject().put("miaoShaList", miaoShaAddress);
                List<MiaoShaProduct> products = MiaoShaProduct.toList(httpResponse.getJSONObject());
                // A null or empty product list posts nothing, so the adapter's data for this gid
                // is left as it was.
                if (products != null && products.size() > 0) {
                    this.fragment.post(new HistoryListPostRunnable(this, products));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void onStart() {
    }
}
