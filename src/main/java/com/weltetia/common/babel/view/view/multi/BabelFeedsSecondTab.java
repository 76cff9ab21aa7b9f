/*
 * Shows a floor's second-level feed tabs as a five-column grid, or collapses to a one-pixel strip
 * when there are fewer than two to choose from. update picks the list and the adapter and sets the
 * height flag, which onMeasure reads on the next layout pass; the flag acts only as zero or
 * non-zero, not as a pixel height.
 */
package com.weltetia.common.babel.view.view.multi;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.widget.GridView;

import com.weltetia.common.R;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.common.utils.DensityUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.model.entity.floor.WuXianMultiFloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;
import com.weltetia.common.babel.view.adapter.FeedsTabAdapter;
import com.weltetia.common.babel.view.adapter.TabList;
import com.weltetia.common.ui.JDGridView;

import java.util.List;

public class BabelFeedsSecondTab extends JDGridView implements FloorView<FloorEntity> {

	FloorEntity floorEntity;
	Context context;
	private int height;

	public BabelFeedsSecondTab(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (height == 0) {
			// Only the size part of the spec is kept, so a collapsed row reports its full width
			// and a 1 px height without measuring any children.
			widthMeasureSpec = (int) MeasureSpec.getSize(widthMeasureSpec);
			setMeasuredDimension(widthMeasureSpec, 1);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	public void initView(String tag) {
		setNumColumns(5);
		int width = DensityUtils.dip2px(10.0F);
		// This local shadows the field, so initView never changes the flag that onMeasure checks.
		int height = DensityUtils.scaledPx(9.0F);
		setVerticalSpacing(2 * height);
		setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		setSelector(R.drawable.none);
		setFocusable(false);
		setPadding(width, height, width, height);
	}

	@Override
	public void update(@NonNull FloorEntity floorEntity) {
		if (floorEntity.tabConfig.subTabCfg != null) {
			setBackgroundColor(BabelColorUtils.getColor(floorEntity.tabConfig.subTabCfg.tabBgColor, Color.TRANSPARENT));
		}
		this.floorEntity = floorEntity;
		List<ProductTabEntity> currentTabList = getCurrentTabList(floorEntity);
		if (currentTabList != null && currentTabList.size() > 1) {
			FeedsTabAdapter adapter = new FeedsTabAdapter(context, currentTabList, floorEntity);
			adapter.setOnTabSelectListener(new FeedsTabSelectListener(this));
			setAdapter(adapter);
			height = 1;
		} else {
			// A single tab is treated like none: the grid gets an adapter with a null list,
			// collapses, and turns transparent, overriding any colour set above.
			setAdapter(new TabList(context, null, floorEntity));
			height = 0;
			setBackgroundColor(Color.TRANSPARENT);
		}
	}

	private List<ProductTabEntity> getCurrentTabList(FloorEntity floorEntity) {
		List<ProductTabEntity> tabEntities;
		if (floorEntity instanceof WuXianMultiFloorEntity) {
			tabEntities = floorEntity.tabList;
		} else {
			int selectedTab = floorEntity.p_checkedTabPosition;
			// For example, checked position 2 with three top tabs reads
			// tabList.get(2).secondTabList; with only two top tabs the result is null and the row
			// collapses.
			tabEntities = (floorEntity.tabList != null && selectedTab < floorEntity.tabList.size()) ? floorEntity.tabList.get(selectedTab).secondTabList : null;
		}
		return tabEntities;
	}
}
