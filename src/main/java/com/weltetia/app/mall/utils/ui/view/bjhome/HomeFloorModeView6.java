/*
 * Shows a floor that is one stretched image filling its whole area, taken from the first element.
 * The ImageView is made once and kept in the image field, and each refresh reruns initImageView on
 * it. displayFloorImage loads the first element's image URL into it later, once the image exists
 * and elementList holds data.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.weltetia.common.entity.HomeFloorElement;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * Description:首页楼层模板6  全通图片
 */
public class HomeFloorModeView6 extends HomeFloorModeBaseView {

	public HomeFloorModeView6(Context context) {
		super(context);
	}
	
	public HomeFloorModeView6(Context context, AttributeSet attrs){
		super(context, attrs);
	}

    private final String TAG = HomeFloorModeView6.class.getSimpleName();
    /**
     * 整个模板 高度
     */
    private int height = DPIUtil.getWidth() * 160 / 720;

    private ImageView image;
	/**
	 * 刷新UI
	 */
	@Override
	protected void refreshUI(ArrayList<HomeFloorElement> eles) {
        if (eles == null || eles.size() <= 0) {
            return;
        }
        initLayoutParams(height);
        initView(eles);
	}

    private void initView(ArrayList<HomeFloorElement> eles) {
        HomeFloorElement ele = eles.get(0);
        // Only the first element is used; a null one leaves the floor unchanged.
        if (ele == null) {
            return;
        }
        if (image == null) {
            image = generateImageView(ele);
            addView(image);
        }
        initImageView(image, ele, true);
    }

    private ImageView generateImageView(HomeFloorElement ele) {
        ImageView view = new ImageView(getContext());
        // FIT_XY stretches the picture to the view's bounds without keeping its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        view.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    @Override
    public void displayFloorImage() {
        if (image == null || elementList == null || elementList.isEmpty()) {
            return;
        }
        HomeFloorElement ele = (HomeFloorElement) elementList.get(0);
        displayImage(image, ele.getImageUrl());
        // Set only after a load was started here; the early return above leaves it unchanged.
        isInitVisible = true;
    }
}
