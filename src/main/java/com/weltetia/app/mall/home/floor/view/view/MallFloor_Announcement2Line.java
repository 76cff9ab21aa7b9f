/*
 * Builds a two-line announcement floor. It is a variant of MallFloor_Announcement whose flipper
 * items each stack two rows: one from the element's slogan and show name, one from its content and
 * content name. Each row is a red tag label followed by single-line grey body text. This subclass
 * supplies the presenter, the divider beside the left area, a full-size flipper placed right of
 * mLeftLayout, the per-item layout and the left image load, and it leaves the more view empty.
 * Label sizes and margins come from the presenter when one is attached, otherwise from
 * wrap-content and the caller's margin.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.common.utils.FloorSizeUtil;
import com.weltetia.app.mall.home.floor.image.FloorControllerListener;
import com.weltetia.app.mall.home.floor.image.FloorImageLoader;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.model.entity.Announcement2LineFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.impl.AnnouncementPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.Announcement2LineFloorEngine;
import com.weltetia.common.babel.common.utils.view.JDViewFlipper;
import com.weltetia.common.entity.JumpEntity;

public class MallFloor_Announcement2Line extends MallFloor_Announcement {

	public MallFloor_Announcement2Line(Context context) {
		super(context);
	}
	
	@Override
	protected AnnouncementPresenter createPresenter() {
		// The presenter is built around the two-line entity and engine classes;
		// addAnnouncementItemText later reads label size and margins back from it through
		// getPresenter().
		return new AnnouncementPresenter(Announcement2LineFloorEntity.class, Announcement2LineFloorEngine.class);
	}
	
	/**
	 * Divider created once and reused across calls, so repeated layout passes move it instead of
	 * stacking copies.
	 */
	private View mLineView;
	@Override
	protected void addLeftCutOffLine(RelativeLayout root, int marginLeft) {
		if (mLineView == null) {
			mLineView = new View(getContext());
			mLineView.setBackgroundColor(0xFFF5F5F5);
		}
		// Layout params are rebuilt on each call so a changed marginLeft takes effect; the divider
		// is 2 by 50 scaled units and centered vertically.
		RelativeLayout.LayoutParams lineParam = new RelativeLayout.LayoutParams(FloorSizeUtil.scale(2), FloorSizeUtil.scale(50));
		lineParam.leftMargin = marginLeft;
		lineParam.addRule(RelativeLayout.CENTER_VERTICAL);
		mLineView.setLayoutParams(lineParam);
		// Added only when not already a child of root, which keeps a single divider even if this
		// runs on every refresh.
		if (root.indexOfChild(mLineView) < 0) {
			root.addView(mLineView);
		}
	}

	/**
	 * Left empty, so the two-line floor shows no more view.
	 */
	@Override
	public void initMoreView(JumpEntity jump, float textSize, int rightMargin) {}

	@Override
	protected JDViewFlipper generateViewFlipper(int rightMargin) {
		JDViewFlipper inflater = new JDViewFlipper(getContext());
		RelativeLayout.LayoutParams flipperParam = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// The RIGHT_OF rule applies only if the left layout already exists; otherwise the flipper
		// fills root from its left edge. rightMargin is not used here.
		if (mLeftLayout != null) {
			flipperParam.addRule(RelativeLayout.RIGHT_OF, mLeftLayout.getId());
		}
		inflater.setLayoutParams(flipperParam);
		return inflater;
	}
	
	@Override
	protected LinearLayout addMoreView(FloorElement element, int marginLeft, float textSize) {
		LinearLayout layout = new LinearLayout(getContext());
		LinearLayout.LayoutParams layoutParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParam.gravity = Gravity.CENTER_VERTICAL;
		layout.setLayoutParams(layoutParam);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		
		// The first row has no top margin and the second gets scale(6), so the two rows sit apart
		// while both stay centered in the full-height column.
		addAnnouncementItemText(layout, element.getSlogan(), element.getShowName(), marginLeft, textSize, 0);
		addAnnouncementItemText(layout, element.getContent(), element.getContentName(), marginLeft, textSize, FloorSizeUtil.scale(6));
		// The click handler covers the whole item column, so a tap on either row acts on the same
		// element.
		setOnClickListener(layout, element);
		return layout;
	}
	
	/**
	 * content1 fills the tag label and content2 the body text; the returned row is already
	 * attached to layout.
	 */
	private LinearLayout addAnnouncementItemText(LinearLayout layout, String content1, String content2, int marginLeft, float textSize, int topMargin) {
		LinearLayout tmpLayout = new LinearLayout(getContext());
		LinearLayout.LayoutParams tmpLayoutLp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		tmpLayoutLp.topMargin = topMargin;
		tmpLayoutLp.bottomMargin = 0;
		tmpLayoutLp.gravity = Gravity.CENTER_VERTICAL;
		tmpLayout.setLayoutParams(tmpLayoutLp);
		tmpLayout.setOrientation(LinearLayout.HORIZONTAL);
		tmpLayout.setGravity(Gravity.CENTER_VERTICAL);
		
		// May be null here; each presenter read below is guarded and falls back to defaults.
		AnnouncementPresenter presenter = (AnnouncementPresenter) getPresenter();
		{
			TextView textView = new TextView(getContext());
			textView.setIncludeFontPadding(false);
			textView.setTextColor(0xFFF02B2B);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, FloorSizeUtil.scale(20));
			textView.setGravity(Gravity.CENTER);
			textView.setSingleLine();
			
			// -2 is LayoutParams.WRAP_CONTENT, the size used when no presenter is attached.
			int labelWidth = -2;
			int labelHeight = -2;
			
			if (presenter != null) {
				labelWidth = presenter.getLabelWidth();
				labelHeight = presenter.getLabelHeight();
			}
			
			// With empty content1 the label is still added, with no text or background, so a fixed
			// label width from the presenter keeps the body text aligned with rows that do have a
			// tag.
			if (!TextUtils.isEmpty(content1)) {
				textView.setText(content1);
				textView.setBackgroundResource(R.drawable.homefloor_announcement_tag_bg);
			}
			LinearLayout.LayoutParams iconLp = new LinearLayout.LayoutParams(labelWidth, labelHeight);
			iconLp.gravity = Gravity.CENTER_VERTICAL;
			tmpLayout.addView(textView, iconLp);
		}
		
		// Body text is added only when content2 is non-empty; it stays on one line, ellipsized at
		// the end, in the caller's textSize in pixels.
		if (!TextUtils.isEmpty(content2)) {
			TextView textView = new TextView(getContext());
			textView.setText(content2);
			textView.setTextColor(Color.DKGRAY);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
			textView.setEllipsize(TruncateAt.END);
			textView.setSingleLine();
			LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			
			
			// Without a presenter the body's left margin falls back to marginLeft and its right
			// margin to 0.
			int labelLeftMargin = marginLeft;
			int textRightMargin = 0;
			if (presenter != null) {
				labelLeftMargin = presenter.getLabelLeftMargin();
				textRightMargin = presenter.getInnerPadding();
			}
			
			textLp.leftMargin = labelLeftMargin;
			textLp.rightMargin = textRightMargin;
			tmpLayoutLp.gravity = Gravity.CENTER_VERTICAL;
			tmpLayout.addView(textView, textLp);
		}
		
		layout.addView(tmpLayout);
		return tmpLayout;
	}
	
	@Override
	protected void displayLeftImage(String imageUrl) {
		// Loads the left image with a null listener, so nothing here reacts to success or failure.
		FloorImageLoader.displayImage(mLeftImage, imageUrl, (FloorControllerListener) null);
	}
}
