/*
 * Lays out a channel floor as a 2x2 grid of square product pictures over a background image,
 * placed at the left or the right of the row. getLastFloorId clears the floor if the count check
 * fails, then derives the picture size from the floor height. It reuses or creates one tagged
 * image view per slot and links the views by consecutive ids into two rows. leftAligned, set by
 * the two-argument constructor, selects the first column's left margin.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.common.channel.model.entity.ProductEntity;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ExceptionDrawable;

import java.util.List;

public class ChannelFloor_4Pic_LeftRight extends ChannelBaseFloor {

	/**
	 * 去多少个
	 */
	@Override
	protected int getMinItemCount() {
		// The loop always builds this many slots, filling a full 2x2 grid.
		return 4;
	}
	
	
	public ChannelFloor_4Pic_LeftRight(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	public ChannelFloor_4Pic_LeftRight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ChannelFloor_4Pic_LeftRight(Context context,boolean leftAligned) {
		super(context);
		this.leftAligned = leftAligned;
	}
	
	//每个pic的水平间距
	private static final int itemMargin = DPIUtil.getWidthByDesignValue720(20);
	//固定高度
	private static final int LAYOUT_HEIGHT = DPIUtil.getWidthByDesignValue720(350);
	//pic是否靠左。
	protected boolean leftAligned = true;	
	
	
	@Override
	protected int getLayoutHeight() {
		// A negative base height means none was set, so the fixed design height is used.
		int h = super.getLayoutHeight();
		//如果没有设置高度，就是用这个高度
		return h < 0 ? LAYOUT_HEIGHT : h;
	}
	@Override
	protected ChannelBaseFloor createFloor(String type,int position) {
		return null;
	}
	@Override
	protected int getLastFloorId(FloorEntity entity, int lastBaseFloorId) {

		List<ProductEntity> products = entity.skuList;
		
		//如果商品数目不足，不展示
		if (!isItemCountValid(products)) {
			clean();
			// Failing the count check clears the floor and hands back the incoming id unchanged.
			return lastBaseFloorId;
		}
		//一行能占的宽度
		int floorWidth = DPIUtil.getWidth()
				- (getSidePadding() * 2);
		//每个pic的宽度
		int imageWidth= (int) ((getLayoutHeight()  - itemMargin * 3) / 2);
		//计算左边要填充多少
		int leftPaddingWidth = floorWidth - (imageWidth + itemMargin)*2;

		// 设置背景板和圆角
		loadImage(entity, 5f);

		// The view with id 65536 must exist after loadImage, otherwise the floor is cleared.
		View backgroundImage = findViewById(65536);
		if (backgroundImage == null) {
			clean();
			return lastBaseFloorId;
		}
		// 设置背景板点击事件
		setOnClickListener(backgroundImage, entity.jump);

		// 加载产品图片
		ProductEntity product = null;
		String img = null;
		int count = products.size();
		for (int i = 0; i < getMinItemCount(); i++) {
			if (i < count) {
				product = products.get(i);
				img = product.img;
			} else {
				img = null;
			}
			// Consecutive ids let slot i reference subId-1 (its left neighbour) and subId-2 (the
			// slot above).
			int subId = 1049344 + i + 1;
			View target = findViewById(subId);
			ImageViewWithBottomTag imageView = null;
			if (target == null
					|| !(target instanceof ImageViewWithBottomTag)) {
				imageView = createTagImageView(imageWidth	,imageWidth	, 5f);
			} else {
				imageView = (ImageViewWithBottomTag) target;
			}
			if (img == null) {
				imageView
						.setImageDrawable(new ExceptionDrawable(JdSdk
								.getInstance().getApplication()
								.getApplicationContext(), "示例商城"));
			}
			if (product != null && product.getWprice() != null
					&& !product.getWprice().isEmpty()) {

				String price = "\u00a5" + product.getWprice();
				// 给图片加价格tag
				imageView.addTag(imageView.new TagBuilder()
						.setTextStyle(price, 0xFFF15353, 14).setBackgroundColor(0xCCFFFFFF)
						.setHeight(40).setLeftMargin(10).build());
			}

			RelativeLayout.LayoutParams params = imageView.getLayoutParams() instanceof RelativeLayout.LayoutParams ? (RelativeLayout.LayoutParams) imageView
					.getLayoutParams() : new RelativeLayout.LayoutParams(imageWidth,imageWidth);
			//注意：预先定义第一列的左边距
			int leftMargin = leftAligned?itemMargin:leftPaddingWidth;
			//奇数序号的pic放在前一个的右边
			if(i%2 != 0){
				leftMargin = itemMargin;
				params.addRule(RelativeLayout.RIGHT_OF,subId-1);
			}
			params.setMargins(leftMargin, itemMargin, 0, 0);
			//前面两个不要绑定位置
			if(i>=2){
				params.addRule(RelativeLayout.BELOW,subId-2);
			}
			imageView.setLayoutParams(params);
			imageView.setId(subId);
			// Only unattached views are added, so rebinding keeps one child per slot.
			if (imageView.getParent() == null) {
				addView(imageView);
			}
			// 以pic的序号经行缓存
			addImageViewToCache(imageView, img, i);
		}
		return 65536;
	}
}
