/*
 * Dialog for picking either a date on year, month and day wheels or a time on hour and minute
 * wheels, chosen by the type argument. The constructor inflates the layout and sets each wheel's
 * range and starting item from the given Calendar. It sizes wheel text by screen width and wires
 * the confirm button to DateConfirmListener or TimeConfirmListener. In date mode YearWheelListener
 * and MonthWheelListener share minYear, months31, months30 and the wheels to keep the day wheel's
 * length right. The confirm listeners write the selected fields back and hand a Calendar to
 * callback.
 */
package com.weltetia.common.model.datetime;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.jd.lib.now.R;
import com.weltetia.common.jdtravel.dateview.NumericWheelAdapter;
import com.weltetia.common.jdtravel.dateview.WheelView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public final class DateTimePickerDialog extends Dialog {
	final OnDateTimeSetListener callback;
	final WheelView yearWheel;
	final WheelView monthWheel;
	final WheelView dayWheel;
	final WheelView hourWheel;
	final WheelView minuteWheel;
	int selectedYear;
	int selectedMonth;
	int selectedDay;
	/**
	 * Year shown at year-wheel item 0; the year listeners and DateConfirmListener add it to the
	 * item index.
	 */
	int minYear;
	int selectedHour;
	int selectedMinute;
	/**
	 * Month numbers, 1-based and as strings, with 31 and with 30 days; a month in neither list is
	 * February, whose length depends on the year.
	 */
	String[] longMonths = new String[]{"1", "3", "5", "7", "8", "10", "12"};
	String[] thirtyDayMonths = new String[]{"4", "6", "9", "11"};
	/**
	 * Set only in date mode; the wheel listeners that read them are registered only there too.
	 */
	List<String> months31;
	List<String> months30;

	public DateTimePickerDialog(Context context, String type, int startYear, int endYear, Calendar calendar, OnDateTimeSetListener listener) {
		super(context, R.style.JD_Dialog_Common);
		int textSize;
		setCanceledOnTouchOutside(true);
		View dialogView = ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(com.weltetia.app.mall.R.layout.jd_date_time_picker_dialog_layout, null);
		TextView title = (TextView) dialogView.findViewById(R.id.jd_dialog_title);
		yearWheel = (WheelView) dialogView.findViewById(com.weltetia.app.mall.R.id.year);
		monthWheel = (WheelView) dialogView.findViewById(com.weltetia.app.mall.R.id.month);
		dayWheel = (WheelView) dialogView.findViewById(com.weltetia.app.mall.R.id.day);
		hourWheel = (WheelView) dialogView.findViewById(com.weltetia.app.mall.R.id.hour);
		minuteWheel = (WheelView) dialogView.findViewById(com.weltetia.app.mall.R.id.mins);
		boolean isDate = false;
		// Any type other than "time", including null or empty, falls back to "date".
		if (TextUtils.isEmpty(type) || !"date".equals(type) && !"time".equals(type))
			type = "date";
		callback = listener;
		minYear = startYear;
		if (calendar == null)
			calendar = Calendar.getInstance();
		// Text size steps by display width in pixels; e.g. a width of 400 falls in the up-to-480
		// band and gives 34.
		int width = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		if (width <= 240) {
			textSize = 20;
		} else if (width <= 320) {
			textSize = 24;
		} else if (width <= 480) {
			textSize = 34;
		} else if (width <= 540) {
			textSize = 36;
		} else {
			textSize = 45;
		}
		if ("date".equals(type)) {
			isDate = true;
			// Years are clamped to 1900..2100, and if startYear still exceeds the clamped end the
			// full range is used. E.g. start 2200, end 2300: the end clamps to 2100, the start
			// then exceeds it, so the range becomes 1900..2100.
			if (startYear < 1900)
				minYear = 1900;
			if (endYear > 2100)
				endYear = 2100;
			if (startYear > endYear) {
				minYear = 1900;
				endYear = 2100;
			}
			title.setText("\u65E5\u671F\u9009\u62E9");
			int year = calendar.get(1);
			int month = calendar.get(2);
			int day = calendar.get(5);
			months31 = Arrays.asList(longMonths);
			months30 = Arrays.asList(thirtyDayMonths);
			yearWheel.setViewAdapter(new NumericWheelAdapter(minYear, endYear));
			yearWheel.setCyclic(true);
			yearWheel.setLabel("\u5E74");
			// Wheel items are offsets: the year item is year minus minYear, the month item is the
			// zero-based month, and the day item is day minus one.
			yearWheel.setCurrentItem(year - minYear);
			monthWheel.setViewAdapter(new NumericWheelAdapter(1, 12, "%02d"));
			monthWheel.setCyclic(true);
			monthWheel.setLabel("\u6708");
			monthWheel.setCurrentItem(month);
			dayWheel.setCyclic(true);
			// The first day range follows the starting month and year, with the same 31/30/leap/28
			// rule the wheel listeners apply later.
			if (months31.contains(String.valueOf(month + 1)))
				dayWheel.setViewAdapter(new NumericWheelAdapter(1, 31, "%02d"));
			else if (months30.contains(String.valueOf(month + 1)))
				dayWheel.setViewAdapter(new NumericWheelAdapter(1, 30, "%02d"));
			else if (year % 4 == 0 && year % 100 != 0 || year % 400 == 0) {
				dayWheel.setViewAdapter(new NumericWheelAdapter(1, 29, "%02d"));
			} else {
				dayWheel.setViewAdapter(new NumericWheelAdapter(1, 28, "%02d"));
			}
			dayWheel.setLabel("\u65E5");
			dayWheel.setCurrentItem(day - 1);
			YearWheelListener yearwheellistener = new YearWheelListener(this);
			MonthWheelListener monthwheellistener = new MonthWheelListener(this);
			yearWheel.addChangingListener(yearwheellistener);
			monthWheel.addChangingListener(monthwheellistener);
		} else if ("time".equals(type)) {
			title.setText("\u65F6\u95F4\u9009\u62E9");
			int hour = calendar.get(11);
			int minute = calendar.get(12);
			hourWheel.setViewAdapter(new NumericWheelAdapter(0, 23, "%02d"));
			hourWheel.setCyclic(true);
			hourWheel.setLabel("\u65F6");
			hourWheel.setCurrentItem(hour);
			minuteWheel.setViewAdapter(new NumericWheelAdapter(0, 59, "%02d"));
			minuteWheel.setCyclic(true);
			minuteWheel.setLabel("\u5206");
			minuteWheel.setCurrentItem(minute);
		}
		// Text size and the confirm listener go only to the wheels of the active mode.
		if (isDate) {
			dayWheel.textSize = textSize;
			monthWheel.textSize = textSize;
			yearWheel.textSize = textSize;
			dayWheel.setVisibility(0);
			monthWheel.setVisibility(0);
			yearWheel.setVisibility(0);
			hourWheel.setVisibility(8);
			minuteWheel.setVisibility(8);
			dialogView.findViewById(R.id.jd_dialog_pos_button).setOnClickListener(new DateConfirmListener(this));
		} else {
			hourWheel.textSize = textSize;
			minuteWheel.textSize = textSize;
			dayWheel.setVisibility(8);
			monthWheel.setVisibility(8);
			yearWheel.setVisibility(8);
			hourWheel.setVisibility(0);
			minuteWheel.setVisibility(0);
			dialogView.findViewById(R.id.jd_dialog_pos_button).setOnClickListener(new TimeConfirmListener(this));
		}
		setContentView(dialogView);
	}

	@Override
	protected final void onCreate(Bundle bundle) {
		super.onCreate(bundle);
	}

	@Override
	public final void show() {
		super.show();
	}

	public static interface OnDateTimeSetListener {

		public abstract void onDateTimeSet(Calendar calendar);
	}

}
