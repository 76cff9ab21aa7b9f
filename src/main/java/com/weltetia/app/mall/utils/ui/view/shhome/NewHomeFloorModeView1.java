/*
 * Floor that shows elements as a fixed-height horizontal row of images separated by vertical
 * dividers, with the first three each a third of the screen wide. refreshUI sets the row height
 * and orientation and hands the element list to initView. initView reuses image views kept in
 * viewList by index and creates the rest. Fewer than three elements empties the floor.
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
 * @Description: 左右型布局 楼层
 */

public class NewHomeFloorModeView1 extends NewHomeFloorModeBaseView {
	/**
	 * Height keeps a 240:292 aspect for a one-third-width cell; on a 720-pixel screen, 720 / 3 *
	 * 292 / 240 = 292.
	 */
	private int height = DPIUtil.getWidth() / 3 * 292 / 240;
	private int imagePadding = 0;

	public NewHomeFloorModeView1(Context context) {
		super(context);
	}

	public NewHomeFloorModeView1(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void refreshUI(HomeFloorNewElements elements) {
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height);
		setLayoutParams(params);
		setOrientation(LinearLayout.HORIZONTAL);
		initView(elements.getData());
	}
	
	/**
	 * Empty override: refreshUI sets this floor's layout params itself.
	 */
	@Override
	protected void initLayoutParams() {

	}
	
	private void initView(ArrayList list) {
		if (list.size() < 3) {
			clean();
			return;
		}
		// urlList is rebuilt on every refresh so it follows the current element order, while
		// viewList keeps views from earlier refreshes.
		urlList.clear();
		for (int i = 0; i < list.size(); i++) {
			ImageView view = null;
			HomeFloorNewElement mData = (HomeFloorNewElement) list.get(i);
			if (mData == null) {
				continue;
			}
			//从列表保存集合中获取每个View是否存在
			if (viewList.size() > i) {
				view = (ImageView) viewList.get(i);
			}
			// An existing view only gets a new URL and click target; its image loads later in
			// cheakVisiblity.
			if (view != null) {
				urlList.add(mData.getImg());
				setOnClickListener(view, mData);
				continue;
			}
			//重新填充数据
			view = generatorImageView(mData, i);
			setOnClickListener(view, mData);//设置点击事件
			addView(view);	//添加控件到父容器中
			// A 1-pixel divider follows each newly created image.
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
		// Positions past the third get no params, so LinearLayout gives them its default
		// wrap-content params on addView; the third cell is 2 pixels narrower than the others.
		if(i==0){
			params = new LinearLayout.LayoutParams(DPIUtil.getWidth() / 3, LayoutParams.MATCH_PARENT);
		}
		if(i == 1){
			params = new LinearLayout.LayoutParams(DPIUtil.getWidth() / 3, LayoutParams.MATCH_PARENT);
		}
		if(i == 2){
			params = new LinearLayout.LayoutParams(DPIUtil.getWidth() / 3 - 2, LayoutParams.MATCH_PARENT);
		} 
		if (params != null) {
			view.setLayoutParams(params);
		}
		return view;
	}

	@Override
	protected int getImageRoundPx() {
		// Returning -1 replaces the base corner radius for this floor.
		return -1;
	}

	@Override
	protected int getPriority() {
		return 101;
	}
}
