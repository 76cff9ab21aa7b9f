/*
 * Lays out three tiles in a row from the first three elements of a list, each a square image with
 * a one-line title beneath; shorter lists go to clean(). Either the inherited refreshUI(model) or
 * refreshUI(list, fragment) builds the row, and only the second sets activity and fragment. Each
 * image and its URL are added to viewList and urlList together, and tapping a tile opens its
 * element.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.home.JDHomeSHFragment;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 	横向3个
 *
 */
public class NewHomeFloorModeView8 extends NewHomeFloorModeBaseView {

	public NewHomeFloorModeView8(Context context) {
		super(context);
	}
	
	public NewHomeFloorModeView8(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Passed to initImageView for each tile; in this class it is assigned only in
	 * refreshUI(ArrayList, JDHomeSHFragment).
	 */
	private MyActivity activity;

	/**
	 * Side of the square image, 180/720 of the screen width.
	 */
	private int height = DPIUtil.getWidth() * 180/720;
	
	/**
	 * Left margins are 36/720 before the first tile and 54/720 before the others. On a 720 px
	 * screen that gives 36 + 180 + 54 + 180 + 54 + 180 = 684 px, leaving 36 px on the right when
	 * titles are no wider than the images.
	 */
	private int margin1 = DPIUtil.getWidth() * 36 /720;
	private int margin2 = DPIUtil.getWidth() * 54/720;
	
	//15 16 40
	private int textmargintop = DPIUtil.getWidth() * 15/720;
	private int imagemargintop = DPIUtil.getWidth() * 16/720;
	private int marginbottom = DPIUtil.getWidth() * 40 /720;

	/**
	 * Field initializers run after the super constructor, so getContext() is available. The px
	 * value is converted because setTextSize takes scaled units.
	 */
	private int textSize=DPIUtil.px2dip(getContext(), DPIUtil.getWidth() * 28/720);
	

	@Override
	protected void refreshUI(HomeFloorNewElements model) {
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		setOrientation(HORIZONTAL);
		ArrayList modeList = model.getData();
		// initLayoutParams replaces the params set above with ViewPager params of the same size
		// and adds the top padding.
		initLayoutParams();
		initView(modeList);
	}
	
	/**
	 * activity and fragment are set before initView; fragment takes the floor's exposure
	 * reports.
	 */
	public void refreshUI(ArrayList mModelList, JDHomeSHFragment fragment){
		activity = fragment.activity;
		this.fragment = fragment;
		initLayoutParams();
		initView(mModelList);
	}
	
	@Override
	protected void initLayoutParams(){
		ViewPager.LayoutParams aa = new ViewPager.LayoutParams();
		aa.width = LayoutParams.MATCH_PARENT;
		aa.height = LayoutParams.WRAP_CONTENT;
		setLayoutParams(aa);
		setPadding(0, imagemargintop, 0, 0);
	}
	
	private void initView(ArrayList mModelList){
		// Fewer than three elements cannot fill the row. Only indices 0 to 2 become tiles, and a
		// null entry leaves its slot out.
		if(mModelList.size() < 3){
			clean();
			return;
		}

		// 模块
		for (int i = 0; i < mModelList.size(); i++) {
			LinearLayout imageView=null;
			HomeFloorNewElement element = (HomeFloorNewElement) mModelList.get(i);
			if (element == null) {
				continue;
			}
			if (i == 0) {
				imageView = generatorImageView(element,margin1);
			}
			if( i==1){
				imageView = generatorImageView(element,margin2);
			}
			
			if( i==2){
				imageView = generatorImageView(element,margin2);
			}

			if(imageView != null){
				setOnClickListener(imageView, element);
				addView(imageView);
			}
		}
	}
	
	/**
	 * The tile's width wraps the wider of the square image and the title, and the margin sets its
	 * gap from the previous tile.
	 */
	private LinearLayout generatorImageView(HomeFloorNewElement element,int margin){
		LinearLayout leftlayout = new LinearLayout(getContext());
		LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		leftlayout.setLayoutParams(layoutParams);
		leftlayout.setGravity(Gravity.CENTER_HORIZONTAL);
		layoutParams.leftMargin = margin;
		leftlayout.setOrientation(LinearLayout.VERTICAL);
		
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams aa = new LayoutParams(height, height);
		imageView.setLayoutParams(aa);
		leftlayout.addView(imageView);
		
		TextView tvProduct = new TextView(getContext());
		LayoutParams aa2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		tvProduct.setLayoutParams(aa2);
		
		tvProduct.setMaxLines(1);
		aa2.topMargin = textmargintop;
		aa2.bottomMargin = marginbottom;
		tvProduct.setTextSize(textSize);
		tvProduct.setTextColor(Color.rgb(25, 25, 25));
		tvProduct.setText(element.getShowName());
		leftlayout.addView(tvProduct);
		initImageView(activity, imageView,element.getImg(),true);
		
		viewList.add(imageView);
		urlList.add(element.getImg());
		
		return leftlayout;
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
