/*
 * Applies one category's reply to NewLiangfanFragment. It reads the category id from the
 * DiscountShopListener that sent the request, along with whether tabs were required. run parses
 * the floors, sets up the tabs and the pager adapter once, then gives the products to that
 * category's page. Missing data or any exception ends in showLoadError, and because it changes
 * views it has to run on the UI thread.
 */
package com.weltetia.app.mall.miaosha;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaNewLiangfanPagerAdapter;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanProduct;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanTabEntity;
import com.weltetia.app.mall.miaosha.model.entity.NewLiangfanFloorEntity;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

import org.json.JSONArray;

final class DiscountShopDataRunnable implements Runnable {

    final DiscountShopListener listener;
    final HttpResponse response;

    DiscountShopDataRunnable(DiscountShopListener listener, HttpResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        NewLiangfanFragment fragment = listener.fragment;
        try {
            // If getJSONObject returns null, this call throws and the catch below shows the load
            // error.
            JSONArray categories = response.getJSONObject().optJSONArray("categories");
            JSONArray floorList = response.getJSONObject().optJSONArray("floorList");
            // && binds tighter than ||, so the reply fails when floorList is missing, or when this
            // request needed categories and they are missing or empty.
            if (floorList == null || listener.needCategory && (categories == null || categories.length() == 0)) {
                fragment.showLoadError();
                return;
            }
            fragment.floors = NewLiangfanFloorEntity.toList(floorList);
            // The tabs are taken from the first answer that carries them.
            if (categories != null && (fragment.tabs == null || fragment.tabs.isEmpty())) {
                fragment.tabs = JDJSON.parseArray(categories.toString(), LiangfanTabEntity.class);
                if (fragment.tabs == null || fragment.tabs.isEmpty()) {
                    fragment.showLoadError();
                    return;
                }
                fragment.saveTabIds(fragment.tabs);
                fragment.categoriesView.setTabs(fragment.tabs);
                fragment.categoriesView.setListener(fragment);
            }
            // The adapter is made once, using the categoryId of the first reply that gets here.
            // Later replies reuse it and fill in their own page.
            if (fragment.pagerAdapter == null) {
                fragment.pagerAdapter = new MiaoShaNewLiangfanPagerAdapter(fragment.thisActivity, fragment.getViewPagerHeight(), fragment.tabs, listener.categoryId);
                fragment.viewPager.setAdapter(fragment.pagerAdapter);
            }
            fragment.showContent();
            // An empty product list marks only this category's page as having no data, while the
            // content view stays shown.
            List<LiangfanProduct> products = fragment.toProducts(fragment.floors);
            if (products == null || products.isEmpty()) {
                fragment.pagerAdapter.setNoData(listener.categoryId);
                return;
            }
            fragment.pagerAdapter.setCategoryProducts(listener.categoryId, products);
            // Only the answer for the chosen category turns the pager.
            if (fragment.mCategoryId == listener.categoryId) {
                fragment.viewPager.setCurrentItem(fragment.getCurrentPosition());
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Parsing errors and view errors fall back to the same error page.
            fragment.showLoadError();
        }
    }
}
