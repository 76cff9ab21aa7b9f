/*
 * Grid floor that lists the second-level tabs of the floor's checked first-level tab. update picks
 * the adapter and sets the height flag that onMeasure reads. With more than one second-level tab,
 * the grid measures normally; otherwise it collapses to full width and one pixel tall.
 */
package com.weltetia.common.babel.view.view;

import android.view.View;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.R;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.view.adapter.BabelTabAdapter;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.jdsdk.utils.DPIUtil;

public class BabelSecondTab extends JDGridView implements FloorView{

	private BaseActivity activity;
	/**
	 * Used only as a flag: 0 collapses the grid, and any other value lets it measure normally.
	 */
	private int height;

	public BabelSecondTab(BaseActivity activity) {
		super(activity);
		this.activity = activity;
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Before the first update the flag is still 0, so the grid starts out collapsed.
		if(height == 0){
			int widthSize = View.MeasureSpec.getSize(widthMeasureSpec);
			setMeasuredDimension(widthSize, 1);
		}else{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

    @Override
	public void initView(String jdv) {
		// Four stretched columns with 10dp spacing and padding on every side.
		setNumColumns(4);
		int margin = DPIUtil.dip2px(10.0F);
		setHorizontalSpacing(margin);
		setVerticalSpacing(margin);
		setStretchMode(JDGridView.STRETCH_COLUMN_WIDTH);
		setSelector(R.drawable.none);
		setFocusable(false);
		setPadding(margin, margin, margin, margin);
	}

	@Override
	public void update(FloorEntity floorEntity) {
		if(floorEntity == null){
			return;
		}
		// Only sameColor 1 paints the floor's background color; any other value clears the
		// background.
		if(floorEntity.sameColor == 1){
			setBackgroundColor(BabelColorUtils.parseColor(floorEntity.backgroundColor, 0));
		} else {
			setBackgroundDrawable(null);
		}
		int pos = floorEntity.checkedTabPosition;
		// The checked position must index into tabList. For example, with three tabs, pos 1 and a
		// single second-level tab, the grid gets a null list and collapses.
		if(floorEntity.tabList != null && pos < floorEntity.tabList.size()
				&& floorEntity.tabList.get(pos).secondTabList != null && floorEntity.tabList.get(pos).secondTabList.size() > 1){
			setAdapter(new BabelTabAdapter(this.activity, floorEntity.tabList.get(pos).secondTabList, floorEntity));
			height = 1;
		} else {
			setAdapter(new BabelTabAdapter(this.activity, null, floorEntity));
			height = 0;
		}
	}
	
}
