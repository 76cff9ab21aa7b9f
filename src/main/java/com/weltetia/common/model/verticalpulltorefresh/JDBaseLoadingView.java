/*
 * Inflates the pull-to-refresh header layout and animates its two images while the list is pulled.
 * onScroll scales, fades and shifts mHeaderIcon and mHeaderGoods by the pull distance relative to
 * getContentSize. pullToRefresh, releaseToRefresh, startRefreshing and reset swap the drawables,
 * visibility and the mTimeText label. Labels and content size depend on pullMode, so the
 * constructor sets the mode before loading resources. Inflation or drawable failures are logged
 * and leave fields null, and the view methods check for null before use.
 */
package com.weltetia.common.model.verticalpulltorefresh;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.common.utils.HomeErrorLog;
import com.weltetia.common.babel.common.utils.DensityUtils;

public class JDBaseLoadingView extends BaseLoadingView {

	public RelativeLayout mHeaderContent;
	public ImageView mHeaderIcon;
	public ImageView mHeaderGoods;
	protected Drawable peopleDrawable;
	protected Drawable peopleAnimDrawable;
	protected Drawable goodsDrawable;
	public TextView mTimeText;
	/**
	 * Recomputed from getContentSize on every onScroll; this is the pixel distance that counts as
	 * a full pull.
	 */
	protected int mMinHeaderTranslation;
	/**
	 * Divisor for the onScroll translations; stays 1 unless the constructor gets a positive scale.
	 */
	protected float scrollScale = 1.0f;
	public RelativeLayout mHeaderLayout;
	protected RelativeLayout noteLayout;
	public CharSequence mPullLabel;
	protected CharSequence mRefreshingLabel;
	public CharSequence mReleaseLabel;
	protected TextView noteText;
	protected int currentHeight = 0;
	protected static final int timeTextSize = DensityUtils.dip2px(11);
	static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();

	public JDBaseLoadingView(Context context, SimpleVerticalPullToRefreshBase.Mode mode, float scale) {
		super(context);
		pullMode = mode;
		// A zero or negative scale is ignored, so onScroll never divides by it.
		if (scale > 0) {
			scrollScale = scale;
		}
		// Order matters: loadResources needs pullMode already set, and reset installs drawables
		// that loadResources has just loaded.
		initViews(context);
		loadResources();
		reset();
	}

	protected void initViews(Context context) {
		if (context != null) {
			try {
				LayoutInflater
						.from(context)
						.inflate(
								R.layout.app_home_pull_to_refresh_header,
								this);
			} catch (Throwable e) {
				HomeErrorLog.logError(e.getMessage(), "home floor JDBaseLoadingView inflate error.");
				return;
			}
			mHeaderLayout = (RelativeLayout) findViewById(com.weltetia.common.R.id.pull_header_layout);
			mHeaderContent = (RelativeLayout) findViewById(com.weltetia.common.R.id.headerlayout);
			mHeaderIcon = (ImageView) findViewById(com.weltetia.common.R.id.people);
			mHeaderGoods = (ImageView) findViewById(com.weltetia.common.R.id.goods);
			mTimeText = (TextView) findViewById(com.weltetia.common.R.id.refresh_time);
			mTimeText.setSingleLine();
			mTimeText.setTextSize(TypedValue.COMPLEX_UNIT_PX, timeTextSize);
			noteText = (TextView) findViewById(com.weltetia.common.R.id.pull_note);
			noteText.setTextSize(TypedValue.COMPLEX_UNIT_PX,DensityUtils.dip2px(14));
			noteLayout = (RelativeLayout) findViewById(com.weltetia.common.R.id.note_layout);
		}
	}

	@Override
	public void onPull(float scale) {

	}

	@Override
	public void onStateChanged(SimpleVerticalPullToRefreshBase.State state) {

	}

	@Override
	public void onScroll(int x, int scrollY) {
		// Example with content size 120, scrollScale 2 and scrollY 60: scale 0.5, scrollV 30,
		// minTranS 60, lessV 30. The icon gets scale 0.5, alpha 0.5 and translation -30; the goods
		// gets scale 0.5, alpha 0.5 and 30, which setView caps to 0. A content size of 0 makes the
		// float division give infinity or NaN rather than throwing.
		mMinHeaderTranslation = getContentSize();
		float scale = scrollY / (float) mMinHeaderTranslation;
		float scrollV = (scrollY) / scrollScale;
		float minTranS = mMinHeaderTranslation / scrollScale;
		float lessV = minTranS - scrollV;
		// The icon's scale tops out at 1 and the goods' at 0.7, while alpha takes the raw scale
		// and is capped in setView.
		setView(mHeaderIcon, scale > 1 ? 1 : scale, scale,
				-minTranS + scrollV);
		setView(mHeaderGoods, scale > 0.7F ? 0.7F : scale, scale,
				lessV < 0 ? 0f : lessV);
	}

