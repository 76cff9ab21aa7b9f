/*
 * Displays a flash-sale status bar for the checked product tab: a left label, an optional right
 * label and a countdown drawn by a CountdownDrawable. initView must run before update, because
 * update uses the views it looks up. update stores the floor data and picks labels from the
 * checked tab's stageStatus. onAttachedToWindow walks the tab list to find the next stage's time
 * and starts a CountdownTimer, which onDetachedFromWindow stops. Ticks arrive through
 * MiaoShaCountDownTimerListener, and setDateDrawable writes the zero-padded digits.
 */
package com.weltetia.common.babel.view.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.app.mall.utils.ui.view.CountdownDrawable;
import com.weltetia.common.babel.color.BabelColorUtils;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.model.entity.ProductTabEntity;
import com.weltetia.common.babel.callback.FloorView;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class BabelMiaoShaCountDownView extends RelativeLayout implements FloorView{

	private TextView rightLabel;
	private TextView leftLabel;
	ImageView timeIcon;
	/**
	 * Box size and text size for each digit group, converted from dp once at construction.
	 */
	private int timeWidth = DPIUtil.dip2px(11);
	private int timeHeight = DPIUtil.dip2px(16);
	private int textSize = DPIUtil.dip2px(13);
	private CountdownDrawable dateDrawable;

	public BabelMiaoShaCountDownView(Context context) {
		super(context);
		ImageUtil.inflate(context, R.layout.babel_miaosha_countdown_view, this);
	}

	public BabelMiaoShaCountDownView(Context context, AttributeSet attrs) {
		super(context, attrs);
		ImageUtil.inflate(context, R.layout.babel_miaosha_countdown_view, this);
	}

	/**
	 * Works as a show flag, not a pixel size: 0 collapses the view to 1 px, and 1 lets normal
	 * measuring run.
	 */
	private int height;

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With height 0 the view still takes the full width, but only 1 px of height.
		if(height==0) {
			setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec),1);
		}else{
			super.onMeasure(widthMeasureSpec,heightMeasureSpec);
		}
	}

	@Override
	public void initView(String typeId) {
		setBackgroundColor(getResources().getColor(R.color.c_F9F9F9));
		leftLabel = (TextView)findViewById(R.id.babel_miaosha_countdown_left);
		rightLabel = (TextView)findViewById(R.id.babel_miaosha_countdown_right);
		timeIcon = (ImageView)findViewById(R.id.babel_miaosha_countdown_time);
		dateDrawable = new CountdownDrawable();
		Typeface typeFace = Typeface.createFromAsset(getContext().getAssets(), "font/miaosha_number.ttf");
		dateDrawable.setTypeface(typeFace);
		dateDrawable.setBackgroundColor(getResources().getColor(com.weltetia.app.pay.R.color.transparent));
		dateDrawable.setBoxWidth(timeWidth);
		dateDrawable.setBoxHeight(timeHeight);
		dateDrawable.setTextSize(textSize);
		// Shows 00 in every box until the first tick arrives.
		dateDrawable.setHourText("00");
		dateDrawable.setMinuteText("00");
		dateDrawable.setSecondText("00");
		timeIcon.setImageDrawable(dateDrawable);
	}

	FloorEntity floorData;

	@Override
	public void update(FloorEntity data) {
		if(data==null){
			height=0;
			timeIcon.setVisibility(GONE);
			rightLabel.setVisibility(GONE);
		}else {
			floorData=data;
			// sameColor 1 applies the floor's background colour, or 0 when it can't be parsed.
			// Otherwise the background is removed, which also drops the colour set in initView.
			if (data.sameColor == 1) {
				setBackgroundColor(BabelColorUtils.parseColor(data.backgroundColor, 0));
			} else {
				setBackgroundDrawable(null);
			}
			// getTabEntity returns null without tab data or when the position is past the end, and
			// that hides the countdown and right label.
			ProductTabEntity checkTab = getTabEntity(data.p_checkedTabPosition);
			if(checkTab==null){
				height=0;
				timeIcon.setVisibility(GONE);
				rightLabel.setVisibility(GONE);
			}else {
				// Without leftText, stageStatus 0 shows the on-sale text, 1 the pre-sale text, and
				// any other value the ended text.
				if (checkTab.hasCountDown == 1) {
					if (!TextUtils.isEmpty(checkTab.leftText)) {
						leftLabel.setText(checkTab.leftText);
					} else {
						switch (checkTab.stageStatus) {
							case 0:
								leftLabel.setText(getResources().getString(R.string.babel_miaosha_on_sale));
								break;
							case 1:
								leftLabel.setText(getResources().getString(R.string.babel_miaosha_pre_sale));
								break;
							default:
								leftLabel.setText(getResources().getString(R.string.babel_miaosha_end_sale));
								break;
						}

					}
					if (checkTab.stageStatus == 1) {
						timeIcon.setVisibility(VISIBLE);
						rightLabel.setVisibility(VISIBLE);
						rightLabel.setText(getResources().getString(R.string.miaosha_brand_start));
					} else if (checkTab.stageStatus == 0 && data.p_checkedTabPosition + 1 < data.tabList.size()) {
						timeIcon.setVisibility(VISIBLE);
						rightLabel.setVisibility(VISIBLE);
						rightLabel.setText(getResources().getString(R.string.miaosha_brand_end));
					} else {
						timeIcon.setVisibility(GONE);
						rightLabel.setVisibility(GONE);
					}
					// 1 shows the bar; a hasCountDown other than 1 collapses it to height 0.
					height = 1;
				} else {
					height = 0;
					timeIcon.setVisibility(GONE);
					rightLabel.setVisibility(GONE);
				}
			}
		}
	}

	@Override
	protected void onAttachedToWindow() {
		// Compares the time elapsed since p_timeMillis with the next tab's timeRemain. The first
		// stage-0 or stage-1 tab still before that point is set to 0 and its successor's time is
		// counted down; earlier such tabs become -1, and the last tab is never changed. These tab
		// entities are the ones update reads.
		super.onAttachedToWindow();
		ProductTabEntity nextTab = null;
		if (floorData!=null && floorData.tabList!=null) {
			for (int i = 0,size= floorData.tabList.size(); i < size; i++) {
				ProductTabEntity tabEntity = floorData.tabList.get(i);
				if (tabEntity.stageStatus == 0 || tabEntity.stageStatus == 1) {
					if(i+1 <size) {
						long time = System.currentTimeMillis() - floorData.p_timeMillis;
						if (time < floorData.tabList.get(i + 1).timeRemain) {//未结束
							tabEntity.stageStatus = 0;
							nextTab = floorData.tabList.get(i+1);
							break;
						} else {
							tabEntity.stageStatus = -1;
						}
					}
				}
			}
		}
		if(nextTab!=null) {
			startCountDown(nextTab.timeRemain, floorData.p_timeMillis);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops the ticking when detached, so the timer does not keep updating this view.
		if(miaoShaUtil!=null){
			miaoShaUtil.stop();
		}
	}

	/**
	 * 执行倒计时
	 * @param remain	接口返回时间倒计时 毫秒
	 * @param changeTime	接口返回时间 毫秒
	 */
	final void startCountDown(long remain,long changeTime) {
		// A negative remain is turned positive before use.
		if (remain < 0L) {
			remain = Math.abs(remain);
		}
		// Shifts the window by the time elapsed since the server timestamp. Example: remain 60000
		// ms with 20000 ms elapsed starts at -20000 and ends at 40000.
		long timeChange = System.currentTimeMillis() - changeTime;
		long startTime = 0L - timeChange;
		long endTime = remain - timeChange;
		try {
			// Any running timer is stopped before a new one replaces it, so one timer drives the
			// drawable.
			if (miaoShaUtil != null) {
				miaoShaUtil.stop();
			}
			miaoShaUtil = new CountdownTimer();
			MiaoShaCountDownTimerListener mcountDown = new MiaoShaCountDownTimerListener(this);
			// start runs only if the new timer reports that it is stopped.
			if (miaoShaUtil != null && miaoShaUtil.isStop()) {
				miaoShaUtil.start(startTime, endTime, mcountDown);
			}
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}

	CountdownTimer miaoShaUtil;

	final ProductTabEntity getTabEntity(int position){
		if(floorData!=null && floorData.tabList!=null && position<floorData.tabList.size()) {
			return floorData.tabList.get(position);
		}
		return null;
	}

	/**
	 * 设置drawable的时间
	 */
	public final void setDateDrawable(long[] timeValue) {
		// Reads hour, minute and second from indexes 0 to 2, and a single digit gets a leading
		// zero (7 becomes "07"). A shorter array throws, and the exception is swallowed.
		try {
			String hour = timeValue[0] + "";
			String minute = timeValue[1] + "";
			String second = timeValue[2] + "";
			dateDrawable.setHourText(hour.length() <= 1 ? "0" + hour : hour);
			dateDrawable.setMinuteText(minute.length() <= 1 ? "0" + minute : minute);
			dateDrawable.setSecondText(second.length() <= 1 ? "0" + second : second);
			dateDrawable.invalidateSelf();
			// Redraws the whole measured area so the new digits appear.
			invalidate(0, 0, getMeasuredWidth(), getMeasuredHeight());
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
	}
}
