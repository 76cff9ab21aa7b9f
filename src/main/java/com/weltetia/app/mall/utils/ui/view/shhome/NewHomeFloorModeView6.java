/*
 * Builds a home-page floor split into three columns from a list of at least three elements. The
 * first element fills a wide left block: a title row with an optional right-hand caption, a large
 * image, a 1 px divider, and a stack of three smaller images. The stack takes its URLs from the
 * content's "brands" array or, without that array, repeats the element's own image three times.
 * Elements two and three share the narrow right column as two stacked images. Each image view goes
 * into viewList and its URL into urlList in the same slot order, so the two lists stay aligned by
 * position.
 */
package com.weltetia.app.mall.utils.ui.view.shhome;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

import org.json.JSONException;

//横向分3版块
public class NewHomeFloorModeView6 extends NewHomeFloorModeBaseView {
	private final String TAG = "HomeFloorModeView6";

	/**
	 * Sizes are scaled from a 720-unit-wide design to the screen width with integer division; on a
	 * 1080 px screen the floor is 1080*370/720 = 555 px high.
	 */
	private int height = DPIUtil.getWidth() * 370/720;
	
	/**
	 * Column widths: weight1 is the large image, weight2 the brand stack and weight3 the right
	 * column. At 1080 px they come to 376, 342 and 361 (truncated from 376.5 and 361.5).
	 */
	private int weight1 = DPIUtil.getWidth() * 251/720;
	private int weight2 = DPIUtil.getWidth() * 228/720;
	private int weight3 = DPIUtil.getWidth() * 241/720;
	
	private int rightMargin = DPIUtil.getWidth() * 18/720;
	private int leftMargin = DPIUtil.getWidth() * 10/720;
	/**
	 * Used both as the title text size (converted from px) and as the divider's top offset, so the
	 * divider starts below the title row.
	 */
	private int rightSize = DPIUtil.getWidth() * 27/720;
	
	public NewHomeFloorModeView6(Context context) {
		super(context);
	}
	
