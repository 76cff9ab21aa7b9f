/*
 * Fallback display for when the followed list is empty. It shows the next group of products under
 * a placeholder header through concernAdapter, and it schedules the fragment's runnable to fire
 * once the first product's start time has elapsed.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaTimeCache;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoShaListAdapter;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ImageUtil;

import java.util.List;

class ConcernNextListRunnable implements Runnable {
    final ConcernRequestListener listener;
    final List list;

    ConcernNextListRunnable(ConcernRequestListener listener, List list) {
        this.listener = listener;
        this.list = list;
    }

    public void run() {
        this.listener.fragment.refreshListView.onRefreshComplete();
        ((ListView)this.listener.fragment.refreshListView.getRefreshableView()).setDividerHeight(0);
        ((ListView)this.listener.fragment.refreshListView.getRefreshableView()).removeHeaderView(this.listener.fragment.placeholderView);
        // The header is removed just above before it is added again below, so repeated runs keep a
        // single copy; it is inflated only once and then reused.
        if(this.listener.fragment.placeholderView == null) {
            this.listener.fragment.placeholderView = ImageUtil.inflate(R.layout.myconcern_fragment_list_empty_header, (ViewGroup)null);
        }

        ((ListView)this.listener.fragment.refreshListView.getRefreshableView()).addHeaderView(this.listener.fragment.placeholderView);
        // The adapter is built once with the nextGroup_key cache key; later runs swap products in
        // through setProducts.
        if(this.listener.fragment.concernAdapter == null) {
            this.listener.fragment.concernAdapter = new MiaoShaListAdapter(this.list, this.listener.fragment, 0, "nextGroup_key", 3);
        } else {
            this.listener.fragment.concernAdapter.setProducts(this.list, 0, "nextGroup_key");
        }

        // The first product's start time, made positive, is treated as milliseconds: it is cached
        // under nextGroup_key and used as the delay, e.g. -60000 gives a 60000 ms wait.
        if(this.list != null && this.list.size() > 0) {
            MiaoShaTimeCache.getInstance().putDuration("nextGroup_key", Math.abs(((Product)this.list.get(0)).getStartTime().longValue()));
            // Removing pending callbacks first keeps only one scheduled run of the fragment's
            // runnable.
            this.listener.fragment.mHandler.removeCallbacks(this.listener.fragment.runnable);
            this.listener.fragment.mHandler.postDelayed(this.listener.fragment.runnable, Math.abs(((Product)this.list.get(0)).getStartTime().longValue()));
        }

        this.listener.fragment.refreshListView.setAdapter(this.listener.fragment.concernAdapter);
        this.listener.fragment.concernAdapter.notifyDataSetChanged();
        this.listener.fragment.refreshListView.setVisibility(View.VISIBLE);
    }
}
