/*
 * Places the item's images freely on an AbsoluteLayout grid whose unit is one column width.
 * createView computes that width once, and bindItem multiplies each config's width, height and
 * offsets by it. The image views are kept in mImageList and reused on each bind. New views are
 * added when needed and the extra ones are hidden.
 */
package com.weltetia.common.sample.jshop.floor;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsoluteLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionConfig;
import com.weltetia.common.sample.jshop.Entity.JshopPromotionFloorItem;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 自定义视图楼层
 *
 */
public class CustomViewFloor extends PromotionFloor {
	/**
	 * Set totalWidth and columnCount before createView, because the column width is computed only
	 * there.
	 */
	public int totalWidth = 0;
	public int columnCount = 8;
	private int columnWidth = 0;
	private AbsoluteLayout container;
	private ArrayList<SimpleDraweeView> mImageList = new ArrayList<SimpleDraweeView>();//用来控制复用

	@Override
	public final View createView() {
		View contentView = LayoutInflater.from(this.mContext).inflate(
				R.layout.jshop_custom_view, null);
		container = (AbsoluteLayout)contentView.findViewById(com.jd.lib.now.R.id.custom_view);
		// 如果没有传宽度，手动计算， (屏幕宽度 - 20dp) / 8
		if (this.totalWidth == 0 || this.columnCount == 0) {
			columnWidth = (DPIUtil.getWidth() - DPIUtil.dip2px(20.0f)) / 8;
		}
		else {
			// Example: totalWidth 800 and columnCount 8 give 100 px columns, so a config 2 wide at
			// offsetX 3 is 200 px wide and placed at x 300. Integer division drops the remainder.
			columnWidth = totalWidth / columnCount;
		}
		return contentView;
	}

	@Override
	public final void bindItem(JshopFloorItem item) {
		if(!(item instanceof JshopPromotionFloorItem)){
			return;
		}
		JshopPromotionFloorItem promotionFloorItem = (JshopPromotionFloorItem)item;
		ArrayList<JshopPromotionConfig> imageUrls = promotionFloorItem.floorConfigs;
		
		if(imageUrls != null){
			int i = 0;
			for(i = 0; i < imageUrls.size(); i++){
				JshopPromotionConfig ele  = imageUrls.get(i);
				if(ele != null){
					SimpleDraweeView imageView;
					//针对多图做复用
					if(i < mImageList.size()){
						imageView = mImageList.get(i);
						imageView.setVisibility(View.VISIBLE);
						imageView.setLayoutParams(new AbsoluteLayout.LayoutParams(ele.width * columnWidth, ele.height * columnWidth,
							ele.offsetX * columnWidth, ele.offsetY * columnWidth));
						imageView.setImageURI(Uri.parse(ele.imageUrl));
						imageView.setTag(ele);
						imageView.setOnClickListener(promotionFloorItem.mOnClickListener);
					}
					else{
						imageView = new SimpleDraweeView(this.mContext);
						imageView.setLayoutParams(new AbsoluteLayout.LayoutParams(ele.width * columnWidth, ele.height * columnWidth,
							ele.offsetX * columnWidth, ele.offsetY * columnWidth));
						imageView.setImageURI(Uri.parse(ele.imageUrl));
						imageView.setTag(ele);
						imageView.setOnClickListener(promotionFloorItem.mOnClickListener);
						container.addView(imageView);
						mImageList.add(imageView);
					}
				}
			}
			//复用
			for(; i<mImageList.size(); i++){
				mImageList.get(i).setVisibility(View.GONE);
			}
		}
	}
	
}
