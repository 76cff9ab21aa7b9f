/*
 * Three-image promotion floor. createView inflates its layout and registers the three images, and
 * bindItem passes items to PromotionFloor's shared binding.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;

public class PromotionThreeFloor extends PromotionFloor {
	private SimpleDraweeView promoImage3;
	private SimpleDraweeView promoImage1;
	private SimpleDraweeView promoImage2;

	@Override
	public final void bindItem(JshopFloorItem item) {
		bindPromotionItem(item);
	}

	@Override
	public final View createView() {
		View v=LayoutInflater.from(mContext).inflate(R.layout.jshop_m_promotion3, null);
		promoImage1=(SimpleDraweeView)v.findViewById(R.id.promotion31_img);
		// The images are added in the order 1, 2, 3, so config 0 goes to the first image, config 1
		// to the second and config 2 to the third.
		promotionImages.add(promoImage1);
		promoImage2=(SimpleDraweeView)v.findViewById(R.id.promotion32_img);
		promotionImages.add(promoImage2);
		promoImage3=(SimpleDraweeView)v.findViewById(R.id.promotion33_img);
		promotionImages.add(promoImage3);
		return v;
	}
}
