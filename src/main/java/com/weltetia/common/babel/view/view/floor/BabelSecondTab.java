/*
 * Shows second-level tabs as a four-column grid with 10dp spacing and padding. update picks the
 * tab list from the floor entity and wraps it in a TabList adapter with a click listener. It also
 * sets the height field as a flag that onMeasure reads, so the grid collapses to 1 pixel when
 * there are fewer than two tabs.
 */
package com.weltetia.common.babel.view.view.floor;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.GridView;

import com.weltetia.common.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.floor.WuXianMultiFloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.TabList;
import com.weltetia.common.babel.view.view.BabelBackgroundUtils;
import com.weltetia.common.ui.JDGridView;

import java.util.List;

/**
 * 二级标签Grid
 */
public class BabelSecondTab extends JDGridView  implements FloorView<FloorEntity>{
	/**
	 * Not a pixel size: 1 means tabs are shown, 0 means onMeasure collapses the grid to 1 pixel.
	 */
	private int height;
	Context context;
	String style;
	FloorEntity floorEntity;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if(height == 0) {
			setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), 1);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	public BabelSecondTab(Context context,String typeCode){
		super(context);
		this.context = context;
		style = typeCode;
	}

	/**
	 * Ignores its style argument; the style from the constructor stays in the style field.
	 */
	@Override
	public void initView(String style) {
		setNumColumns(4);
		int space = DensityUtils.dip2px(10);
		setHorizontalSpacing(space);
		setVerticalSpacing(space);
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		setSelector(R.drawable.none);
		setFocusable(false);
		setPadding(space, space, space, space);
	}

	@Override
	public void update(@NonNull FloorEntity floorEntity) {
		BabelBackgroundUtils.applyBackground(floorEntity.sameColor, this, BabelColorUtils.parseColor(floorEntity.backgroundColor, Color.TRANSPARENT));
		this.floorEntity = floorEntity;
		List<ProductTabEntity> secondTabEntityList = getTabList(floorEntity);
		// One tab or none counts as nothing to choose: an adapter with a null list is set and the
		// grid collapses.
		if (secondTabEntityList != null && secondTabEntityList.size() > 1) {
			TabList adapter = new TabList(context, secondTabEntityList, floorEntity);
			adapter.setTabClickListener(new TabItemClickListener(this));
			setAdapter(adapter);
			height = 1;
		} else {
			setAdapter(new TabList(context, null, floorEntity));
			height = 0;
		}
	}

	private List<ProductTabEntity> getTabList(FloorEntity floorEntity){
		List<ProductTabEntity> secondTabEntityList;
		if(floorEntity instanceof WuXianMultiFloorEntity){
			secondTabEntityList = floorEntity.tabList;
		}else{
			// Other floors take the sub-tabs of the checked tab. Example: checked position 2 with
			// only two tabs, or no tab list at all, yields null and the grid collapses.
			int checkedPosition = floorEntity.p_checkedTabPosition;
			secondTabEntityList =  floorEntity.tabList!=null&&checkedPosition< floorEntity.tabList.size()? floorEntity.tabList.get(checkedPosition).secondTabList:null;
		}
		return secondTabEntityList;
	}
}
