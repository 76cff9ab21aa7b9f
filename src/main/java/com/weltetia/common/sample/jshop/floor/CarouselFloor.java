/*
 * Shows the item's promotion images in a rotating carousel. createView inflates the layout and
 * initialises the CarouselFigureView with the host activity, the root view and a height taken from
 * resources. bindItem resumes the carousel and gives it a CarouselListener built from the item's
 * configs and click listener. onPause pauses the carousel, but only once createView has set it.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionConfig;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionFloorItem;

import java.util.ArrayList;

/**
 * 轮播楼层
 *
 */
public class CarouselFloor extends BaseFloorItem {
	/**
	 * Package-visible so that CarouselListener can pass this view to the click listener.
	 */
	CarouselFigureView carouselView;
	@Override
	public final View createView() {
		View contentView = LayoutInflater.from(this.mContext).inflate(R.layout.jshop_m_carousel, null);
		carouselView = (CarouselFigureView) contentView.findViewById(R.id.jshop_trim_carousel);
		// The cast requires mContext to be a BaseActivity, so this floor only works inside such an
		// activity.
		carouselView.init((BaseActivity) mContext, (ViewGroup) contentView, mContext
				.getResources().getDimensionPixelSize(R.dimen.jshop_m_vp_height));
		return contentView;
	}
	@Override
	public final void bindItem(JshopFloorItem item) {
		if(!(item instanceof JshopPromotionFloorItem)){
			return;
		}
		final JshopPromotionFloorItem promotionFloorItem = (JshopPromotionFloorItem) item;
		final View.OnClickListener clickListener = promotionFloorItem.mOnClickListener;
		final ArrayList<JshopPromotionConfig> imageList = promotionFloorItem.floorConfigs;
		carouselView.onResume();
		carouselView.setDataSource(new CarouselListener(this, promotionFloorItem, imageList, clickListener));
	}
	public final void onPause() {
        if(carouselView != null){
        	carouselView.onPause();
        }
    }
}
