/*
 * Floor that shows elements as a horizontal row of images with vertical dividers, with the first
 * two each half the screen wide. refreshUI fixes the row height and calls initView. initView
 * reuses image views saved in viewList by index, creates missing ones, and rebuilds urlList. Fewer
 * than two elements empties the floor through clean.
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

public class NewHomeFloorModeView2 extends NewHomeFloorModeBaseView {
	/**
	 * Height keeps a 360:224 aspect for a half-width cell; on a 720-pixel screen, 720 / 2 * 224 /
	 * 360 = 224.
	 */
	private int height = DPIUtil.getWidth() / 2 * 224 / 360;
	private int imagePadding = 0;

	public NewHomeFloorModeView2(Context context) {
		super(context);
	}

	public NewHomeFloorModeView2(Context context, AttributeSet attrs) {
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

	}
	
	private void initView(ArrayList list) {
		if (list.size() < 2) {
			clean();
			return;
		}
		// Cleared first so urlList lists URLs in the current element order; null elements are
		// skipped and add no URL.
		urlList.clear();
		for (int i = 0; i < list.size(); i++) {
			ImageView view = null;
			HomeFloorNewElement mData = (HomeFloorNewElement) list.get(i);
			if (mData == null) {
				continue;
			}
			if (viewList.size() > i) {
				view = (ImageView)viewList.get(i);
			}
			// A reused view keeps its place; only its URL and click target change, and its image
			// loads in cheakVisiblity.
			if (view != null) {
				urlList.add(mData.getImg());

				setOnClickListener(view, mData);
				continue;
			}

			view = generatorImageView(mData, i);
			setOnClickListener(view, mData);
			addView(view);
			// Each new image is followed by a 1-pixel divider in the shared divider color.
			addView(getVerticalDivider(fragment.activity.getResources().getColor(
					2131296740)));
			viewList.add(view);
			urlList.add(mData.getImg());
		}
	}

	private ImageView generatorImageView(HomeFloorNewElement mData, int i) {
		ImageView view;
		view = new ImageView(getContext());
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
		android.widget.LinearLayout.LayoutParams params = null;
		if(i==0){
			// The second image is one pixel narrower than half the screen; positions after it get
			// LinearLayout's default params.
			params = new LinearLayout.LayoutParams(DPIUtil.getWidth()/2, LayoutParams.MATCH_PARENT);
		}
		if(i==1){
			params = new LinearLayout.LayoutParams(DPIUtil.getWidth()/2 - 1, LayoutParams.MATCH_PARENT);
		}
		if (params != null) {
			view.setLayoutParams(params);
		}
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
