/*
 * Single-image promotion floor. createView inflates its layout and registers the one image view in
 * the inherited promotionImages list, and bindItem leaves all binding to the inherited
 * bindPromotionItem.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;

public class PromotionOneFloor extends PromotionFloor {
    private SimpleDraweeView promotionImage;

    @Override
    public final void bindItem(JshopFloorItem itemData) {
        bindPromotionItem(itemData);
    }

    @Override
    public final View createView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.jshop_m_promotion1, null);
        promotionImage = (SimpleDraweeView) view.findViewById(R.id.promotion_img);
        // Each createView call appends another entry.
        promotionImages.add(promotionImage);
        return view;
    }
}
