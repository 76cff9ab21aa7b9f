/*
 * Adapter for the reminder list. Each row is one MyConcern: its display time plus a stack of
 * product views rebuilt on every getView call. For each row, the first product's start time is
 * written into the shared countdown cache under "myconcern_" plus its display start time. Every
 * product item reads its countdown through the same key form, so products with matching display
 * times share one entry. Product clicks go to ConcernProductClickListener and image loads to
 * ProductImageListener, and both reach back to mActivity. The list updater pairs clearPendingTasks
 * with setData whenever new data arrives.
 */
package com.weltetia.app.mall.miaosha;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.MyConcern;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 秒杀提醒
 */
public final class ConcernAdapter extends BaseAdapter {
	/**
	 * Backing list; getCount and getView index it directly, so it must not be null.
	 */
	private List<MyConcern> concerns;
	private ItemActionListener itemActionListener;
	BaseActivity mActivity;

	/**
	 * Countdown timers that clearPendingTasks cancels; nothing in this class adds to it.
	 */
	private List<CountdownTimer> pendingTasks;

	/**
	 * Moment the current data was set; isRefreshDue measures elapsed time from here.
	 */
	private long timeMillis;
	/**
	 * Refresh period; zero disables isRefreshDue.
	 */
	private long refreshIntervalMillis;

	/**
	 * Sends a click event tagged with the reminder fragment as the page. Any Throwable from the
	 * tracking call is only printed, so a click never fails because of tracking.
	 */
	static void sendClickData(ConcernAdapter adapter, String eventParam, String sourceValue, String nextClassName) {
		try {
			String pageParam = MyConcernFragment.class.getName();
			JDMtaUtils.sendCommonData(adapter.mActivity, "MyRemind_Productid", eventParam, "", pageParam, sourceValue,
					nextClassName, "", "MyRemind_Main", null);
		} catch (Throwable e) {
			if (Log.E) e.printStackTrace();
		}
	}

	public ConcernAdapter(List<MyConcern> concerns, BaseActivity mActivity) {
		this.concerns = concerns;
		this.mActivity = mActivity;
		this.timeMillis = System.currentTimeMillis();
		this.pendingTasks = new ArrayList<CountdownTimer>();
		this.refreshIntervalMillis = 0L;
	}

	/**
	 * Swaps the data and resets the refresh clock; the caller must still call
	 * notifyDataSetChanged.
	 */
	public final void setData(List<MyConcern> concerns) {
		this.concerns = concerns;
		this.timeMillis = System.currentTimeMillis();
		this.refreshIntervalMillis = 0L;
	}

	/**
	 * Cancels every timer and empties the list, so a second call does nothing.
	 */
	public final void clearPendingTasks() {
		for (int i = 0; i < pendingTasks.size(); i++) {
			CountdownTimer task = pendingTasks.get(i);
			task.cancel();
		}
		pendingTasks.clear();
	}

	/**
	 * True only when a positive interval has fully passed since the data was set; with the zero
	 * set by the constructor and setData it stays false.
	 */
	public final boolean isRefreshDue() {
		return refreshIntervalMillis > 0 && System.currentTimeMillis() - timeMillis >= refreshIntervalMillis;
	}

	public final void setItemActionListener(ItemActionListener itemActionListener) {
		this.itemActionListener = itemActionListener;
	}

	@Override
	public int getCount() {
		return concerns.size();
	}

	@Override
	public Object getItem(int position) {
		return concerns.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids are not stable across setData.
		return position;
	}

	private int productKey;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Standard holder reuse: a new row inflates its layout and caches the views in the tag; a
		// recycled row clears its containers.
		ViewHolder2 holder = null;
		if (convertView == null) {
			holder = new ViewHolder2();
			convertView = ImageUtil.inflate(R.layout.item_myconcern_list, null);

			holder.productsLayout = (LinearLayout) convertView.findViewById(R.id.ll_products);

			holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
			holder.remainTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_remain_time);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder2) convertView.getTag();
			// Both containers are emptied because products are appended below; without this, a
			// reused row would show the old row's items too.
			holder.remainTimeLayout.removeAllViews();
			holder.productsLayout.removeAllViews();
		}

		MyConcern concern = concerns.get(position);
		if (concern != null) {
			holder.timeText.setText(concern.getDisplayTime());
			final List<Product> products = concern.getProductList();
			// Cache entry keyed by the first product's display start time, holding the absolute
			// start value; a start time of -5000 is stored as 5000.
			TimeRemainCache.getInstance().put("myconcern_" + ((products != null && !products.isEmpty() && products.get(0) != null) ? products.get(0).getStartTimeShow() : ""),
					Math.abs((products != null && !products.isEmpty() && products.get(0) != null) ? products.get(0).getStartTime() : 0));
			// The null check in the loop condition skips rows that have no product list.
			for (int i = 0; products != null && i < products.size(); i++) {
				final Product product = products.get(i);

				View itemView = ImageUtil.inflate(R.layout.myconcern_list_product_item, null);

				String date = product.getStartTimeShow();

				int productCount = products.size();
				Long id = product.getId();
				if (id == null) {
					id = 0L;
				}
				if (id <= Integer.MAX_VALUE)
					productKey = id.intValue();
				else
					productKey = Integer.MAX_VALUE - productKey;
				// One item binder per product. The 3 is passed as given, and the countdown key
				// must match the cache key written above.
				MiaoShaProductItem productItem = new MiaoShaProductItem(mActivity, itemView, 3);
				productItem.setCountdownKey("myconcern_" + date);
				productItem.bind(i, product, new ConcernProductClickListener(this, product));

				// The separator line is hidden on the last product so the row does not end with a
				// divider.
				if (i == productCount - 1) {
					itemView.findViewById(R.id.app_limit_buy_product_item_line).setVisibility(View.GONE);
				} else {
					itemView.findViewById(R.id.app_limit_buy_product_item_line).setVisibility(View.VISIBLE);
				}

				// The listener greys the image once it loads if the product has already ended.
				JDImageUtils.displayImage(product.getImageUrl(), (ImageView) itemView.findViewById(R.id.limit_buy_product_item_image), null, new ProductImageListener(this, product));

				holder.productsLayout.addView(itemView);
			}
		}
		return convertView;
	}

	public interface ItemActionListener {
	}

	private static final class ViewHolder2 {
		TextView timeText;
		LinearLayout remainTimeLayout;
		LinearLayout productsLayout;
	}
}
