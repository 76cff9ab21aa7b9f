/*
 * Builds one selectable delivery day from a JSON object: the date, a week label, a combined
 * date-and-week string, a message and the list of bookable time slots. The constructor fills
 * Promise311Day's date and week through its setters. It then keeps only enabled slots as Hour
 * objects and records which slot the response marked as selected. getHour reads back from that
 * stored list by position.
 */
package com.weltetia.app.mall.personel.myOrderDetail.model.entity;

import com.weltetia.common.entity.Hour;
import com.weltetia.common.entity.Promise311Day;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 承诺送达时间选择器 */
public final class PromiseDay extends Promise311Day implements Serializable{
	
	/** 是否已选中 */
	public boolean isSelected = false; 
	/** 选中时间段的下标 */
	public int selectedIndex;
	/** 星期 */
	public int week;
	/** 是否为今天 */
	public boolean today;
	/** 温馨提示等附加信息 */
	public String message;
	
	public PromiseDay(JSONObjectProxy promiseSendPayDay) {
		setDate(promiseSendPayDay.optString("dateStr"));
		this.week = promiseSendPayDay.optInt("week");
		
		//是今天，那么则显示为 "(今天)"
		today = promiseSendPayDay.optBoolean("today");
		// Today takes priority over the weekday: with today true the label is (今天) and week is
		// ignored, and week values outside 1 to 7 leave the label empty.
		String weekStr = (today ? "(今天)" : "");
		if (!today) {
			//星期
			switch (week) {
			case 1: weekStr = "(周一)";
				break;
			case 2: weekStr = "(周二)";
				break;
			case 3: weekStr = "(周三)";
				break;
			case 4: weekStr = "(周四)";
				break;
			case 5: weekStr = "(周五)";
				break;
			case 6: weekStr = "(周六)";
				break;
			case 7: weekStr = "(周日)";
				break;
			}
		}

		// Must be set before setDateWeek, which reads it back through getWeek; a day with week 3
		// that is not today gets its date, a space and (周三).
		setWeek(weekStr);
		//日期 (星期)
		setDateWeek(getDate() + " " + getWeek());
		
		//温馨提示
		this.message = promiseSendPayDay.optString("message");
		
		//可送时间列表
		JSONArrayPoxy promsieSendPayTimeList = promiseSendPayDay.getJSONArrayOrNull("timeList");
		// An absent or empty timeList skips the block, so setHours is not called for this day.
		if (promsieSendPayTimeList != null && promsieSendPayTimeList.length() > 0) {
			ArrayList<Hour> hours = new ArrayList<Hour>();
			Hour hour;
			JSONObjectProxy promsieSendPayTime;
			for (int i = 0; i < promsieSendPayTimeList.length(); i++) {
				promsieSendPayTime = promsieSendPayTimeList.getJSONObjectOrNull(i);
				if (promsieSendPayTime != null) {
					hour = new Hour();
					hour.promiseTimeRange = promsieSendPayTime.optString("timeRange");//时间范围
					hour.isCanSelected = promsieSendPayTime.optBoolean("enable");
					hour.promiseSendPay = promsieSendPayTime.optString("sendpay");
					// A selected slot sets isSelected and records the size of hours before the
					// add, which is the position the slot takes once kept. Disabled slots are
					// dropped, so positions count only enabled slots: enabled, disabled, then
					// enabled-and-selected gives selectedIndex 1. If several slots are selected,
					// the last one wins.
					if (promsieSendPayTime.optBoolean("selected")) {
						isSelected = true;
						selectedIndex = hours.size();
					}
					if (hour.isCanSelected) {
						hours.add(hour);
					}
				}
			}
			setHours(hours);
		}
	}
	
	/**
	 * Casts the element at index of the list from getHours to Hour; index must lie within that
	 * list.
	 */
	public final Hour getHour(int index) {
		return (Hour) getHours().get(index);
	}
}
