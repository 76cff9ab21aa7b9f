/*
 * Adds a fixed gap to the right of every RecyclerView item and leaves the other three sides at
 * zero, which spaces coupon items horizontally.
 */
package com.weltetia.app.mall.miaosha.view.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 优惠券item之间的间距样式
 */
public class MiaoShaCouponDrecration extends RecyclerView.ItemDecoration {

	/**
	 * Defaults to 8dp converted to pixels; the int constructor takes a pixel value as is.
	 */
	private int rightMargin = DPIUtil.dip2px(8);

	public MiaoShaCouponDrecration() {
	}

	public MiaoShaCouponDrecration(int space) {
		this.rightMargin = space;
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
			RecyclerView.State state) {
		outRect.right = rightMargin;
	}
}
