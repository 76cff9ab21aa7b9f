/*
 * Builds a promotion floor of four images. createView inflates the layout and appends the four
 * image views to the inherited promotionImages list. bindItem passes the item to the inherited
 * bindPromotionItem.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;

public class Promotion4Floor extends PromotionFloor {
	private SimpleDraweeView image41;
	private SimpleDraweeView image42;
	private SimpleDraweeView image43;
	private SimpleDraweeView image44;

	@Override
	public final View createView() {
		View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.jshop_m_promotion4, null);
		this.image41 = (SimpleDraweeView)rootView.findViewById(R.id.promotion41_img);
		// Each image is added right after it is looked up, so list positions 0 to 3 follow the
		// order image41 to image44.
		this.promotionImages.add(this.image41);
		this.image42 = (SimpleDraweeView)rootView.findViewById(R.id.promotion42_img);
		this.promotionImages.add(this.image42);
		this.image43 = (SimpleDraweeView)rootView.findViewById(R.id.promotion43_img);
		this.promotionImages.add(this.image43);
		this.image44 = (SimpleDraweeView)rootView.findViewById(R.id.promotion44_img);
		this.promotionImages.add(this.image44);
		return rootView;
	}

	@Override
	public final void bindItem(JshopFloorItem item) {
		bindPromotionItem(item);
	}
}
