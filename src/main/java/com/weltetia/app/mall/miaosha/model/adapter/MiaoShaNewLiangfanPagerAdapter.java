/*
 * Bulk-sale pager adapter built on the shared base with type 2, so missing pages post
 * MIAOSHA_LIANGFAN_GETDATA and every page but the last allows pull-to-load. setCategoryProducts
 * maps the category id to its tab position, caches a LiangfanProductAdapter there, and attaches it
 * if the page's list view exists.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import com.weltetia.app.mall.miaosha.model.entity.LiangfanProduct;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaCommonPullRefreshListView;
import com.weltetia.app.mall.miaosha.view.widget.MiaoShaNewLiangfanListView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AbstractTabInfo;

import java.util.List;

/**
 *
 * 量贩页adapter
 */
public class MiaoShaNewLiangfanPagerAdapter extends MiaoShaCommonViewPagerAdapter<AbstractTabInfo, List<LiangfanProduct>, LiangfanProductAdapter, MiaoShaCommonPullRefreshListView> {

    public MiaoShaNewLiangfanPagerAdapter(BaseActivity activity, int channelId, List tabs, int categoryId) {
        super(activity, channelId, tabs, categoryId, 2);
    }

    @Override
    public MiaoShaCommonPullRefreshListView createListView(BaseActivity activity, int channelId, int categoryId) {
        return createLiangfanListView(activity, channelId, categoryId);
    }

    public MiaoShaNewLiangfanListView createLiangfanListView(BaseActivity activity, int channelId, int categoryId) {
        // Uses the parameters passed in; createListView in the base supplies the adapter's
        // activity and channel id.
        return new MiaoShaNewLiangfanListView(activity, channelId, categoryId);
    }

    public void setCategoryProducts(int categoryId, List<LiangfanProduct> products) {
        LiangfanProductAdapter adapter = adapters.get(categoryIds.indexOfValue(categoryId));
        if (adapter == null) {
            // The adapter receives the page's list view at creation, which is null if that page
            // has not been instantiated yet.
            adapter = new LiangfanProductAdapter(products, mBaseActivity, 0, 6, listViews.get(categoryIds.indexOfValue(categoryId)));
            adapters.put(categoryIds.indexOfValue(categoryId), adapter);
        } else {
            // Reusing the cached adapter keeps the list view reference it was created with.
            adapter.setData(products, 0);
        }
        // For a page not yet shown, the adapter is only cached; instantiateItem attaches it later.
        if (listViews.get(categoryIds.indexOfValue(categoryId)) != null) {
            listViews.get(categoryIds.indexOfValue(categoryId)).noDataThisCategory = false;
            listViews.get(categoryIds.indexOfValue(categoryId)).onRefreshComplete();
            listViews.get(categoryIds.indexOfValue(categoryId)).setAdapter(adapter);
            listViews.get(categoryIds.indexOfValue(categoryId)).hideFooterLayout();
        }
        adapter.notifyDataSetChanged();
        notifyDataSetChanged();
    }
}
