/*
 * Opens the product page for a tapped cell of JShopTopicWareFragment's grid and, when a tracking
 * key is set, reports the click.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.helper.PDHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONException;
import org.json.JSONObject;

final class TopicWareItemClickListener implements AdapterView.OnItemClickListener {
    final JShopTopicWareFragment fragment;

    TopicWareItemClickListener(JShopTopicWareFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        try {
            // position indexes productArray directly, so the grid's adapter must list exactly that
            // array in the same order.
            JSONObject jSONObject = (JSONObject) this.fragment.productArray.get(position);
            // wareId is parsed before anything else, so a non-numeric id skips both navigation and
            // tracking; the NumberFormatException is only printed.
            ProductNavigator.openProduct(this.fragment.hostActivity, Long.valueOf(Long.parseLong(jSONObject.getString("wareId"))), "", this.fragment.sourceEntity);
            // Tracking is sent only when productIdKey is non-empty, with shopId as the page
            // parameter.
            if (!TextUtils.isEmpty(this.fragment.productIdKey)) {
                JDMtaUtils.sendCommonData(this.fragment.hostActivity, this.fragment.productIdKey, jSONObject.getString("wareId"), "", this.fragment.hostActivity, this.fragment.shopId, PDHelper.getPDClassName(), "", this.fragment.trackPageId, this.fragment.shopId);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e2) {
            e2.printStackTrace();
        }
    }
}