	public NewHomeFloorModeView6(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void refreshUI(HomeFloorNewElements model) {
		// Fixes the floor height before the children are built; every column uses the same height
		// so it fills the floor.
		setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, height));
		setOrientation(HORIZONTAL);
		initView(model.getData());
	}
	
	@Override
	protected void initLayoutParams(){
		super.initLayoutParams();
	}
	
	private void initView(ArrayList modeList){
		// Fewer than three elements cannot fill both columns, so the floor goes to clean() instead
		// of being built; elements past index 2 produce nothing.
		if(modeList.size() < 3){
			clean();
			return;
		}

		// Clears views from an earlier refresh so repeated calls do not stack columns.
		removeAllViews();
		// 模块
		for (int i = 0; i < modeList.size(); i++) {
			HomeFloorNewElement element = (HomeFloorNewElement) modeList.get(i);
			// A null entry is skipped; at index 0 or 2 this leaves out that whole column.
			if (element == null) {
				continue;
			}
			if (i == 0) {
				RelativeLayout ll1 = new RelativeLayout(getContext());
				// The extra 1 px leaves room for the divider between the large image and the brand
				// stack, which sits at x = weight1.
				ll1.setLayoutParams(new LinearLayout.LayoutParams(weight1+weight2+1, height));
				
				TextView t1 = new TextView(getContext());
				t1.setTextSize(DPIUtil.px2dip(fragment.activity, rightSize));
				RelativeLayout.LayoutParams t1pa = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				t1pa.leftMargin = leftMargin;
				t1pa.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				t1.setLayoutParams(t1pa);
				t1.setTextColor(Color.BLACK);
				t1.setText(element.getShowName());
				// Id 1 lets the images below anchor to the title through RelativeLayout.BELOW.
				t1.setId(1);
				ll1.addView(t1);

				// rightTitle
				if (!TextUtils.isEmpty(element.getRightCorner())) {
					TextView tv_rightTitle = (TextView) LayoutInflater.from(fragment.activity).inflate(R.layout.textview, null);
					RelativeLayout.LayoutParams tvparams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
					tvparams.rightMargin = rightMargin;
					tvparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					tv_rightTitle.setLayoutParams(tvparams);
					tv_rightTitle.setText(element.getRightCorner());
					tv_rightTitle.setTextColor(getResources().getColor(R.color.home_floor_text_color));
					tv_rightTitle.setTextSize(DPIUtil.px2dip(fragment.activity, rightSize));
					tv_rightTitle.setId(2);
					ll1.addView(tv_rightTitle);
				}
				
				ImageView mIconImageView = new ImageView(getContext());
				mIconImageView.setScaleType(ImageView.ScaleType.FIT_XY);
				RelativeLayout.LayoutParams icParam = new RelativeLayout.LayoutParams(weight1
						, LayoutParams.MATCH_PARENT);
				icParam.addRule(RelativeLayout.BELOW,1);
				mIconImageView.setLayoutParams(icParam);
				viewList.add(mIconImageView);
				urlList.add(element.getImg());
				ll1.addView(mIconImageView);
				
				
				LinearLayout ll2 = new LinearLayout(getContext());
				RelativeLayout.LayoutParams icParam2 = new RelativeLayout.LayoutParams(weight2
						, LayoutParams.MATCH_PARENT);
				icParam2.addRule(RelativeLayout.BELOW,1);
				icParam2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
				ll2.setLayoutParams(icParam2);
				ll2.setOrientation(LinearLayout.VERTICAL);
				ImageView mIconImageView2 = null;
				ImageView mIconImageView3 = null;
				ImageView mIconImageView4 = null;
				try {
					// With a "brands" array, its first three entries become the stack's URLs. An
					// index past the array end makes get throw JSONException, which is caught. The
					// images already made are kept and the rest stay null.
					if(element.getContent().optJSONArray("brands") != null &&
							element.getContent().optJSONArray("brands").get(0)!=null &&
							!TextUtils.isEmpty(element.getContent().optJSONArray("brands").get(0).toString())){
						mIconImageView2 = generatorImageView(element.getContent().optJSONArray("brands").get(0).toString());
						urlList.add(element.getContent().optJSONArray("brands").get(0).toString());
						
						if(!TextUtils.isEmpty(element.getContent().optJSONArray("brands").get(1).toString())){
							mIconImageView3 = generatorImageView(element.getContent().optJSONArray("brands").get(1).toString());
							urlList.add(element.getContent().optJSONArray("brands").get(1).toString());
						}
						if(!TextUtils.isEmpty(element.getContent().optJSONArray("brands").get(2).toString())){
							// Reads the brands through modeList.get(0), which at i == 0 is this
							// same element.
							mIconImageView4 = generatorImageView(((HomeFloorNewElement)modeList.get(0)).getContent().optJSONArray("brands").get(2).toString());
							urlList.add(element.getContent().optJSONArray("brands").get(2).toString());
						}
					}else{
						// Without a brands array, all three slots get a view and the element's own
						// image URL.
						mIconImageView2 = generatorImageView(element);
						mIconImageView3 = generatorImageView(element);
						mIconImageView4 = generatorImageView(element);
						urlList.add(element.getImg());
						urlList.add(element.getImg());
						urlList.add(element.getImg());
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if (mIconImageView2 != null) ll2.addView(mIconImageView2);
				if (mIconImageView3 != null) ll2.addView(mIconImageView3);
				if (mIconImageView4 != null) ll2.addView(mIconImageView4);
				ll1.addView(ll2);
				// Views are appended after the URLs but in the same slot order, keeping viewList
				// and urlList paired: large image, then brand slots one to three.
				if (mIconImageView2 != null) viewList.add(mIconImageView2);
				if (mIconImageView3 != null) viewList.add(mIconImageView3);
				if (mIconImageView4 != null) viewList.add(mIconImageView4);
				// The whole left block, title included, opens the first element on tap.
				setOnClickListener(ll1, element);
				View divide = new View(fragment.activity);
				RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
						1, LayoutParams.MATCH_PARENT);
				layoutParams.topMargin = rightSize;
				layoutParams.leftMargin = weight1;
				divide.setLayoutParams(layoutParams);
				divide.setBackgroundColor(Color.argb(140, 215, 215, 215));
				ll1.addView(divide);
				addView(ll1);
			}
			// Index 1 builds nothing on its own. Its image becomes the top half of this column,
			// with element 2 below, and each half opens its own element.
			if (i == 2) {
				LinearLayout ll2 = new LinearLayout(getContext());
				ll2.setLayoutParams(new LinearLayout.LayoutParams(weight3, height));
				ll2.setOrientation(LinearLayout.VERTICAL);
				ImageView mIconImageView1 = generatorImageView((HomeFloorNewElement)modeList.get(1));
				ImageView mIconImageView2 = generatorImageView(element);
				ll2.addView(mIconImageView1);
				View divide1 = getHorizontalDivider(LayoutParams.MATCH_PARENT);
				ll2.addView(divide1);
				View divide2 = getHorizontalDivider(LayoutParams.MATCH_PARENT);
				ll2.addView(divide2);
				ll2.addView(mIconImageView2);
				setOnClickListener(mIconImageView1, (HomeFloorNewElement)modeList.get(1));
				setOnClickListener(mIconImageView2, element);
				viewList.add(mIconImageView1);
				viewList.add(mIconImageView2);
				urlList.add(((HomeFloorNewElement)modeList.get(1)).getImg());
				urlList.add(element.getImg());
				addView(ll2);
			}
		}
	}
	
	/**
	 * Both overloads return the same weight-1 view, so the stacked images split the parent's
	 * height equally. The argument does not affect the view; the matching URL is recorded
	 * separately in urlList.
	 */
	private ImageView generatorImageView(HomeFloorNewElement element){
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageParams.weight = 1;
		imageView.setLayoutParams(imageParams);
		return imageView;
	}

	private ImageView generatorImageView(String url){
		ImageView imageView = new ImageView(getContext());
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		LayoutParams imageParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		imageParams.weight = 1;
		imageView.setLayoutParams(imageParams);
		return imageView;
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
