/*
 * Turns style codes 002 to 010 into ChannelBaseFloor sub-views and spaces them vertically by
 * itemMargin. createFloor maps each code to a layout class with fixed arguments, and any other
 * code, 001 included, gives null. Three hooks change a margin only while it is still zero, so a
 * margin already set elsewhere is kept: onChildLayout adds itemMargin on top, onFloorAdded adds it
 * below, and onChildAdded adds a scaled bottom margin.
 */
package com.weltetia.common.channel.view.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.weltetia.common.channel.model.entity.FloorEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 普通楼层的封装
 */
public class LittleFoodChannelFloor_NormalFloor extends ChannelBaseFloor {
	/** 楼层之间的间距 */
	protected final int itemMargin = DPIUtil
			.getWidthByDesignValue720(20);
	public LittleFoodChannelFloor_NormalFloor(Context context) {
		super(context);
	}

	public LittleFoodChannelFloor_NormalFloor(Context context,
			AttributeSet attrs) {
		super(context, attrs);
	}

	public LittleFoodChannelFloor_NormalFloor(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected int getMinItemCount() {
		return 0;
	}

	@Override
	protected ChannelBaseFloor createFloor(String style, int position) {
		ChannelBaseFloor floor = null;
		// position is forwarded to every ChannelFloor_LinearLayout, Left1RightN and Top1BottomN
		// floor, but not to the style 008 floor.
		if ("002".equals(style)) {
			// 4图整版
			floor =  new ChannelFloor_LinearLayout(getContext(),1,192, position);
		}else if("003".equals(style)){
			//四等分3图整版
			floor =  new ChannelFloor_LinearLayout(getContext(),2,339, position);
		}else if("004".equals(style)){
			// 四等分2图整版
			floor =  new ChannelFloor_LinearLayout(getContext(),2,192, position);
		}else if("005".equals(style)){
			// 左大图右3小图
			floor = new ChannelFloor_Left1RightN(getContext(), 2, 432, position);
		}else if("006".equals(style)){
			// 上大图下3小图
			ChannelFloor_Top1BottomN f =   new ChannelFloor_Top1BottomN(getContext(), 2, 386, position);
			// Style 006 is the only one that also sets a top item height after construction.
			f.setTopItemHeight(192);
			floor = f;
		}else if("007".equals(style)){
			//六等分5图整版
			floor =  new ChannelFloor_LinearLayout(getContext(),3,235, position);
		}else if("008".equals(style)){
			//140*432 大左图（左上）+左图（左下）+右图（右边2广告）
			floor = new ChannelFloor_Left1Right1Top2Bottom(getContext(), 432);
		}else if("009".equals(style)){ 
			//460*460 固定红色样式
			floor = new ChannelFloor_LinearLayout(getContext(),2,460, position);
		}else if("010".equals(style)){
			//四等分4图整版
			floor =  new ChannelFloor_LinearLayout(getContext(),4,192, position);
		}

		return floor;
	}

	@Override
	protected int getLastFloorId(FloorEntity floor, int floorId) {
		return floorId;
	}

	@Override
	protected void onChildLayout(ChannelBaseFloor floor,
			RelativeLayout.LayoutParams floorLayoutParams) {
		// Example: a floor whose topMargin is 0 gets itemMargin on top, while one whose topMargin
		// is 8 keeps 8.
		if (floorLayoutParams.topMargin == 0) {
			floorLayoutParams.setMargins(floorLayoutParams.leftMargin,
					floorLayoutParams.topMargin + itemMargin,
					floorLayoutParams.rightMargin,
					floorLayoutParams.bottomMargin);
		}
		
	}

	@Override
	protected void onFloorAdded(ChannelBaseFloor floor) {
		if (floor != null) {
			ViewGroup.LayoutParams floorLayoutParams = floor.getLayoutParams();
			if (floorLayoutParams != null && floorLayoutParams instanceof RelativeLayout.LayoutParams) {
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) floorLayoutParams;
				if (lp.bottomMargin == 0) {
					lp.setMargins(lp.leftMargin,
							lp.topMargin,
							lp.rightMargin,
							lp.bottomMargin + itemMargin);
				}
				// setLayoutParams requests a new layout, so the edited bottom margin takes effect.
				floor.setLayoutParams(lp);
			}
		}
	}
	
	/**
	 * 在条目被添加之前做的操作
	 * @param layoutParams LayoutParams
	 */
	@Override
	protected void onChildAdded(ChannelBaseFloor floor,
			RelativeLayout.LayoutParams layoutParams, int scaledWidth){
		// Here the added bottom margin is getScaledWidth(scaledWidth) instead of itemMargin.
		if (layoutParams.bottomMargin == 0) {
			layoutParams.setMargins(layoutParams.leftMargin,
					layoutParams.topMargin,
					layoutParams.rightMargin,
					layoutParams.bottomMargin + getScaledWidth(scaledWidth));
		}
	}
	/**
	 * Accepts exactly the codes createFloor builds, so a style that passes this check never yields
	 * a null floor, and both lists must change together.
	 */
	public static boolean isKnownFloorStyle(String style) {
		return "002".equals(style)
				|| "003".equals(style) || "004".equals(style)
				|| "005".equals(style)
				|| "006".equals(style) || "007".equals(style)
				|| "008".equals(style) || "009".equals(style)
				|| "010".equals(style);
	}

}
