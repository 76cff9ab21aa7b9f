/*
 * Opens a shop's main page for one entry of a good-shop floor and sends a click statistic. The
 * shop id and name go in as a JSON string under brand.json. A SourceEntity tagged indexGoodShop
 * with the shop's source value goes in the extras.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.weltetia.common.entity.GoodShopModel;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.utils.ClickStatistics;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 店铺街楼层的一家店：打开店铺首页
 */
class GoodShopClickListener implements View.OnClickListener {
    final HomeGoodShopView shopView;
    final GoodShopModel shop;

    GoodShopClickListener(HomeGoodShopView shopView, GoodShopModel shop) {
        this.shopView = shopView;
        this.shop = shop;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(shopView.activity, JshopMainShopActivity.class);
        JSONObject brand = new JSONObject();
        try {
            // shopId and shopname are the keys the shop page receives inside brand.json.
            brand.put("shopId", shop.shopId);
            brand.put("shopname", shop.shopName);
        } catch (JSONException e) {
            // constant keys and string values: nothing is refused
        }
        intent.putExtra("brand.json", brand.toString());
        // The SourceEntity goes into a Bundle as a Serializable and is merged into the intent with
        // putExtras.
        Bundle bundle = new Bundle();
        bundle.putSerializable("source", new SourceEntity("indexGoodShop", shop.getSourceValue()));
        intent.putExtras(bundle);
        // Started in the frame without navigation, through the floor view's activity.
        shopView.activity.startActivityInFrameWithNoNavigation(intent);
        // The click is recorded after the start, under Home_StreetShop, with the shop's source
        // value and JshopMainShopActivity as the target page.
        ClickStatistics.sendClickData(shopView.activity, "Home_StreetShop", shop.getSourceValue(), "", shopView.fragment, "", JshopMainShopActivity.class, "");
    }
}
