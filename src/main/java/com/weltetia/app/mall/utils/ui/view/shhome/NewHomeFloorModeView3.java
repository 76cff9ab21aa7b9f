/*
 * Floor that shows any number of elements as equal-width images in one horizontal row, without
 * dividers. refreshUI sets a fixed height and calls initView. initView reuses ImageViews already
 * in viewList by position, creates and adds the rest, and rebuilds urlList for cheakVisiblity to
 * load. An empty list empties the floor.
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
 * @Description: 横向等宽布局 楼层  无白线
 */
public class NewHomeFloorModeView3 extends NewHomeFloorModeBaseView {
	/**
	 * 250/720 of the screen width; a 1080-pixel-wide screen gives 375.
	 */
	private int height = DPIUtil.getWidth() * 250 / 720;
    private int imagePadding = 0;

	public NewHomeFloorModeView3(Context context) {
		super(context);
	}

	public NewHomeFloorModeView3(Context context, AttributeSet attrs) {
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
		// Only an empty list clears the floor; a single element is enough to show it.
		if (list.size() <= 0) {
			clean();
			return;
		}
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
			// A reused view is only rebound to the new element and URL; no child is added again.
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
		view.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
		android.widget.LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Equal weights give each image the same share of the row width, however many elements
		// there are.
		params.weight = 1;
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