	protected void loadResources() {
		// 加载图片资源
		try {
			peopleDrawable = getResources().getDrawable(com.weltetia.common.R.drawable.home_app_refresh_people_0);
			peopleAnimDrawable = getResources().getDrawable(com.weltetia.common.R.drawable.app_refresh_people);
			goodsDrawable = getResources().getDrawable(com.weltetia.common.R.drawable.app_refresh_goods_0);
		}catch (Exception e){
			HomeErrorLog.logError(e.getMessage(), "home floor JDBaseLoadingView getDrawable error.");
		}
		// 加载提示文案资源
		switch (pullMode) {
			case PULL_FROM_END:
				mPullLabel = getResources().getString(
						com.weltetia.common.R.string.pull_to_refresh_header_hint_normal2);
				mRefreshingLabel = getResources().getString(
						com.weltetia.common.R.string.pull_to_refresh_header_hint_loading);
				mReleaseLabel = getResources().getString(
						com.weltetia.common.R.string.pull_to_refresh_header_hint_ready);
				break;
			case PULL_FROM_START:
			default:
				mPullLabel = getResources().getString(
						com.weltetia.common.R.string.pull_to_refresh_header_hint_normal);
				mRefreshingLabel = getResources().getString(
						com.weltetia.common.R.string.pull_to_refresh_header_hint_loading);
				mReleaseLabel = getResources().getString(
						com.weltetia.common.R.string.pull_to_refresh_header_hint_ready);
				break;
		}
	}

	/**
	 * Alpha is capped at 1 and translationX at 0, so a view only ever shifts left; scale is
	 * applied uncapped to both axes.
	 */
	protected void setView(View v, float scale, float alpha, float transX) {
		if (v != null) {
			v.setScaleX(scale);
			v.setScaleY(scale);
			v.setAlpha(alpha > 1 ? 1 : alpha);
			v.setTranslationX(transX > 0 ? 0 : transX);
		}
	}

	private void resetDefalut(View view) {
		setView(view, 1, 1, 0);
	}

	@Override
	public void setCurrentHeight(int height) {
		currentHeight = height;
		// The height reaches the layout only when layout params already exist; before that, only
		// currentHeight changes.
		setHeight(height);
	}

	@Override
	public int getCurrentHeight() {
		return currentHeight;
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		if (params != null) {
			params.height = height;
			requestLayout();
		}
	}

	@Override
	public void reset() {
		if (mHeaderGoods != null) {
			mHeaderGoods.setVisibility(View.VISIBLE);
			mHeaderGoods.setImageDrawable(goodsDrawable);
		}
		if (mHeaderIcon != null) {
			Drawable d = mHeaderIcon.getDrawable();
			// Stops the frame animation that startRefreshing started before the static drawable
			// replaces it.
			if (d != null && d instanceof AnimationDrawable) {
				((AnimationDrawable) d).stop();
			}
			mHeaderIcon.setImageDrawable(peopleDrawable);
		}
	}

	@Override
	public void releaseToRefresh() {
		if (mHeaderGoods != null) {
			mHeaderGoods.setVisibility(View.VISIBLE);
		}
		if (mTimeText != null) {
			mTimeText.setText(mReleaseLabel);
		}
	}

	/**
	 * Switches mHeaderIcon to peopleAnimDrawable. When that is an AnimationDrawable, the icon's
	 * scale, alpha and translation first go back to 1, 1 and 0, undoing onScroll, and then the
	 * animation starts. The argument is not read, and false is returned in every case.
	 */
	@Override
	public synchronized boolean startRefreshing(boolean bySelf) {
		if (mTimeText != null) {
			mTimeText.setText(mRefreshingLabel);
		}
		if (mHeaderGoods != null) {
			mHeaderGoods.setVisibility(View.INVISIBLE);
			mHeaderGoods.setImageDrawable(new ColorDrawable(Color.TRANSPARENT));
		}
		if (mHeaderIcon != null) {
			mHeaderIcon.setImageDrawable(peopleAnimDrawable);
			Drawable d = mHeaderIcon.getDrawable();
			if (d != null && d instanceof AnimationDrawable) {
				resetDefalut(mHeaderIcon);
				((AnimationDrawable) d).start();
			}
		}
		return false;
	}

	@Override
	public void pullToRefresh() {
		if (mHeaderGoods != null) {
			mHeaderGoods.setVisibility(View.VISIBLE);
			mHeaderGoods.setImageDrawable(goodsDrawable);
		}
		if (mHeaderIcon != null) {
			mHeaderIcon.setImageDrawable(peopleDrawable);
		}
		if (mTimeText != null) {
			mTimeText.setText(mPullLabel);
		}
	}

	@Override
	public int getContentSize() {
		switch (pullMode) {
		case PULL_FROM_START:
			// The header's height is 0 until it has been laid out. At density 3 the fallback is
			// 120 px.
			return mHeaderContent != null ? mHeaderContent.getHeight()
					: (int) (40 * getResources().getDisplayMetrics().density);
		default:
			return (int) (40 * getResources().getDisplayMetrics().density);
		}
	}

	@Override
	public void onPullOffset(float scrollScale) {

	}

	/**
	 * Told on every move of a pull: pulledHeight past the view's size, or past the list's release
	 * threshold (pullDown), offers release.
	 */
    @Override
	public void onRelease(float pulledHeight, boolean pullDown,
			boolean pullToRefresh) {
		// Magnitudes are compared, so a pull of -150 against a content size of 120 is past it and
		// shows the release label.
		updatePullLabel(Math.abs(pulledHeight), Math.abs(pulledHeight) > getContentSize(), pullDown);
	}

	/**
	 * Shows the pull or the release label; isHeader: pulled past the list's release threshold.
	 */
	public void updatePullLabel(float heightFactor, boolean canReleaseToRefresh, boolean isHeader) {
		// heightFactor is not read; the release label shows if either flag is true, otherwise the
		// pull label.
		if (mTimeText != null) {
			mTimeText.setText(canReleaseToRefresh || isHeader ? mReleaseLabel : mPullLabel);
		}
	}
}
