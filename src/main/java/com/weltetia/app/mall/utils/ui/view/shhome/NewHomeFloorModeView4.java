/*
 * Floor that lays out any number of elements as images of equal width in a single horizontal row,
 * with no dividers. refreshUI fixes the row height at 200/720 of the screen width and calls
 * initView. initView reuses views from viewList by index, creates missing ones, and refills
 * urlList so cheakVisiblity can load each image. An empty element list clears the floor.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * @Description: 横向布局 楼层  
 */
public class NewHomeFloorModeView4 extends NewHomeFloorModeBaseView {
	
	/**
	 * On a 720-pixel-wide screen this is 200 pixels; on a 1080-pixel screen it is 300.
	 */
	private int height = DPIUtil.getWidth() * 200 / 720;

	public NewHomeFloorModeView4(Context context) {
		super(context);
	}

	public NewHomeFloorModeView4(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void refreshUI(HomeFloorNewElements elements) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		setLayoutParams(params);
		setOrientation(LinearLayout.HORIZONTAL);
		initView(elements.getData());
		
	}
	
	@Override
	protected void initLayoutParams() {
		super.initLayoutParams();

	}
	
	private void initView(ArrayList list) {
		if (list.size() <= 0) {
			clean();
			return;
		}
		// urlList is rebuilt on every refresh in element order, while views created earlier are
		// kept and rebound.
		urlList.clear();
		for (int i = 0; i < list.size(); i++) {
			ImageView view = null;
			HomeFloorNewElement mData = (HomeFloorNewElement) list.get(i);
			if (mData == null) {
				continue;
			}
			if (viewList.size() > i) {
				view = (ImageView) viewList.get(i);
			}
			// A reused view is only rebound; its image is loaded later by cheakVisiblity.
			if (view != null) {
				urlList.add(mData.getImg());
				setOnClickListener(view, mData);
				continue;
			}

			view = generatorImageView(mData);
			setOnClickListener(view, mData);
			addView(view);
			viewList.add(view);
			urlList.add(mData.getImg());
		}
	}

	private ImageView generatorImageView(HomeFloorNewElement mData) {
		ImageView view;
		view = new ImageView(getContext());
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		// Each image gets an equal weight, so the images in the horizontal row share its width
		// evenly.
		LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
		view.setLayoutParams(params);
		return view;
	}

	@Override
	protected int getImageRoundPx() {
		return -1;
	}

	@Override
	protected int getPriority() {
		return 101;
	}
}
