/*
 * Compound view that shows the current issue number and a countdown for one lottery type.
 * setLotteryType stops any earlier countdown and builds a HighFrequency driver. Its callbacks
 * write the remaining time, cycle through advance-sale messages and pass issue changes on to the
 * registered listener. start and stop do nothing until setLotteryType has been called.
 */
package com.jd.lottery.lib.ui.common;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.model.LotteryEntity;

import java.util.Calendar;
import java.util.SimpleTimeZone;

public class TimeCounter extends LinearLayout {
	/**
	 * 显示当前期号信息
	 */
	TextView mTextViewCurrentPeriod;
	/**
	 * 显示期号号码倒计时
	 */
	TextView mTextViewTimeCounter;
	/**
	 * 倒计时
	 */
	private HighFrequency mHighFrequency;
	/**
	 * 提前售卖倒计时索引
	 */
	int mTimeCounterAdvanceSaleIndex;
	/**
	 * 彩种类型
	 */
	private LotteryType mLotteryType;

	Context mContext;
	TimeCounterListener mListener;

	public TimeCounter(Context context) {
		this(context, null);
	}

	public TimeCounter(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		LayoutInflater.from(context).inflate(R.layout.lottery_number_picker_head2, this, true);
		mTextViewCurrentPeriod = (TextView) findViewById(R.id.currIssuePeriod);
		mTextViewTimeCounter = (TextView) findViewById(R.id.timeCounter);
	}

	public void setLotteryType(LotteryType lotteryType) {
		this.mLotteryType = lotteryType;
		// Stops the old driver before it is replaced, so it does not keep ticking.
		stop();

		mHighFrequency = new HighFrequency(mContext, mLotteryType, new HighFrequency.HighFrequencyListener() {

			@Override
			public void updateTimer(long endTimeInMills) {
				if (endTimeInMills <= 0) {
					mTextViewTimeCounter.setText(R.string.time_counter_default);
				} else {
					// With a GMT calendar the duration reads as an offset from the epoch, so
					// DAY_OF_YEAR minus one gives whole days. For example, 90061000 ms gives
					// DAY_OF_YEAR 2, which is 1 day 01:01:01.
					Calendar calendar = Calendar.getInstance(new SimpleTimeZone(0, "GMT"));
					calendar.setTimeInMillis(endTimeInMills);

					String str;
					if (calendar.get(Calendar.DAY_OF_YEAR) - 1 > 0) {
						str = mContext.getString(R.string.time_counter, calendar.get(Calendar.DAY_OF_YEAR) - 1, calendar.get(Calendar.HOUR_OF_DAY),
								calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND));
					} else if (calendar.get(Calendar.HOUR_OF_DAY) > 0) {
						str = mContext.getString(R.string.time_counter_hhmmss, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE),
								calendar.get(Calendar.SECOND));
					} else {
						str = mContext.getString(R.string.time_counter2, calendar.get(Calendar.MINUTE),
								calendar.get(Calendar.SECOND));
					}
					mTextViewTimeCounter.setText(Html.fromHtml(str));
					// Resets the index so the next advance-sale period starts again at the first
					// message.
					mTimeCounterAdvanceSaleIndex = 0;
				}
			}

			@Override
			public void onAdvanceSale(long unsaleTimeInMills) {
				String[] advanceSales = getResources().getStringArray(R.array.time_counter_advance_sale);
				if (advanceSales != null) {
					mTextViewTimeCounter.setText(advanceSales[mTimeCounterAdvanceSaleIndex]);
					// Wraps the index around the array. With three messages it shows 0, 1, 2, then
					// 0 again on each call.
					mTimeCounterAdvanceSaleIndex = (mTimeCounterAdvanceSaleIndex + 1) % advanceSales.length;
				}

			}

			@Override
			public void updateCurrIssue(LotteryEntity lotteryEntity, String issueNo) {
				// Shows the issue number from its ninth character on. issueNo needs at least eight
				// characters, or substring throws.
				mTextViewCurrentPeriod.setText(mContext.getString(R.string.curr_issue_peroid, issueNo.substring(8, issueNo.length())));
				if (mListener != null) {
					mListener.updateCurrIssue(lotteryEntity, issueNo);
				}
			}

			@Override
			public void updatePrevIssue(LotteryEntity lotteryEntity, String prevIssueNo, String prevLotteryNo) {
			}
		});
	}

	public void registListener(TimeCounterListener listener) {
		// Holds only one listener, so a later call replaces the earlier one.
		this.mListener = listener;
	}
	
	/**
	 * 当前彩种是否显示倒计时
	 *
	 * @return true:显示 false:不显示
	 */
	public static boolean canShowTimeCounter(LotteryType lotteryType) {
		boolean canShow;
		// Only NewShiCai shows a countdown, and every other type returns false.
		switch (lotteryType) {

			case NewShiCai:
				canShow = true;
				break;
			default:
				canShow = false;
				break;

		}
		return canShow;
	}

	/**
	 * 开始倒计时
	 */
	public void start() {
		// Does nothing if setLotteryType has not been called yet.
		if (mHighFrequency != null) {
			mHighFrequency.start();
		}
	}

	/**
	 * 停止倒计时
	 */
	public void stop() {
		if (mHighFrequency != null) {
			mHighFrequency.stop();
		}
	}

	public interface TimeCounterListener {

		void updateCurrIssue(LotteryEntity lotteryEntity, String issueNo);
	}
}
