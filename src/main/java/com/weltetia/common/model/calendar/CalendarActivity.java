/*
 * Shows a date picker that chooses either one date or a date range, between a minimum and a
 * maximum time. It reads a selection mode, preselected times and the time bounds from saved state
 * or from the launching intent's extras, and repairs bounds that are missing or inverted. It then
 * sets up the picker view in single or range mode with default selections, and attaches the
 * date-selection and title listeners. onSaveInstanceState writes the same keys into a nested
 * "calendar_data" bundle, so a recreated activity reads back the same setup.
 */
package com.weltetia.common.model.calendar;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.ui.TravelTitle;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * 日历页面
 * 
 */
public class CalendarActivity extends Activity {
	CalendarPickerView calendarPickerView;
	String selectMode = "single"; //选择模式
	private long startTime; // 最小时间
	private long endTime; // 最大时间
	private long selectedSingleTime; // 单选时间
	private long selectedStartTime; // 范围的起始时间
	private long selectedEndTime; // 范围的到达时间
	/**
	 * The handler is given this activity when the field is initialised, before onCreate runs, but
	 * it is only attached to the picker near the end of onCreate.
	 */
	private CalendarPickerView.DateSelectListener dateSelectListener = new DateSelectionHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_calendar_picker);
		Bundle bundle = null;
		// Saved state wins over the intent extras. Its values sit inside the nested
		// "calendar_data" bundle that onSaveInstanceState writes.
		if (savedInstanceState != null) {
			bundle = savedInstanceState.getBundle("calendar_data");
		} else if (getIntent() != null){
			bundle = getIntent().getExtras();
		}
		if (bundle != null) {
			// With any mode string other than "single" or "range", the selected times stay zero
			// and neither picker init branch below runs.
			selectMode = bundle.getString("select_mode", "single");
			if ("single".equals(selectMode)) {
				selectedSingleTime = bundle.getLong("selected_single_time", 0);
			} else if ("range".equals(selectMode)) {
				selectedStartTime = bundle.getLong("selected_start_time", 0);
				selectedEndTime = bundle.getLong("selected_end_time", 0);
			}
			startTime = bundle.getLong("start_time", 0);
			endTime = bundle.getLong("end_time", 0);
		}
		// 时间范围无效时重设为默认范围（当前起六个月）
		boolean illegalRange = startTime >= endTime;
		if (0 == startTime || illegalRange) {
			startTime = Calendar.getInstance().getTimeInMillis();
		}
		if (0 == endTime || illegalRange) {
			Calendar defaultMonth = Calendar.getInstance();
			defaultMonth.add(Calendar.MONTH, 6);
			endTime = defaultMonth.getTimeInMillis();
		}
		calendarPickerView = (CalendarPickerView) findViewById(R.id.calendar_pickerview);
		if ("single".equals(selectMode)) {
			Calendar selectedDate = Calendar.getInstance();
			// With no passed single time, the default selection is tomorrow at the current time of
			// day.
			selectedDate.add(Calendar.DATE, 1);
			if (0 != selectedSingleTime) {
				selectedDate.setTimeInMillis(selectedSingleTime);
			}
			calendarPickerView.init(new Date(startTime), new Date(endTime))
			.inMode(CalendarPickerView.SelectionMode.SINGLE)
			.withSelectedDate(selectedDate.getTime());
		} else if ("range".equals(selectMode)) {
			Calendar startDate = Calendar.getInstance();
			startDate.add(Calendar.DATE, 1);

			if (0 != selectedStartTime) {
				startDate.setTimeInMillis(selectedStartTime);
			}
			// The end is a clone of the start, so it can move on its own. With no end time given
			// it is the start plus two days, so a defaulted start of tomorrow gives an end three
			// days from today.
			Calendar endDate = (Calendar) startDate.clone();
			if (0 != selectedEndTime) {
				endDate.setTimeInMillis(selectedEndTime);
				// 重设的开始时间不能大于结束时间，否则重设为当前时间
				if (startDate.after(endDate)) {
					startDate = Calendar.getInstance();
				}
			} else {
				endDate.add(Calendar.DATE, 2);
			}
			ArrayList<Date> selectedDates = new ArrayList<Date>();
			selectedDates.add(startDate.getTime());
			selectedDates.add(endDate.getTime());
			calendarPickerView.init(new Date(startTime), new Date(endTime))
			.inMode(CalendarPickerView.SelectionMode.RANGE)
			.withSelectedDates(selectedDates);
		}
		calendarPickerView.setDateSelectListener(dateSelectListener);
		TravelTitle travelTitle = (TravelTitle) findViewById(R.id.calendar_title);
		travelTitle.setOnTitleClickListener(new CalendarTitleListener(this));
	}

	@Override
	protected void onSaveInstanceState(Bundle savedInstanceState) {
		Bundle bundle = new Bundle();
		bundle.putString("select_mode", selectMode);
		if ("single".equals(selectMode)) {
			bundle.putLong("selected_single_time", selectedSingleTime);
		} else if ("range".equals(selectMode)) {
			bundle.putLong("selected_start_time", selectedStartTime);
			bundle.putLong("selected_end_time", selectedEndTime);
		}
		bundle.putLong("start_time", startTime);
		bundle.putLong("end_time", endTime);
		// The key must match the one onCreate reads from savedInstanceState.
		savedInstanceState.putBundle("calendar_data", bundle);
		super.onSaveInstanceState(savedInstanceState);
	}
}
