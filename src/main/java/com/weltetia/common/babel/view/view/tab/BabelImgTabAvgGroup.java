/*
 * addTab clears the group and rebuilds one image tab per entry, capped at maxSize, and getTab
 * gives each tab an equal share of the screen width.
 */
package com.weltetia.common.babel.view.view.tab;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 平均分布的图片tab集合类
 * 样式：全屏宽，多个图片按钮平均分布
 *
 */
public class BabelImgTabAvgGroup extends RadioGroup {
	
	private int mSize;//实际显示的tab数量
	private int maxSize;//最大显示的tab数量
	private int tabHeight;//tab的高度

	public BabelImgTabAvgGroup(Context context, int maxSize, int tabHeight) {
		super(context);
		setOrientation(LinearLayout.HORIZONTAL);
		this.maxSize = maxSize;
		this.tabHeight = tabHeight;
	}
	
	public void addTab(List<ProductTabEntity> mTabs, boolean isBrand){
		this.removeAllViews();
		// A null list counts as empty and leaves the group with no tabs.
		mSize = mTabs != null ? mTabs.size() : 0;

		if (mSize > 0) {
			// A maxSize of zero or less means no cap; with maxSize 4, five entries become four
			// tabs.
			if (mSize > maxSize && maxSize > 0) {
				mSize = maxSize;
			}
			for (int i = 0; i < mSize; i++) {
				BabelImgTab imgTab = getTab(i);
				// The image width is always the 720-design value 360, whatever the number of tabs.
				imgTab.setupTab(mTabs.get(i).defaultPicUrl, mTabs.get(i).activePicUrl, isBrand, DPIUtil.getWidthByDesignValue720(360), tabHeight, true);
				this.addView(imgTab);
			}
		}
	}
	
	/**
	 * 获取imgtab的实例对象
	 * @param index tab的序列
	 * @return tab实例对象
	 */
	private BabelImgTab getTab(int index){
		BabelImgTab tab = new BabelImgTab(getContext());
		int wrapSize = RadioGroup.LayoutParams.WRAP_CONTENT;
		if(mSize > 0){
			// mSize is already capped here, so a 1080-pixel screen with 4 tabs gives each tab 270.
			wrapSize = DPIUtil.getWidth() / mSize;
		}
		tab.setPadding(0, 0, 0, 0);
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(wrapSize, tabHeight);
        tab.setLayoutParams(layoutParams);
		// The id equals the list position, so the group's checked id maps back to the entry.
		tab.setId(index);
		
		return tab;
	}
}
