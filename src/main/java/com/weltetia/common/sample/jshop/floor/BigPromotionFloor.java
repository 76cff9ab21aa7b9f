/*
 * Builds a promotion floor with one large image: createView inflates the layout and adds that
 * image to the inherited promotionImages list, and bindItem passes the item to the inherited
 * bindPromotionItem, so createView has to run first.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;

public class BigPromotionFloor extends PromotionFloor {
	private SimpleDraweeView bigImage;

	@Override
	public final View createView() {
		View rootView = LayoutInflater.from(this.mContext).inflate(R.layout.jshop_m_big_promotion1, null);
		this.bigImage = (SimpleDraweeView)rootView.findViewById(R.id.promotion_bigimg);
		this.promotionImages.add(this.bigImage);
		return rootView;
	}

	@Override
	public final void bindItem(JshopFloorItem item) {
		bindPromotionItem(item);
	}
}
