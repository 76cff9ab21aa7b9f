/*
 * Applies a category response to MiaoShaNewLiangfanFragment. It checks the categories and
 * floorList arrays and stores the parsed floors. It builds the tab list and pager adapter only if
 * they do not exist yet. It then fills the page for the listener's categoryIndex with products or
 * a no-data state. Any exception along the way shows the fragment's error state.
 */
package com.weltetia.app.mall.miaosha.fragment;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaNewLiangfanPagerAdapter;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanTabEntity;
import com.weltetia.app.mall.miaosha.model.entity.NewLiangfanFloorEntity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.List;

import org.json.JSONArray;

class LiangfanDataRunnable implements Runnable {
    final LiangfanRequestListener parent;
    final HttpResponse response;

    LiangfanDataRunnable(LiangfanRequestListener parent, HttpResponse response) {
        this.parent = parent;
        this.response = response;
    }

    @Override
    public void run() {
        try {
            JSONArray categories = response.getJSONObject().optJSONArray("categories");
            JSONArray floors = response.getJSONObject().optJSONArray("floorList");
            // Missing or empty categories fail only when the request required them. A missing
            // floorList always fails, while an empty one passes and is shown as no data below.
            if (parent.requireCategories && (categories == null||categories.length()==0)||(floors == null) ) {
                parent.fragment.showErrorState();
                return;
            }
            parent.fragment.floorEntities = NewLiangfanFloorEntity.toList(floors);
            // Tabs are parsed only when the fragment has none yet, so later category loads keep
            // the first tab list and ignore the categories they carry.
            if (null != categories && (null == parent.fragment.tabEntities || 0 == parent.fragment.tabEntities.size())) {
                parent.fragment.tabEntities = JDJSON.parseArray(categories.toString(), LiangfanTabEntity.class);
                if (null == parent.fragment.tabEntities || 0 == parent.fragment.tabEntities.size()) {
                    parent.fragment.showErrorState();
                    return;
                }
                parent.fragment.categoriesView.setTabs(parent.fragment.tabEntities);
            }
            // Runs on the tab list held after this response is parsed.
            parent.fragment.fillCategoryPositions(parent.fragment.tabEntities);
            //设置点击监听器
            parent.fragment.categoriesView.setListener(parent.fragment);
            if (null == parent.fragment.pagerAdapter) {
                // The adapter is created once, using the categoryIndex of the first successful
                // response. Later responses fill pages of that same adapter.
                parent.fragment.pagerAdapter = new MiaoShaNewLiangfanPagerAdapter(parent.fragment.thisActivity, parent.fragment.getViewPagerHeight(), parent.fragment.tabEntities, parent.categoryIndex);
                parent.fragment.viewPager.setAdapter(parent.fragment.pagerAdapter);
            }
            parent.fragment.showContentState();
            if (null != floors && 0 == floors.length() && null != parent.fragment.pagerAdapter) {
                parent.fragment.pagerAdapter.setNoData(parent.categoryIndex);
            } else {
                // A floor list that yields no products also marks the page as having no data.
                List productList = parent.fragment.toProductList(parent.fragment.floorEntities);
                if (null != productList && productList.size() > 0) {
                    parent.fragment.pagerAdapter.setCategoryProducts(parent.categoryIndex, productList);
                } else if (null != parent.fragment.pagerAdapter) {
                    parent.fragment.pagerAdapter.setNoData(parent.categoryIndex);
                }
                // The pager jumps to getCurrentPosition only when the loaded category is still the
                // selected one, so a late response for another tab does not move the user.
                if (parent.fragment.mCategoryId == parent.categoryIndex && null != parent.fragment.viewPager) {
                    parent.fragment.viewPager.setCurrentItem(parent.fragment.getCurrentPosition());
                    Log.d("MiaoShaNewLiangfanFragment", "initCategoryTab --> setCurrentItem : " + parent.fragment.getCurrentPosition());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            parent.fragment.showErrorState();
        }
    }
}
