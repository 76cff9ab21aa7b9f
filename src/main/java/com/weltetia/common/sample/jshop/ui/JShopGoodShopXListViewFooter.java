/*
 * Builds a list footer whose hint text, arrow and spinning circle follow a three-step state
 * (normal, ready, loading) driven by setState. The state passed last is kept in mOldStatus, and
 * only certain transitions from it start an animation: normal to ready turns the arrow down, ready
 * to loading spins the circle, and ready to normal turns the arrow back. The setFooterText
 * overloads store an isLast flag; once it is set, setState shows the end text and hides the arrow
 * whatever state it is given. The remaining methods resize the inflated content view through its
 * LinearLayout parameters or only toggle visibility.
 */
package com.weltetia.common.sample.jshop.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class JShopGoodShopXListViewFooter extends LinearLayout {

	private Context mContext;

	private View mContentView;
	private View mProgressBar;
	private TextView mHintView;
	private ImageView mArrow;
	private View mArrowContainer;
	private ImageView mRound;
	private View mHintViewContainer;
	/**
	 * Both constructors start this at STATE_NORMAL, so the first switch to STATE_READY runs the
	 * arrow-down animation.
	 */
	private int mOldStatus;//初始状态
	
	private int stringId=-1;
	private int colorId=0;
	/**
	 * Set only through the setFooterText overloads; while true, setState ignores its argument for
	 * the text and arrow.
	 */
	private boolean isLast=false;
	private int mNormalStringId=-1;
	private int mReadyStringId=-1;
	private int mDrawableId=-1;
	
	public JShopGoodShopXListViewFooter(Context context) {
		super(context);
		mOldStatus = STATE_NORMAL;
		initView(context);
	}

	public JShopGoodShopXListViewFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		mOldStatus = STATE_NORMAL;
		initView(context);
	}

	public static final int STATE_NORMAL = 0;
	public static final int STATE_READY = 1;
	public static final int STATE_LOADING = 2;
	/**
	 * When false, the progress bar stays hidden even in STATE_LOADING.
	 */
	public boolean isNeedProgressBar =true;
	/**
	 * Hides the progress bar first and decides it again at the end, so every call leaves it in a
	 * known state. Transitions not listed here, such as normal straight to loading, change the
	 * text but run no animation.
	 */
	public void setState(int state) {
		mProgressBar.setVisibility(GONE);
		mHintView.setVisibility(VISIBLE);
		if(isLast){
			mHintView.setText(R.string.jshop_brand_footer_end);
			// 显示箭头或者不显示
			mArrowContainer.setVisibility(GONE);
		}else{
			// Default text, kept as-is if state is none of the three constants.
			mHintView.setText(R.string.jshop_brand_footer_up);
			switch (state) {
			case STATE_LOADING:
			case STATE_READY:
				mHintView.setText(R.string.jshop_brand_footer_down);
				break;
			case STATE_NORMAL:
				mHintView.setText(R.string.jshop_brand_footer_up);
				break;
			}
			if (mOldStatus == STATE_NORMAL && state == STATE_READY) {//初始状态-->下拉
				aniArrowDown();
			}
			if (mOldStatus == STATE_READY && state == STATE_LOADING) {
				aniRound();// 正在加载
			}
			if (state == STATE_NORMAL && mOldStatus == STATE_READY) {
				aniArrowUp();//正常状态
			}
			// Updated only in this branch, so while isLast is true the previous state is frozen,
			// and the next transition after isLast clears is compared against it.
			mOldStatus = state;
			mArrowContainer.setVisibility(VISIBLE);
		}

		// Runs after both branches, so the last-page case can still show the bar while loading.
		if(state == STATE_LOADING && isNeedProgressBar) {
			mProgressBar.setVisibility(View.VISIBLE);
		} else {
			mProgressBar.setVisibility(View.GONE);
		}
	}

	/**
	 * Turns the arrow from 0 to 180 degrees in 500 ms about its centre; the shift halves the size,
	 * so a 24 px wide arrow gets pivot x 12. Before layout the size is 0 and the pivot falls on
	 * the corner.
	 */
	private void aniArrowDown() {
		ObjectAnimator anim = ObjectAnimator.ofFloat(mArrow, "rotation",
				0f, 180.0f);
		mArrow.setPivotX(mArrow.getWidth() >> 1);
		mArrow.setPivotY(mArrow.getHeight() >> 1);
		anim.setDuration(500);
		anim.start();
	}

	private void aniArrowUp() {
		ObjectAnimator anim = ObjectAnimator.ofFloat(mArrow, "rotation",
				180.0f, 0f);
		mArrow.setPivotX(mArrow.getWidth() >> 1);
		mArrow.setPivotY(mArrow.getHeight() >> 1);
		anim.setDuration(500);
		anim.start();
	}
	//重置下拉按钮
	final void resetArrow() {
		// A 0 to 0 rotation lasting 1 ms snaps the arrow back upright from whatever angle the
		// earlier animations left.
		ObjectAnimator anim = ObjectAnimator.ofFloat(mArrow, "rotation",
				0f, 0f);
		mArrow.setPivotX(mArrow.getWidth() >> 1);
		mArrow.setPivotY(mArrow.getHeight() >> 1);
		anim.setDuration(1);
		anim.start();
	}
	//旋转小圆圈
	private void aniRound() {
		// With a repeat count of 3 the spin plays four times, 2000 ms in all, and only then does
		// the listener put the arrow upright again.
		ObjectAnimator anim = ObjectAnimator.ofFloat(mRound, "rotation",
				0f, 360.f);
		mRound.setPivotX(mRound.getWidth() >> 1);
		mRound.setPivotY(mRound.getHeight() >> 1);
		anim.setDuration(500);
		anim.setRepeatCount(3);
		anim.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				resetArrow();
			}
		});
		anim.start();
	}

	/**
	 * Negative heights are ignored; the cast needs the content view to sit inside a LinearLayout.
	 */
	public void setBottomMargin(int height) {
		if (height < 0)
			return;
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView
				.getLayoutParams();
		lp.bottomMargin = height;
		mContentView.setLayoutParams(lp);
	}

	public int getBottomMargin() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView
				.getLayoutParams();
		return lp.bottomMargin;
	}

	/**
	 * normal status
	 */
	public void normal() {
		// Changes visibility only; the text and mOldStatus stay as they were.
		mHintView.setVisibility(View.VISIBLE);
		mProgressBar.setVisibility(View.GONE);
	}
	
	/**
	 * loading status
	 */
	public void loading() {
		mHintView.setVisibility(View.GONE);
		mProgressBar.setVisibility(View.VISIBLE);
	}

	/**
	 * hide footer when disable pull load more
	 */
	public void hide() {
		// A height of 0 collapses the content while the footer stays attached; show() brings back
		// WRAP_CONTENT.
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView
				.getLayoutParams();
		lp.height = 0;
		mContentView.setLayoutParams(lp);
	}
	
	/**
	 * show footer
	 */
	public void show() {
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mContentView
				.getLayoutParams();
		lp.height = LayoutParams.WRAP_CONTENT;
		mContentView.setLayoutParams(lp);
	}

	private void initView(Context context) {
		mContext = context;
		// Inflated with a null root, so the XML root's own layout parameters are dropped and
		// replaced on the next lines.
		LinearLayout moreView = (LinearLayout) LayoutInflater.from(mContext)
				.inflate(R.layout.jshop_good_shop_footer, null);
		addView(moreView);
		moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT));

		// setState uses these views without null checks, so the layout must contain all of these
		// ids.
		mContentView = moreView.findViewById(R.id.xlistview_footer_content);
		mHintViewContainer = moreView.findViewById(R.id.jshop_footer_content);
		mProgressBar = moreView.findViewById(R.id.jshop_progress_bar);
		mHintView = (TextView) moreView.findViewById(R.id.jshop_brand_footer_tv);
		mArrow = (ImageView) moreView.findViewById(R.id.jshop_footer_arrow);
		mRound = (ImageView) moreView.findViewById(R.id.jshop_footer_round);
		mArrowContainer = moreView.findViewById(R.id.jshop_arrow_rl);
	}
	/**
	 * Stores the values but leaves the text alone; the next setState call applies isLast.
	 */
	public void setFooterText(int stringId,boolean isLast){
		this.stringId = stringId;
		this.isLast = isLast;
		if(mHintView != null && isLast){
			mHintView.setCompoundDrawables(null, null, null, null);
		}
	}
	public void setFooterText(int stringId,int colorId,boolean isLast){
		// A colorId of 0 means no colour: the call falls through to the two-argument overload and
		// the background is left unchanged.
		if (colorId ==0) {
			setFooterText(stringId, isLast);
		} else {
		this.stringId = stringId;
		this.colorId = colorId;
		this.isLast = isLast;
		if(mHintView != null){
			mHintViewContainer.setBackgroundColor(getResources().getColor(colorId));
			if(isLast){
				mArrowContainer.setVisibility(View.GONE);
				mHintView.setCompoundDrawables(null, null, null, null);
				// Shows the caller's string at once; a later setState call replaces it with the
				// fixed end text.
				mHintView.setText(stringId);
			}else{
				mArrowContainer.setVisibility(View.VISIBLE);
			}
		}
		}

	}
	/**
	 * Unlike the three-argument overload, this one does not screen out 0, so colorId must name a
	 * real colour resource.
	 */
	public void setFooterText(int normStringId,int readyStringId,int colorId,int drawableId,boolean isLast){
		this.mNormalStringId = normStringId;
		this.mReadyStringId = readyStringId;
		this.colorId = colorId;
		this.mDrawableId = drawableId;
		this.isLast = isLast;
		if(mHintView != null){
			mHintViewContainer.setBackgroundColor(getResources().getColor(colorId));
			if(isLast){
				mHintView.setText(R.string.jshop_brand_footer_end);
			}
		}
	}
	/**
	 * 预留参数，可用于控制footer显示与隐藏
	 */
	public void setHintViewVisibility(int visibility){
		// Skipped if called before the view is set up.
		if(mHintViewContainer != null)
			mHintViewContainer.setVisibility(visibility);
	}
}
