/*
 * Builds a home-page floor that shows brand elements in a horizontally paged HomeViewPager.
 * refreshUI first sizes the view from a height derived from the screen width, then creates the
 * pager once and posts a HomeBrandPostTask to run later on the UI thread. generateLayout builds
 * one cell per element and getLast builds a trailing view; both are package-visible helpers. The
 * helpers share the pager, height, model and fragment state. Lists with fewer than four elements
 * clear the floor instead of showing a pager.
 */
package com.weltetia.app.mall.utils.ui.view.bjhome;

import android.content.Context;
import com.weltetia.common.utils.JDImageUtils;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.home.JDHomeFragment;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.entity.HomeFloorElement;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.URLParamMap;

import java.util.ArrayList;

public class HomeBrandView extends HomeFloorModeBaseView {

	/**
	 * Created lazily on the first refresh with enough data, then reused by later refreshes.
	 */
	HomeViewPager pager;
	private ViewGroup parent;
	@SuppressWarnings("unused")
	private final String TAG = "HomeBrandViewPager";

	/**
	 * Pager height in pixels, excluding any divider space that initLayoutParams adds.
	 */
	private int height;  
	
	public HomeBrandView(Context context) {
		super(context);
		// The arithmetic is done in double and truncated, so a width of 1080 gives 1080 * 0.29 *
		// 130 / 210 = 193.88, which becomes 193.
		height = (int) (DPIUtil.getWidth() * 0.29 * 130 / 210);
	}

	public HomeBrandView(Context context, AttributeSet attrs) {
		super(context, attrs);
		height = (int) (DPIUtil.getWidth() * 0.29 * 130 / 210);
	}

	public void setParent(ViewGroup mparent) {
		this.parent = mparent;
	}

	@Override
	protected void refreshUI(ArrayList<HomeFloorElement> data) {
		// Null or empty data returns early and leaves the views and layout from any earlier
		// refresh as they were.
		if (data == null || (data != null && data.size() <= 0)) {
			return;
		} else {
			// The floor's own size and padding are set before its children are built.
			initLayoutParams(height);
			initView(data);
		}
	}

	@Override
	protected void initLayoutParams(int itemHeight) {
		// Each divider line adds dividerWh to the height; with height 193 and dividerWh 2, having
		// both lines gives 197.
		if (model.isBottomLine()) {
			itemHeight = itemHeight + dividerWh;
		}

		if (model.isTopLine()) {
			itemHeight = itemHeight + dividerWh;
		}

		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, itemHeight);
		layoutParams.topMargin = margin;
		setLayoutParams(layoutParams);
		// The padding matches the extra height on each side, so the content area stays at the
		// original itemHeight.
		if (model.isBottomLine() && model.isTopLine()) {
			setBackgroundResource(2130838387);
			setPadding(0, dividerWh, 0, dividerWh);
		} else if (model.isBottomLine()) {
			setBackgroundResource(2130838386);
			setPadding(0, 0, 0, dividerWh);
		} else if (model.isTopLine()) {
			setBackgroundResource(2130838388);
			setPadding(0, dividerWh, 0, 0);
		} else {
			setPadding(0, 0, 0, 0);
		}

	}

	@Override
	public void sendDisplayLog() {
		isLastVisible = true;
		// Exposure is reported for the current page and the next two, but only when all three
		// indices exist: with 5 elements, current 2 reports 2, 3 and 4, while current 3 reports
		// nothing.
		if (elementList != null && !elementList.isEmpty() && pager != null && (pager.getCurrentItem() + 2 < elementList.size())) {
			for (int i = 0; i < 3; i++) {
				fragment.reportExposure(elementList.get(pager.getCurrentItem() + i).getSourceValue(), JDHomeFragment.EXPOSURE_TYPE);
			}
		}
	}

	/**
	 * 初始化数据
	 */
	private void initView(ArrayList<HomeFloorElement> data) {
		// 填充数据
		if (data.size() < 4) {
			clean();
		} else {
			// The pager is added only once; later refreshes reuse it along with its page-change
			// listener.
			if (pager == null) {
				pager = new HomeViewPager(fragment.activity);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
				pager.setLayoutParams(params);
				pager.setOnPageChangeListener(new HomeBrandPageListener(this));
				addView(pager);
			}
			// post queues the task behind the current UI-thread work, so it runs after the pager
			// has been added.
			post(new HomeBrandPostTask(this));
		}
	}

	final void gotoNextActivity(){
		// Does nothing when the model has no URL; otherwise the URL is passed under the key "to".
		if (!TextUtils.isEmpty(model.getUrl())) {
			URLParamMap params = new URLParamMap();
			params.put("to", model.getUrl());
			CommonUtil.toBrowserInFrameWithModel(activity, "to", params, model);
			// Navigation has already been requested, so a failure while logging the click is
			// swallowed and has no effect on it.
			try{
				ClickStatistics.sendClickData(getContext(), "Home_BrandGuideSlideIn", "", "", fragment, "", WebActivity.class, "");
			}catch(Exception e){}
		}
	}
	
	final View getLast(){
		LinearLayout linearLayout = new LinearLayout(getContext());

		LinearLayout subHorizontalLayout = new LinearLayout(getContext());
		subHorizontalLayout.setOrientation(LinearLayout.HORIZONTAL);
		subHorizontalLayout.setGravity(Gravity.CENTER_VERTICAL);
		subHorizontalLayout.setPadding(DPIUtil.dip2px(7), 0, DPIUtil.dip2px(7), 0);
		subHorizontalLayout.setLayoutParams(new
				LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		linearLayout.addView(subHorizontalLayout);

		ImageView imageView = new ImageView(getContext());
		imageView.setImageResource(2130838396);
		subHorizontalLayout.addView(imageView);

		TextView textView=new TextView(getContext());
		textView.setTextColor(getResources().getColor(2131296940));
		textView.setText(getResources().getString(2131559088));
		textView.setIncludeFontPadding(false);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(2131362966));
		// The TextView is one em wide, so its text wraps to roughly one character per line.
		textView.setEms(1);
		LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textParams.leftMargin = DPIUtil.dip2px(6);
		subHorizontalLayout.addView(textView, textParams);

		linearLayout.setGravity(Gravity.BOTTOM);
		// Taps anywhere on the trailing view go to HomeBrandLastClickListener, which is given this
		// floor view.
		linearLayout.setOnClickListener(new HomeBrandLastClickListener(this));
		return linearLayout;
	}

	final RelativeLayout generateLayout(HomeFloorElement element) {
		RelativeLayout layout = new RelativeLayout(getContext());
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		addViews(layout, element);
		return layout;
	}

	@Override
	protected void addViews(RelativeLayout layout, HomeFloorElement element) {
		ImageView imageView = addFillImageView(layout);
		setOnClickListener(imageView, element);
		JDImageUtils.displayImage(element.getImageUrl(), imageView, null, true);
		TextView subTitleView = getSubTitle();
		// An empty title leaves the subtitle view unchanged, but the view is still added to the
		// cell.
		if(!TextUtils.isEmpty(element.getTitle())){
			subTitleView.setText(getTitleText(element.getTitle()));
		}
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		subTitleView.setId(1);
		layout.addView(subTitleView, params);
	}
}
