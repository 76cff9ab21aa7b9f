/*
 * A TagGroup filled from a list of TagEntity names, with one TagView per entry in list order. Each
 * tag gets a TagClickListener that reports the tag and its position to the group's
 * OnTagClickListener. checkable is read as each tag is built, so it must be set before setTags to
 * take effect.
 */
package com.weltetia.app.mall.worthbuy.view.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.weltetia.app.mall.faxianV2.view.widget.TagGroup;
import com.weltetia.app.mall.worthbuy.model.entity.TagEntity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class WorthbuyCustomTagGroup extends TagGroup {
	
	public boolean checkable = true;
	
	OnTagClickListener tagClickListener;
	
	public static interface OnTagClickListener{  
		
		public void onTagClick(TagView tagView,int index);
	} 
	
	public WorthbuyCustomTagGroup(Context context, AttributeSet attrs,int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public WorthbuyCustomTagGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	public WorthbuyCustomTagGroup(Context context) {
		super(context);
	}
	
	public void setTags(List<TagEntity> tagEntityList) { 
		// Existing tags are removed first; a null list throws, and an empty list leaves the group
		// empty.
		removeAllViews();
		for (int i = 0; i < tagEntityList.size(); i++) {  
			addTagView(tagEntityList.get(i).name,i);
		}
	}
	
	private void addTagView(CharSequence charSequence,int index){
		TagView tagView = new TagView(getContext(), 1, charSequence);
		tagView.setCheckable(checkable);
		tagView.setColors(Color.WHITE, 0, Color.WHITE);
		
		LayoutParams layoutParams;
		// A new TagView with no layout params gets wrap-content width and a fixed height;
		// otherwise its params are switched to wrap content in both directions.
		if(tagView.getLayoutParams() == null){
			layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, DPIUtil.getWidthByDesignValue720(82));
		}else{
			layoutParams = (LayoutParams) tagView.getLayoutParams();  
			layoutParams.width = LayoutParams.WRAP_CONTENT;
			layoutParams.height = LayoutParams.WRAP_CONTENT;
		}
		tagView.setOnClickListener(tagViewClickListener); 
		// Clicks on this tag reach the group's OnTagClickListener together with index.
		tagView.setOnClickListener(new TagClickListener(this, tagView,index));
		addView(tagView, layoutParams);
	}
	
	public void setOnTagClickListener(OnTagClickListener onTagClickListener){
		tagClickListener = onTagClickListener;
	}

	/**
	 * Hands a click on the tag at index to the group's OnTagClickListener, if one is set.
	 */
	static final class TagClickListener implements OnClickListener {
		final WorthbuyCustomTagGroup group;
		final TagView tagView;
		final int index;

		TagClickListener(WorthbuyCustomTagGroup group, TagView tagView, int index) {
			this.group = group;
			this.tagView = tagView;
			this.index = index;
		}

		@Override
		public void onClick(android.view.View v) {
			// The group's listener is looked up at click time, so it can be set after setTags.
			if (group.tagClickListener != null) {
				group.tagClickListener.onTagClick(tagView, index);
			}
		}
	}
	
}
