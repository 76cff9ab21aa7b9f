/*
 * Shows four sort tabs (sale, comment, time and price) and keeps exactly one of them marked as
 * selected. bindItem tags every tab with the same item and routes its clicks here. onClick first
 * forwards the click to the item's own listener and then reselects a tab from the item's sortType.
 * selectSortTab turns the sort code into a tab choice and, for price, into an arrow direction.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JshopCateTabFloorItem;
import com.weltetia.common.sample.jshop.Entity.JshopFloorItem;

/**
 * 分类类页面。内容：Tab
 *
 */
public class CateTabFloor extends BaseFloorItem implements View.OnClickListener {
	private RelativeLayout saleTab, commentTab, timeTab, priceTab; //四个tab按钮
	private RelativeLayout selectedTab, previousTab; //当前与上一个选中的按钮

	

	@Override
	public final View createView() {
		View contentView = LayoutInflater.from(this.mContext).inflate(R.layout.jshop_all_product_head_view, null);
		this.saleTab = (RelativeLayout)contentView.findViewById(R.id.jshop_sort_button_sale);
		this.commentTab = (RelativeLayout)contentView.findViewById(R.id.jshop_sort_button_comment);
		this.timeTab = (RelativeLayout)contentView.findViewById(R.id.jshop_sort_button_time);
		this.priceTab = (RelativeLayout)contentView.findViewById(R.id.jshop_sort_button_price);
		return contentView;
	}

	@Override
	public final void bindItem(JshopFloorItem item) {
		if (item instanceof JshopCateTabFloorItem) {
			JshopCateTabFloorItem cateTabFloorItem = (JshopCateTabFloorItem)item;
			
			this.saleTab.setTag(cateTabFloorItem);
			this.saleTab.setOnClickListener(this);
			this.commentTab.setTag(cateTabFloorItem);
			this.commentTab.setOnClickListener(this);
			this.timeTab.setTag(cateTabFloorItem);
			this.timeTab.setOnClickListener(this);
			this.priceTab.setTag(cateTabFloorItem);
			this.priceTab.setOnClickListener(this);
			
			selectSortTab(cateTabFloorItem.sortType);
		}
	}

	@Override
	public void onClick(View v) {
		JshopCateTabFloorItem item = (JshopCateTabFloorItem)v.getTag();
		//更新按钮状态
		if (item instanceof JshopCateTabFloorItem) {
			// The item's listener runs first, so any change it makes to sortType decides which tab
			// is selected next.
			item.mOnClickListener.onClick(v);
			
			selectSortTab(item.sortType);
		}
		 
	}

	/**
	 * Codes map as follows: 3 is price with the up arrow, 2 is price with the down arrow, 1 is
	 * sale, 5 is time and 0 is comment. Any other code keeps the previously selected tab. The
	 * arrow is reset to its neutral image first, so it shows a direction only while price is the
	 * sort.
	 */
	private void selectSortTab(int type) {
		this.previousTab = this.selectedTab;		
		
		((SimpleDraweeView)this.priceTab.findViewById(R.id.jshop_sort_button_price_arrow)).setImageResource(R.drawable.sort_button_price);
		if(type == 3){
			((SimpleDraweeView)this.priceTab.findViewById(R.id.jshop_sort_button_price_arrow)).setImageResource(R.drawable.sort_button_price_up);
			this.selectedTab = this.priceTab;
			
		}else if(type == 2){
			((SimpleDraweeView)this.priceTab.findViewById(R.id.jshop_sort_button_price_arrow)).setImageResource(R.drawable.sort_button_price_down);
			this.selectedTab = this.priceTab;
		
		}else if(type == 1){
			this.selectedTab = this.saleTab;
		
		}else if(type == 5){
			this.selectedTab = this.timeTab;
		
		}else if(type == 0){
			this.selectedTab = this.commentTab;
		}
		
		// All four tabs are cleared before the chosen tab is set, so the previous selection never
		// stays highlighted.
		priceTab.setSelected(false);
		this.saleTab.setSelected(false);
		this.commentTab.setSelected(false);
		this.timeTab.setSelected(false);
		
		this.selectedTab.setSelected(true);
	}
	
}
