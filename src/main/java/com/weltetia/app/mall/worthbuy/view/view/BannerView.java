/*
 * Shows a white horizontal row of one, two or three banner images taken from a
 * WorthbuyBannerEntity. update checks the data with isLegal, rebuilds the children, sizes every
 * image from the item count, and gives each image a click listener that calls handleJump with its
 * index and the list size. handleJump logs the click through JDMtaUtils, with ids picked from the
 * entity's channelTag, and then runs the item's jump if it has one. The constructors do not call
 * initView, so its layout setup applies only once a caller runs it.
 */
package com.weltetia.app.mall.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.entity.WorthbuyBannerEntity;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyListActivity;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 *banner view,fill in the data according to the current data display different form, in the form of 1, 2, 3 data
 */
public class BannerView extends LinearLayout implements UpdatableView{

	/**
	 * Kept by update so that handleJump can later read channelTag and tabName from the same
	 * entity.
	 */
	private WorthbuyBannerEntity bannerEntity;

	/**
	 * size of each banner item
	 */
    private int item_width;
    private int item_height;

    /**
     * margin between items
     */
    private int left_margin;

	public BannerView(Context context) {
		this(context,null);
	}
	
	public BannerView(Context context, AttributeSet attrs) {
		this(context, attrs,0);
	}
	
	public BannerView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	@Override
	public void initView() {
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		setBackgroundColor(Color.WHITE);
		setLayoutParams(params);
		setOrientation(LinearLayout.HORIZONTAL);
	}
	
	@Override
	public void update(IWBEntity data) {
		// Data that fails isLegal is ignored, and the banners already shown stay in place.
		if(isLegal(data)){
			removeAllViews();
			bannerEntity = (WorthbuyBannerEntity) data;
			List<WorthbuyBannerEntity.Content> temlist = bannerEntity.content;
			// One item fills the screen width: with getWidth() at 1080 the image is 1080 wide, and
			// as the only child it gets no margin.
			if(1 == temlist.size()){
				item_height = DPIUtil.getWidthByDesignValue720(288);
				item_width = DPIUtil.getWidth();
			}else if(2 == temlist.size()){
				item_height = DPIUtil.getWidthByDesignValue720(346);
				left_margin = DPIUtil.getWidthByDesignValue720(6);
				// Two items split the width less one margin: with width 1080 and a margin that
				// comes out as 6, (1080-6)/2 gives 537.
				item_width = (DPIUtil.getWidth()-left_margin)/2;
			}else if(3 == temlist.size()){
				item_height = DPIUtil.getWidthByDesignValue720(344);
				left_margin = DPIUtil.getWidthByDesignValue720(3);
				// Three items share the width less two margins: with width 1080 and a margin of 4,
				// (1080-8)/3 gives 357 after integer division.
				item_width = (DPIUtil.getWidth()-left_margin*2)/3;
			}
			for(int i = 0;i<temlist.size();i++){
				final WorthbuyBannerEntity.Content content = temlist.get(i);
				LayoutParams layoutParams = new LayoutParams(item_width, item_height);
				// Only the gaps between items get the margin, so n items span n widths plus n-1
				// margins.
				if(i == 0){
					layoutParams.leftMargin = 0;
				}else{
					layoutParams.leftMargin = left_margin;
				}
				SimpleDraweeView simpleDraweeView = new SimpleDraweeView(getContext());
				simpleDraweeView.setScaleType(ImageView.ScaleType.FIT_XY);
				JDImageUtils.displayImage(content.imgUrl, simpleDraweeView);
				addView(simpleDraweeView, layoutParams);
				// Final copies let the anonymous listener pass this item's index and the list size
				// to handleJump.
				final int tempi = i;
				final List<WorthbuyBannerEntity.Content> imgList = temlist;
				simpleDraweeView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						handleJump(content, tempi,imgList.size());
					}
				});
			}
		}
	}

	/**
	 * click banner to handle jump.
	 * @param content
	 * @param index
	 * @param size
	 */
	final void handleJump(WorthbuyBannerEntity.Content content,int index,int size){
		String param;
		String p_pageId;
		String p_eventId;
		if("album".equals(bannerEntity.channelTag)){
			p_pageId = "SuperiorAlbum_list";
			p_eventId = "SuperiorAlbumList_BannerPic";
		}else{
			p_pageId ="WorthBuy_List";
			p_eventId = "WorthBuyList_BannerPic";
		}
		// Example: tabName "a", index 0 and two items give "a_0_2".
		param = bannerEntity.tabName + "_" + index + "_" + size;
		JDMtaUtils.onClickWithPageId(getContext(), p_eventId,
				WorthbuyListActivity.class.getSimpleName(), param, p_pageId);
		// An item without a jump still has its click logged but opens nothing.
		if(content.jump != null){
			JumpUtil.execJump(getContext(), content.jump, 8);
		}
	}
	
	public boolean isLegal(IWBEntity data) {
		boolean legal = data != null && (data instanceof WorthbuyBannerEntity)
				&& ((WorthbuyBannerEntity)data).isLegal();
		return legal;
	}

}
