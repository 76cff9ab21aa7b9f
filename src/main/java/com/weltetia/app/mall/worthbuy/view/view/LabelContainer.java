/*
 * Shows up to four product tags from a LabelEntity as a centered horizontal row of fixed-size grey
 * text labels on a white bar as wide as the screen. addLabelView rebuilds the row on each call,
 * and a click on a label hands its LabelItem to whatever OnTagItemClickListener is set at that
 * moment.
 */
package com.weltetia.app.mall.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.worthbuy.model.entity.LabelEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * product tag container.
 */
public class LabelContainer extends LinearLayout {
	
	/**
	 * Read when a label is clicked, so it can be set before or after addLabelView.
	 */
	OnTagItemClickListener tagItemClickListener;
	
	/**
	 * callback for clicks on a tag item
	 */
	public static interface OnTagItemClickListener{
		public void onClick(LabelEntity.LabelItem labelItem);
	}
	
	public void setOnTagItemClickListener(OnTagItemClickListener onTagItemClickListener){
		tagItemClickListener = onTagItemClickListener;
	}
	
	public LabelContainer(Context context) {
		super(context);
		initView();
	}
	
	public LabelContainer(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public LabelContainer(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	
	/**
	 * Runs from every constructor, giving the bar a fixed screen width and height before any
	 * labels are added.
	 */
	private void initView(){
		LinearLayout.LayoutParams params = new LayoutParams(DPIUtil.getWidth(),DPIUtil.getWidthByDesignValue720(92));
		setLayoutParams(params);
		setOrientation(LinearLayout.HORIZONTAL);
		setGravity(Gravity.CENTER);
		setBackgroundColor(Color.parseColor("#ffffff"));
	}
	
	public void addLabelView(final LabelEntity labelEntity){
		// Children are removed before the checks, so a null or empty entity leaves an empty bar.
		removeAllViews();
		if(labelEntity == null || labelEntity.labelItems == null || labelEntity.labelItems.size() == 0){
			return;
		}
	   //display four items at most
		int count = Math.min(4, labelEntity.labelItems.size()); 
		// With six items only the first four appear; with two, both appear.
		for (int i=0; i<count;i++){
			final LabelEntity.LabelItem labelItem = labelEntity.labelItems.get(i);
			
			// A null item ends the method, so the items after it are not shown.
			if(labelItem == null){
				return;
			}
			TextView tagItem = new TextView(getContext());
			tagItem.setText(labelItem.name);
			tagItem.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.5f);
			tagItem.setTextColor(Color.parseColor("#9b9b9b"));
			tagItem.setGravity(Gravity.CENTER);
			tagItem.setSingleLine();
			tagItem.setBackgroundResource(R.drawable.label_worthbuy);
			
            LinearLayout.LayoutParams params = new LayoutParams(DPIUtil.getWidthByDesignValue720(108),DPIUtil.getWidthByDesignValue720(42));
            // Gaps go only between labels, so four labels take four widths plus three margins.
            if(i == 0){
            	params.leftMargin = 0;
            }else{
            	params.leftMargin = DPIUtil.getWidthByDesignValue720(19);
            }
			addView(tagItem,params);
			tagItem.setOnClickListener(new OnClickListener() {//tag click
				
				@Override
				public void onClick(View v) {
					if(tagItemClickListener != null){
						tagItemClickListener.onClick(labelItem);
					}
				}
			});
		}
	}
	
	public void setContainerBackGroundColor(int color){
		setBackgroundColor(color);
	}
}
