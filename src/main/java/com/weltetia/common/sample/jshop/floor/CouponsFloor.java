/*
 * Pages through a shop's coupons in a JshopViewPager. Each bindItem builds a new
 * JshopCouponsAdapter from the item's coupons, shop id and shop name, then installs it. It blocks
 * touch for short lists and attaches a CouponsPageListener that shares the same adapter.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopCouponsItem;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.common.sample.jshop.adapter.JshopCouponsAdapter;
import com.weltetia.common.sample.jshop.ui.JshopViewPager;

/**
 * 优惠券楼层
 *
 */
public class CouponsFloor extends BaseFloorItem {
	
	/**
	 * Package-visible so that CouponsPageListener can read the adapter count and move the current
	 * page.
	 */
	JshopViewPager viewPager;
	
	
	@Override
	public final View createView() {
		View contentView = LayoutInflater.from(this.mContext).inflate(
				R.layout.jshop_m_coupons, null);
		viewPager = (JshopViewPager) contentView.findViewById(R.id.more_coupons_layout);
		return contentView;
	}

	@Override
	public final void bindItem(JshopFloorItem item) {
		if(!(item instanceof JshopCouponsItem)){
			return;
		}
		JshopCouponsItem couponsItem = (JshopCouponsItem)item;

		JshopCouponsAdapter adapter = new JshopCouponsAdapter(mContext, couponsItem.coupons,couponsItem.shopId,couponsItem.shopName);
		// 给viewpage 设置适配器
		viewPager.setAdapter(adapter);
		// A null coupon list counts as zero coupons, so touch is blocked in that case too.
		int couponsNum = 0;
		if(couponsItem.coupons != null){
			couponsNum = couponsItem.coupons.size();
		}
		// Fewer than three coupons, for example two, blocks the pager's touch handling.
		viewPager.touchBlocked = couponsNum < 3;
		adapter.notifyDataSetChanged();
		viewPager.setOnPageChangeListener(new CouponsPageListener(this,adapter));
	}

}
