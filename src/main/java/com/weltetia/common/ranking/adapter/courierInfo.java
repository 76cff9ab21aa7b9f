/*
 * Opens a shop's home page for a tapped shop row. It builds a JSON object with shopId and venderId
 * and stores it as a string under brand.json. It adds a rankList SourceEntity keyed by shopId and
 * hands the bundle to DeepLinkJShopHomeHelper.
 */
package com.weltetia.common.ranking.adapter;

import android.os.Bundle;
import android.view.View;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.ranking.bean.RankInfo;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺榜的店铺行被点击：打开店铺首页
 */
class courierInfo implements View.OnClickListener {
    final RankListRecyclerAdapter adapter;
    final RankInfo.RankInfoEntity.ShopInfoEntity shop;
    final List<String> productIds;
    final int position;

    courierInfo(RankListRecyclerAdapter adapter, RankInfo.RankInfoEntity.ShopInfoEntity shop, List<String> productIds, int position) {
        this.adapter = adapter;
        this.shop = shop;
        this.productIds = productIds;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        JSONObject json = new JSONObject();
        try {
            // Missing ids get defaults: an empty shopId and a venderId of "0". The JSON therefore
            // always contains both keys.
            json.put("shopId", shop.shopId == null ? "" : shop.shopId);
            json.put("venderId", shop.venderId == null ? "0" : shop.venderId);
        } catch (JSONException e) {
            // A JSONException is only printed; the bundle is still sent with whatever keys were
            // already put.
            e.printStackTrace();
        }
        Bundle bundle = new Bundle();
        bundle.putString("brand.json", json.toString());
        // SourceEntity receives the raw shopId, which may be null here even though the JSON uses
        // an empty string.
        bundle.putSerializable("source", new SourceEntity("rankList", shop.shopId));
        DeepLinkJShopHomeHelper.gotoJShopHome(adapter.context, bundle);
    }
}
