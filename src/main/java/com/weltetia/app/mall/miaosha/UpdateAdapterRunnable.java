/*
 * Applies a parsed list response to the pager when the posted work runs. An empty tab or product
 * list shows the error view only if no adapter exists yet. Otherwise the pager is shown, and the
 * adapter is either created on first data or resized, optionally cleared, and filled for the
 * response's gid.
 */
package com.weltetia.app.mall.miaosha;

import de.greenrobot.event.EventBus;

import java.util.List;
import android.view.View;

final class UpdateAdapterRunnable implements Runnable {
    final List tabs;
    final List products;
    final int productPosition;
    /**
     * gid is the response's tab gid and picks the page that receives the products. listener.gid is
     * the requested gid and decides how a new adapter is built.
     */
    final int gid;
    final boolean tabsChanged;
    final MiaoShaListResponseListener listener;

    UpdateAdapterRunnable(MiaoShaListResponseListener miaoShaListResponseListener, List list, List list2, int i, int i2, boolean z) {
        this.listener = miaoShaListResponseListener;
        this.tabs = list;
        this.products = list2;
        this.productPosition = i;
        this.gid = i2;
        this.tabsChanged = z;
    }

    @Override
    public final void run() {
        if (this.tabs == null || this.tabs.size() <= 0 || this.products == null || this.products.size() <= 0) {
            if (this.listener.fragment.pagerAdapter == null) {
                this.listener.fragment.viewPager.setVisibility(View.GONE);
                this.listener.fragment.floatImageView.setVisibility(View.GONE);
                this.listener.fragment.tabGroup.setVisibility(View.GONE);
                this.listener.fragment.errorView.setVisibility(View.VISIBLE);
                return;
            }
            // When an adapter already exists, an empty response leaves everything on screen
            // unchanged.
            return;
        }
        this.listener.fragment.viewPager.setVisibility(View.VISIBLE);
        this.listener.fragment.errorView.setVisibility(View.GONE);
        this.listener.fragment.emptyView.setVisibility(View.GONE);
        if (this.listener.fragment.pagerAdapter == null) {
            // For a specific requested gid, the adapter starts without products, the page for the
            // response gid is then filled, and an EventBus MiaoShaEvent with "5" and that gid is
            // posted. For -1, the products go straight into the constructor.
            if (this.listener.gid != -1) {
                this.listener.fragment.pagerAdapter = new MiaoShaPagerAdapter(this.listener.fragment, this.tabs.size(), null, this.listener.fragment.indexToGid, this.productPosition);
                this.listener.fragment.pagerAdapter.updateProducts(this.listener.fragment.gidToIndex.get(this.gid), this.gid, this.products);
                EventBus.getDefault().post(new MiaoShaEvent("5", this.gid));
            } else {
                this.listener.fragment.pagerAdapter = new MiaoShaPagerAdapter(this.listener.fragment, this.tabs.size(), this.products, this.listener.fragment.indexToGid, this.productPosition);
            }
            this.listener.fragment.viewPager.setAdapter(this.listener.fragment.pagerAdapter);
            return;
        }
        // When the tab count changed, count is set directly before notifyDataSetChanged so the
        // pager sees the new number of pages.
        if (this.tabs.size() != this.listener.fragment.pagerAdapter.getCount()) {
            this.listener.fragment.pagerAdapter.count = this.tabs.size();
            this.listener.fragment.pagerAdapter.notifyDataSetChanged();
        }
        this.listener.fragment.pagerAdapter.setTabIds(this.listener.fragment.indexToGid);
        // Changed tabs or a forced refresh clear the data of every page through clearAllData(true)
        // before the response page is filled again.
        if (this.tabsChanged || this.listener.forceRefresh) {
            this.listener.fragment.pagerAdapter.clearAllData(true);
        }
        this.listener.fragment.pagerAdapter.updateProducts(this.listener.fragment.gidToIndex.get(this.gid), this.gid, this.products);
        this.listener.fragment.pagerAdapter.notifyDataSetChanged();
    }
}
