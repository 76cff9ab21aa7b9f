/*
 * Two-image promotion floor that inflates its layout, registers both images and binds through
 * bindPromotionItem.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;

public class PromotionTwoFloor extends PromotionFloor {
	private SimpleDraweeView promoImage1;
	private SimpleDraweeView promoImage2;

	@Override
	public final void bindItem(JshopFloorItem item) {
		bindPromotionItem(item);
	}

	@Override
	public final View createView() {
		View v=LayoutInflater.from(mContext).inflate(R.layout.jshop_m_promotion2, null);
		promoImage1=(SimpleDraweeView)v.findViewById(R.id.promotion21_img);
		// Adding the first image before the second puts config 0 on promotion21 and config 1 on
		// promotion22. Any further configs are ignored.
		promotionImages.add(promoImage1);
		promoImage2=(SimpleDraweeView)v.findViewById(R.id.promotion22_img);
		promotionImages.add(promoImage2);
		return v;
	}
}
