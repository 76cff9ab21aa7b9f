/*
 * Shows a floor of free coupons as a horizontal RecyclerView. initView must run first, because it
 * installs the layout params, a horizontal LinearLayoutManager and the adapter that update later
 * feeds. update stores the floor, applies the floor background from the coupon-guide settings,
 * passes the coupon list to the adapter with no footer and touch disabled, then refreshes the
 * adapter. A null coupon list returns early and leaves the earlier content and background in
 * place.
 */
package com.weltetia.common.babel.view.view.coupon;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.common.utils.view.HorizontalMoreRecyclerView;
import com.weltetia.common.babel.model.entity.CouponEntity;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.floor.CouponFreeFloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.BabelCouponFreeHorizontalAdapter;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.List;

public class BabelCouponFreeHorizontalView extends HorizontalMoreRecyclerView implements FloorView
<CouponFreeFloorEntity> {

	/**
	 * Kept so that initView can build the layout manager and adapter with it.
	 */
	private Context context;
	private CouponFreeFloorEntity floorEntity;
	private BabelCouponFreeHorizontalAdapter adapter;

	public BabelCouponFreeHorizontalView(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void initView(String floorID) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		setLayoutParams(params);
		// A small scaled bottom padding is the only padding set.
		setPadding(0,0,0,DensityUtils.scaleSize(2.0f));

		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
		setLayoutManager(layoutManager);

		adapter = new BabelCouponFreeHorizontalAdapter(context);
		setAdapter(adapter);

	}

	@Override
	public void update(@NonNull CouponFreeFloorEntity floorEntity) {
		this.floorEntity = floorEntity;
		// Returns before the background is touched, so a null list also keeps the previous
		// background.
		if (this.floorEntity.couponList == null) {
			return;
		}
		setBackground(this.floorEntity);
		List<CouponEntity> couponList = this.floorEntity.couponList;
		// An empty list gives the adapter an empty list and 0, and a non-empty list gives it the
		// list and 8. Both branches clear the footer and disable touch.
		if (couponList == null || couponList.isEmpty()) {
			adapter.setData(new ArrayList<CouponEntity>(),0,this.floorEntity);
			adapter.setFooterView(null);
			setTouchEnabled(false);
		} else {
			adapter.setData(couponList,1<<3,this.floorEntity);
			adapter.setFooterView(null);
			setTouchEnabled(false);
		}
		// A full refresh, because the whole data set may have been replaced.
		adapter.notifyDataSetChanged();
	}

	private void setBackground(FloorEntity floorEntity) {
		// For a picture background, the height follows the floor's aspect ratio at screen width.
		// For example, a 1080px screen and a 750x300 floor give 432. A zero floor width gives a
		// height of 0, and the image is applied later through the callback.
		if (floorEntity.p_couponGuideEntity.isBgIsPic()) {
			int bgViewHeight;
			if (floorEntity.width == 0) {
				bgViewHeight = 0;
			} else {
				bgViewHeight = DensityUtils.getScreenWidth() * floorEntity.height / floorEntity.width;
			}
			RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(LayoutParams
					.MATCH_PARENT, bgViewHeight);
			setLayoutParams(params);
			JDImageUtils.loadImage(floorEntity.p_couponGuideEntity.bgPic, new
					BackgroundImageCallback(this));
		} else {
			RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(LayoutParams
					.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			setLayoutParams(params);
			// Clears any earlier picture background so it cannot show under the new color.
			setBackgroundDrawable(null);
			// A color equal to the page background is drawn as transparent. Otherwise the color is
			// parsed with transparent passed as the fallback.
			if (floorEntity.isBgColorSameWithPageBg(floorEntity.p_couponGuideEntity
					.backgroundColor)) {
				setBackgroundColor(Color.TRANSPARENT);
			} else {
				setBackgroundColor(BabelColorUtils.parseColor(floorEntity.p_couponGuideEntity.backgroundColor,
						Color.TRANSPARENT));
			}
		}
	}
}
