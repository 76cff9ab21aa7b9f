/*
 * Handles the HTTP response for the history goods list and keeps the first tab's history state in
 * step with the result. A non-empty parsed list marks that tab's state 1 and hands the list to the
 * fragment through fragment.post and SetProductListRunnable. A failed request, a missing body, an
 * empty list or a parse exception marks the state -1 when this request's gid belongs to the first
 * tab, and clears the fragment's current products.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.weltetia.common.entity.MiaoShaProduct;
import com.weltetia.common.entity.MiaoShaTab;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

import org.json.JSONArray;

class MiaoShaGoodsResponseListener implements HttpGroup.OnAllListener {
    final MiaoShaListFragment fragment;
    final int gid;

    MiaoShaGoodsResponseListener(MiaoShaListFragment fragment, int gid) {
        this.fragment = fragment;
        this.gid = gid;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onProgress(int progress, int total) {

    }

    @Override
    public void onError(HttpError error) {
        // Unlike the onEnd failure paths, products are cleared here only when gid matches the
        // first tab.
        if (gid == fragment.gidByIndex.get(0)) {
            fragment.pagerAdapter.setHistoryDataState(gid, -1);
            if (null != fragment.products) {
                fragment.products.clear();
            }
        }
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        try {
            if (null != httpResponse && null != httpResponse.getJSONObject()) {
                // Stored so the page-change listener can send it as the history impression
                // parameter when the first tab is selected.
                fragment.historyBiParam = httpResponse.getJSONObject().optString("sourceValue");
                // Move "goodsList" under the "miaoShaList" key so MiaoShaProduct can parse it
                JSONArray objList = httpResponse.getJSONObject().optJSONArray(
                        "goodsList");
                httpResponse.getJSONObject().remove("goodsList");
                httpResponse.getJSONObject().put("miaoShaList", objList);
                List<MiaoShaProduct> productList = MiaoShaProduct.toList(
                        httpResponse.getJSONObject());
                // A null or zero-size list takes the failure branch, so state 1 is set only when
                // at least one product was parsed.
                if (null != productList && productList.size() > 0) {
                    if (gid == fragment.gidByIndex.get(0)) {
                        fragment.pagerAdapter.setHistoryDataState(gid, 1);
                    }
                    // The list is handed over through fragment.post rather than assigned here, so
                    // the products field is replaced only when that runnable runs.
                    fragment.post(new SetProductListRunnable(this, productList));
                } else {
                    if (gid == fragment.gidByIndex.get(0)) {
                        fragment.pagerAdapter.setHistoryDataState(gid, -1);
                    }
                    if (null != fragment.products) {
                        fragment.products.clear();
                    }
                }
                // Exposure is reported with type "2" and the first tab's displayTime whether or
                // not any products were parsed.
                fragment.reportExposure(((MiaoShaTab) fragment.tabs.get(0)).displayTime, "2", productList);
            } else {
                if (gid == fragment.gidByIndex.get(0)) {
                    fragment.pagerAdapter.setHistoryDataState(gid, -1);
                }
                if (null != fragment.products) {
                    fragment.products.clear();
                }
            }
        } catch (Exception e) {
            // Any exception, including one from the JSON put, falls back to the same state -1 and
            // product clearing as a missing response.
            e.printStackTrace();
            if (gid == fragment.gidByIndex.get(0)) {
                fragment.pagerAdapter.setHistoryDataState(gid, -1);
            }
            if (null != fragment.products) {
                fragment.products.clear();
            }
        }
    }
}
