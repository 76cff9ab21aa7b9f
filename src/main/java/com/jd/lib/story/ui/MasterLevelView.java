/*
 * Shows a horizontal row of star icons, one per level, and hides itself when the level is zero or
 * less.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.lib.story.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class MasterLevelView extends LinearLayout {

	public MasterLevelView(Context context) {
		super(context);
		init();
	}

	public MasterLevelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}
	
	private void init() {
		this.setOrientation(HORIZONTAL);
	}
	
	public void setStar(int level) {
		// Old icons are removed first so repeated calls replace the row instead of adding to it;
		// each icon is 11 dp square with 2 dp after it, so level 3 spans 39 dp.
		this.removeAllViews();
		if (level <= 0) {
			this.setVisibility(View.GONE);
		} else {
			for (int i = 0; i < level; i++) {
				ImageView view = new ImageView(getContext());
				view.setImageResource(R.drawable.lib_story_shelves_icon_master_level_red);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DPIUtil.dip2px(11), DPIUtil.dip2px(11));
				params.rightMargin = DPIUtil.dip2px(2);
				this.addView(view, params);
			}
			this.setVisibility(View.VISIBLE);
		}
	}
}
