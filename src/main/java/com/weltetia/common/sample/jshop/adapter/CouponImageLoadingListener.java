/*
 * Reacts to the image load for one coupon row, and only a failure does anything. On failure it
 * passes the captured holder and coupon to the adapter's bindDefaultView, so the row is drawn
 * without the image. Start, completion and cancellation are ignored.
 */
package com.weltetia.common.sample.jshop.adapter;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDImageLoadingListener;
import com.weltetia.common.sample.json.JshopCoupon;

final class CouponImageLoadingListener
	implements JDImageLoadingListener
{
	/**
	 * The adapter, the row's holder and its coupon are fixed at construction, so the failure
	 * callback redraws that exact row.
	 */
	final JshopCouponsAdapter adapter;
	final JshopCouponsAdapter.CouponViewHolder holder;
	final JshopCoupon coupon;

	CouponImageLoadingListener(JshopCouponsAdapter jshopCouponsAdapter, JshopCouponsAdapter.CouponViewHolder couponHolder, JshopCoupon jshopCoupon)
	{
		adapter = jshopCouponsAdapter;
		holder = couponHolder;
		coupon = jshopCoupon;
	}

	@Override
	public final void onLoadingCancelled(String s, View view)
	{
	}

	@Override
	public final void onLoadingComplete(String s, View view, Bitmap bitmap)
	{
	}

	@Override
	public final void onLoadingFailed(String s, View view, JDFailReason jdfailreason)
	{
		// After a failure, the holder falls back to the text-drawn default coupon.
		adapter.bindDefaultView(holder, coupon);
	}

	@Override
	public final void onLoadingStarted(String s, View view)
	{
	}
}
