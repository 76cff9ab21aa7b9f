/*
 * Shows the wrap list in a ViewPager, two wraps per page. Each page inflates a list, fills it with
 * a GiftProductAdapter over its slice of wraps and marks the current wrap as selected. Wrap clicks
 * go to WrapSelectListener and row clicks go to PagerItemClickListener. The page count is fixed at
 * construction and is not worked out from the list.
 */
package com.weltetia.app.mall.shoppinggift;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Gift页面的适配器
 * 
 *
 */
final class GiftWrapPagerAdapter extends PagerAdapter {

	/** 页数 */
	final int count;

	/** 礼盒列表 */
	final ArrayList wraps;

	/** 主Activity */
	final GiftShoppingActivity activity;

	/**
	 * 构造方法
	 *
	 * @param count 页数
	 * @param wraps 礼盒列表
	 */
	GiftWrapPagerAdapter(GiftShoppingActivity activity, int count,
			ArrayList wraps) {
		this.activity = activity;
		this.count = count;
		this.wraps = wraps;
	}

	/**
	 * 重写对应方法
	 */
	@Override
	public final boolean isViewFromObject(View view, Object object) {
		// Each page is identified by its own root layout, which instantiateItem returns.
		return view == object;
	}

	/**
	 * 重写对应方法
	 */
	@Override
	public final int getCount() {
		return count;
	}

	/**
	 * 重写对应方法
	 */
	@Override
	public final void destroyItem(ViewGroup container,
			int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * 重写instantiateItem对应方法
	 */
	@Override
	public final Object instantiateItem(ViewGroup container,
			int position) {
		Log.i("GiftShoppingActivity",
				" instantiateItem -->>  position :  " + position);

		LinearLayout ll = (LinearLayout) ImageUtil.inflate(
				R.layout.gift_wrap_view_pager_item, null);

		ListView lv = (ListView) ll.findViewById(R.id.gift_cart_pager_list);
		lv.setOnItemClickListener(new PagerItemClickListener(this));

		// 每页显示两个礼盒
		int start = position * 2;
		// Example: with 5 wraps, page 2 gives start 4 and end 6; end is clamped to 5, so that page
		// holds one wrap.
		int end = (position + 1) * 2;
		List subList = new ArrayList();
		// A null or empty list leaves the page with an empty list.
		if (wraps != null && !wraps.isEmpty()) {
			if (end > wraps.size()) {
				end = wraps.size();
			}
			subList = wraps.subList(start, end);
		}
		// Replaced each time a page is built, so wrapAdapter refers to the most recently built
		// page, which need not be the one on screen.
		activity.wrapAdapter = new GiftProductAdapter(activity, subList,
				R.layout.gift_cart_two_product_item, new String[] {},
				new int[] {}, activity.giftWrapLayout);
		lv.setAdapter(activity.wrapAdapter);
		((GiftProductAdapter) activity.wrapAdapter)
				.setClickListener(new WrapSelectListener(this));

		((GiftProductAdapter) activity.wrapAdapter)
				.setSelectedProduct(activity.currentWrapItem);

		container.addView(ll);

		return ll;
	}

	@Override
	public final float getPageWidth(int position) {
		// Each page fills the full width of the pager.
		return 1f;
	}
}
