/*
 * Opens a shop's home page when a shop card is clicked, then reports the click under "Home_Shopid"
 * with the entity's source value. An Intent is built only to collect extras, which are handed to
 * DeepLinkJShopHomeHelper as a Bundle.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.home.floor.model.entity.HomeShopEntity;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import org.json.JSONObject;

final class HomeShopClickListener implements View.OnClickListener {
  final HomeRecommendOtherView recommendView;
  final HomeShopEntity shopEntity;

  HomeShopClickListener(HomeRecommendOtherView recommendOtherView, HomeShopEntity feedBackEntity) {
    this.recommendView = recommendOtherView;
    this.shopEntity = feedBackEntity;
  }

  @Override
  public final void onClick(View v) {
    Intent intent = new Intent();
    JSONObject json = new JSONObject();
    try {
      // If the shop id can't be put, brand.json is still sent, as an empty JSON object.
      json.put("shopId", shopEntity.getShopId());
    } catch (Exception ignored) {
      ignored.printStackTrace();
    }
    intent.putExtra("brand.json", json.toString());
    // targetUrl wins over clk. With both set, clickType is 1 and ad.url is targetUrl; with neither
    // set, no clickType or ad.url is added.
    if (!TextUtils.isEmpty(shopEntity.getTargetUrl())) {
      intent.putExtra("clickType", 1);
      intent.putExtra("ad.url", shopEntity.getTargetUrl());
    } else if (!TextUtils.isEmpty(shopEntity.getClk())) {
      intent.putExtra("clickType", 2);
      intent.putExtra("ad.url", shopEntity.getClk());
    }
    DeepLinkJShopHomeHelper.gotoJShopHome(recommendView.getContext(), intent.getExtras());
    // The report runs after navigation, and its errors are printed only when debug logging is on.
    try {
      JDMtaUtils.sendCommonData(recommendView.getContext(), "Home_Shopid", shopEntity.getSourceValue(), "",
          JDHomeFragment.class, "", JshopMainShopActivity.class, "","Home_Main");
    } catch (Exception e) {
      if (Log.D) {
        e.printStackTrace();
      }
    }
  }

}
