/*
 * Shows the upcoming-products list in MyConcernFragment. It ends the pull-to-refresh, puts an
 * empty-state header at the top of the list and feeds the products to the fragment's
 * MiaoShaProductAdapter under the key nextGroup_key. It then schedules the fragment's runnable for
 * the first product's start time.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ImageUtil;

import java.util.List;

final class ConcernListUpdateRunnable implements Runnable {
	final ConcernHttpListener owner;
	final List list;

	ConcernListUpdateRunnable(ConcernHttpListener concernHttpListener, List list) {
		this.owner = concernHttpListener;
		this.list = list;
	}

	public final void run() {
		owner.fragment.listView.onRefreshComplete();
		((ListView) owner.fragment.listView.getRefreshableView()).setDividerHeight(0);
		((ListView) owner.fragment.listView.getRefreshableView()).removeHeaderView(owner.fragment.contentView);
		// The header is removed before this check and added after it, so running again keeps a
		// single copy of contentView in the list.
		if (owner.fragment.contentView == null) {
			owner.fragment.contentView = ImageUtil.inflate(R.layout.myconcern_fragment_list_empty_header, null);
		}
		((ListView) owner.fragment.listView.getRefreshableView()).addHeaderView(owner.fragment.contentView);
		// The adapter is created once; later runs only swap its products.
		if (owner.fragment.presenter == null) {
			owner.fragment.presenter = new MiaoShaProductAdapter(this.list, this.owner.fragment, 0, "nextGroup_key", 3);
		} else {
			owner.fragment.presenter.setProductsWithSource(this.list, 0, "nextGroup_key");
		}
		// Refresh again when the first upcoming product starts
		if (this.list != null && this.list.size() > 0) {
			// The absolute start time is cached and also used as the delay. For example, a start
			// time of -60000 schedules the runnable 60000 ms later. Any pending call is removed
			// first, so only one stays queued.
			TimeRemainCache.getInstance().put("nextGroup_key", Math.abs(((Product) this.list.get(0)).getStartTime().longValue()));
			owner.fragment.mHandler.removeCallbacks(owner.fragment.runnable);
			owner.fragment.mHandler.postDelayed(owner.fragment.runnable, Math.abs(((Product) this.list.get(0)).getStartTime().longValue()));
		}
		owner.fragment.listView.setAdapter(owner.fragment.presenter);
		owner.fragment.presenter.notifyDataSetChanged();
		owner.fragment.listView.setVisibility(View.VISIBLE);
	}
}
