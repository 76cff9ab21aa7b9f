/*
 * Sets the description text, putting an image span before the product name when the outer view
 * yields a bitmap. It then hides the separate label layout.
 */
package com.weltetia.app.mall.productdetail.view;

import android.graphics.Bitmap;
import android.view.View;

import com.weltetia.app.mall.productdetail.entity.ProductDetailEntity;

class DescTextRunnable implements Runnable {

	final PDInformationView outer;
	final ProductDetailEntity.BasicInfo basicInfo;

	DescTextRunnable(PDInformationView outer, ProductDetailEntity.BasicInfo basicInfo) {
		this.outer = outer;
		this.basicInfo = basicInfo;
	}

	@Override
	public void run() {

		// Does nothing once the outer view is marked destroyed or its description view is gone.
		if (outer.isDestory || outer.mDetailDesc == null) {
			return;
		}

		Bitmap drawable = outer.viewToDrawable();

		if (drawable != null) {
			PDInformationView.VerticalImageSpan span = new PDInformationView.VerticalImageSpan(outer.mContext, drawable);
			outer.mDetailDesc.setText(outer.getImageSpan(span, basicInfo.name));
		} else {
			outer.mDetailDesc.setText(basicInfo.name);
		}

		// Runs in both branches, so the label layout is hidden even when only plain text is set.
		outer.mDetailLabelLayout.setVisibility(View.GONE);
	}
}
