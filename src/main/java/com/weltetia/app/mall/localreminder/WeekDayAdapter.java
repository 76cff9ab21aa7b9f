/*
 * Builds the seven day cells of one week for a calendar pager page, and the page index picks which
 * week. Each cell shows a reminder spot, the weekday, the day number, ReminderDateUtils text or a
 * festival name, and an arrow under the selected day. Cells are built in code on every getView
 * call, with no view reuse. DayClickListener moves the selection by calling setSelectedDate and
 * then notifyDataSetChanged on the adapter of every page.
 */
package com.weltetia.app.mall.localreminder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public final class WeekDayAdapter extends BaseAdapter {

	// 构造函数传入的参数
	private Context context;
	/**
	 * Set to the constructor's curData, which may be null; then no arrow shows until
	 * setSelectedDate creates a Calendar. When pages receive the same Calendar object, setting the
	 * date on one adapter changes it for all of them.
	 */
	private Calendar selectedCalendar;
	/**
	 * A private copy, so later changes to the caller's list don't reach this adapter.
	 */
	private ArrayList<Festival> reminders = new ArrayList<Festival>();

	// 我们需要完成的计算
	private Calendar todayCalendar; // 当天，要和每个日期进行比较
	/**
	 * The working calendar that initDate advances; after initDate runs, it points one day past the
	 * week.
	 */
	private Calendar weekCalendar; // 当前周，标识这个item是哪一周的，包含7天
	private Date weekStartDate; // 该周的第一天
	private ArrayList<Date> days = new ArrayList<Date>(); // 这周的7天

	/**
	 * initDate subtracts 2 before calling ReminderDateUtils.getWeekStartDate, so pages 0 to 4 map
	 * to week offsets -2 to 2.
	 */
	private int position; // 周序号

	/**
	 * 
	 * @param context
	 * @param position
	 * @param curData
	 *            选中的日期，包括年月日
	 * @param reminders
	 *            节日列表
	 */
	public WeekDayAdapter(Context context, int position, Calendar curData,
			ArrayList<Festival> reminders) {
		this.position = position;
		this.context = context;
		this.weekCalendar = Calendar.getInstance();
		// This fresh Calendar is replaced two lines below by curData.
		this.selectedCalendar = Calendar.getInstance();
		this.todayCalendar = Calendar.getInstance();
		this.selectedCalendar = curData;
		// A null festival list leaves the copy empty.
		if (reminders != null) {
			this.reminders.addAll(reminders);
		}
		// days must be filled here, because getCount, getItem and getDateAt all read it.
		initDate();
	}

	/**
	 * 根据日历 循环获取一周七天的日期
	 */
	private void initDate() {
		weekStartDate = ReminderDateUtils.getWeekStartDate(position - 2);
		weekCalendar.setTime(weekStartDate);
		// Each getTime call returns a new Date, so the seven entries stay distinct while the
		// calendar moves forward one day per pass.
		for (int i = 0; i < 7; i++) {
			days.add(weekCalendar.getTime());
			weekCalendar.add(Calendar.DAY_OF_MONTH, 1);
		}
	}

	@Override
	public int getCount() {
		return days.size();
	}

	@Override
	public Object getItem(int position) {
		return days.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is ignored and a fresh cell is built each time. Its height is 158 on the
		// 720-wide design scale.
		RelativeLayout dayItem = new RelativeLayout(context);
		dayItem.setLayoutParams(new AbsListView.LayoutParams(
				LayoutParams.MATCH_PARENT, DPIUtil
						.getWidthByDesignValue720(158)));
		fillDayLayout(dayItem, position);
		return dayItem;
	}

	/**
	 * 每天的日期
	 * 
	 * @param dayLayout
	 * @param position
	 *            记录日历某天
	 */
	private void fillDayLayout(RelativeLayout dayLayout, int position) {
		// The tag stays 0 unless the day has a reminder or festival, in which case it becomes 1.
		// DayClickListener adds this tag to its click label.
		dayLayout.setTag(0);
		// 某天的日期
		Date item = days.get(position);

		// 用一个点来标识有无提醒
		SimpleDraweeView imageSpot = new SimpleDraweeView(context);
		LayoutParams imageSpotLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// Child ids 1 to 5 are local to this cell. The RelativeLayout rules use them to stack the
		// spot, weekday, number and text, with the arrow pinned to the bottom.
		imageSpot.setId(5);
		imageSpotLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		imageSpotLayoutParams.topMargin = DPIUtil
				.getWidthByDesignValue720(6);

		// A day later than the current moment gets a red spot and any other day a gray one. Today
		// is forced red further down regardless.
		if (item.getTime() > Calendar.getInstance().getTimeInMillis()) {
			imageSpot.setImageDrawable(context.getResources().getDrawable(
					R.drawable.jdreminder_spot_red));
		} else {
			imageSpot.setImageDrawable(context.getResources().getDrawable(
					R.drawable.jdreminder_spot_gray));
		}

		// INVISIBLE rather than GONE keeps the spot's space, so the text below stays at the same
		// height in every cell.
		if (JDReminderUtils.isHasReminderOfOneDay(item.getTime())) {
			imageSpot.setVisibility(View.VISIBLE);
			dayLayout.setTag(1);
		} else {
			imageSpot.setVisibility(View.INVISIBLE);
		}

		// 当天星期几
		TextView textWeek = new TextView(context);
		// The name is picked by cell index 0 to 6, not computed from the date.
		textWeek.setText(ReminderDateUtils.getWeekDayName(position));
		LayoutParams textWeekLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textWeek.setId(1);
		textWeekLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		textWeekLayoutParams.addRule(RelativeLayout.BELOW, 5);
		
		// 中间日期数字
		TextView textNum = new TextView(context);
		textNum.setText(item.getDate() + "");
		LayoutParams textNumLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textNum.setId(2);
		textNumLayoutParams.addRule(RelativeLayout.BELOW, 1);
		textNumLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// 日期文字或是节日
		TextView textLunar = new TextView(context);
		Calendar instance = Calendar.getInstance();
		instance.setTime(item);
		// The default text comes from ReminderDateUtils for this day.
		textLunar.setText(new ReminderDateUtils(instance).toString());

		// A festival on the same day replaces that text and forces the spot visible. If several
		// festivals fall on one day, the last one in the list wins.
		for (int i = 0; i < reminders.size(); i++) {
			if (reminders.get(i) != null) {
				Calendar temCalendar = Calendar.getInstance();
				temCalendar.setTimeInMillis(reminders.get(i).getFestivalDate());
				if (ReminderDateUtils.isSameDay(item, temCalendar.getTime())) {
					textLunar.setText(reminders.get(i).getName());
					imageSpot.setVisibility(View.VISIBLE);
					dayLayout.setTag(1);
				}
			}
		}

		LayoutParams textLunarLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		textLunar.setId(3);
		textLunarLayoutParams.addRule(RelativeLayout.BELOW, 2);
		textLunarLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// 底部的箭头
		SimpleDraweeView imageArrow = new SimpleDraweeView(context);
		LayoutParams imageArrowLayoutParams = new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		imageArrow.setImageDrawable(context.getResources().getDrawable(
				R.drawable.jdreminder_calendar_bottom_arrow));
		imageArrow.setId(4);
		imageArrowLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		imageArrowLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

		// 判断当天，设置红色
		if (ReminderDateUtils.isSameDay(todayCalendar.getTime(), item)) {
			textWeek.setTextColor(context.getResources().getColor(
					R.color.c_F02B2B));
			textNum.setTextColor(context.getResources().getColor(
					R.color.c_F02B2B));
			textLunar.setTextColor(context.getResources().getColor(
					R.color.c_F02B2B));
			imageSpot.setImageDrawable(context.getResources().getDrawable(
					R.drawable.jdreminder_spot_red));
		} else {
			textWeek.setTextColor(context.getResources().getColor(
					R.color.c_999999));
			textNum.setTextColor(context.getResources().getColor(
					R.color.c_252525));
			textLunar.setTextColor(context.getResources().getColor(
					R.color.c_999999));
		}

		// 判断是否被选中了，选中就显示底部箭头
		if (selectedCalendar != null
				&& ReminderDateUtils.isSameDay(selectedCalendar.getTime(), item)) {
			imageArrow.setVisibility(View.VISIBLE);
		} else {
			imageArrow.setVisibility(View.GONE);
		}

		// 设置一下大小
		textWeek.setTextSize(12f);
		textNum.setTextSize(19f);
		textLunar.setTextSize(11f);

		// 元素放置
		dayLayout.addView(imageSpot, imageSpotLayoutParams);
		dayLayout.addView(textWeek, textWeekLayoutParams);
		dayLayout.addView(textNum, textNumLayoutParams);
		dayLayout.addView(textLunar, textLunarLayoutParams);
		dayLayout.addView(imageArrow, imageArrowLayoutParams);

	}

	/**
	 * This changes the shared Calendar only, or a new one when none was given; the caller must
	 * call notifyDataSetChanged for the arrow to move.
	 */
	public void setSelectedDate(Date date) {
		if (selectedCalendar == null) {
			selectedCalendar = Calendar.getInstance();
		}
		selectedCalendar.setTime(date);
	}

	/**
	 * The index must be 0 to 6, matching the cell position.
	 */
	public Date getDateAt(int index) {
		return days.get(index);
	}

}
