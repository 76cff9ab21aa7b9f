/*
 * Floor that stacks two images in a RelativeLayout of fixed height: the first fills the whole
 * layout, and the second, narrower and padded, sits on top of it at the left. initView creates the
 * inner layout once, adds it to this floor when the first image is built, and reuses images kept
 * in viewList. Fewer than two elements clears the floor and drops the inner layout so it is
 * rebuilt next time. Elements after the second get no view.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * @Description: 叠加型布局 楼层
 */
public class NewHomeFloorModeView5 extends NewHomeFloorModeBaseView {
	private int height = DPIUtil.getWidth() * 250 / 720;
	/**
	 * Width of the overlaid second image, 420/720 of the screen width; a 720-pixel-wide screen
	 * gives 420.
	 */
	private int inerWeight = DPIUtil.getWidth() * 420 / 720;
	private int imagePadding = 0;
	/**
	 * Top and bottom padding of the second image, while inerPaddingLeft gives its left padding; a
	 * 720-pixel-wide screen gives 13 and 20.
	 */
	private int inerPadding = DPIUtil.getWidth() * 13 / 720;
    private int inerPaddingLeft = DPIUtil.getWidth() * 20 / 720;
	private RelativeLayout layout = null;
	private final String TAG = "HomeFloorModeView2";
	
	public NewHomeFloorModeView5(Context context) {
		super(context);
	}

	public NewHomeFloorModeView5(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Unlike the other floors, orientation and height are not set here; initUI's vertical
	 * orientation and wrap-height params apply, and the inner layout supplies the height.
	 */
	@Override
	protected void refreshUI(HomeFloorNewElements elements) {
		initView(elements.getData());
	}
	
	@Override
	protected void initLayoutParams() {
		super.initLayoutParams();
	}
	
	private void initView(ArrayList list) {
		if (list.size() < 2) {
			clean();
			// layout is dropped because clean removed it from this floor; a new one is made on the
			// next refresh.
			layout = null;
			return;
		}
		urlList.clear();

		if (layout == null) {
			layout = new RelativeLayout(getContext());
			RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
			layout.setLayoutParams(layoutParams);
		}
		for (int i = 0; i < list.size(); i++) {
			ImageView view = null;
			HomeFloorNewElement mData = (HomeFloorNewElement) list.get(i);
			if (mData == null) {
				continue;
			}

			if (viewList.size() > i) {
				view = (ImageView) viewList.get(i);
			}

			if (view != null) {
				urlList.add(mData.getImg());
				setOnClickListener(view, mData);
				continue;
			}
			if(i==0){
				// The inner layout is attached only once, when the first image is created.
				if (layout.getParent() == null) {
					addView(layout);
				}
				view = generatorImageView(mData);
				setOnClickListener(view, mData);
				layout.addView(view);
			}
			// The second image is added after the first, so RelativeLayout draws it on top, at the
			// top left by default.
			if(i==1){
				view = new ImageView(getContext());
				view.setScaleType(ImageView.ScaleType.FIT_XY);
				view.setPadding(inerPaddingLeft, inerPadding, 0, inerPadding);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(inerWeight, LayoutParams.MATCH_PARENT);
				view.setLayoutParams(params);
				setOnClickListener(view, mData);
				layout.addView(view);
			}
			// Positions beyond the second create no view and add no URL.
			if (view == null) {
				continue;
			}
			viewList.add(view);
			urlList.add(mData.getImg());
		}

	}

	private ImageView generatorImageView(HomeFloorNewElement mData) {
		ImageView view;
		view = new ImageView(getContext());
		view.setScaleType(ImageView.ScaleType.FIT_XY);
		view.setPadding(imagePadding, imagePadding, imagePadding, imagePadding);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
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
