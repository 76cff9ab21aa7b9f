package com.weltetia.common.model.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 日历选择列表：每一项为一个月（MonthView），可选日期在 init 给出的起止日之间（含两端）。
 * 单选模式每次只选一天；范围模式先选起始日，再选不早于它的结束日，再点则重新开始。
 */
public class CalendarPickerView extends ListView implements MonthView.OnCellSelectListener {

	public enum SelectionMode {
		SINGLE, RANGE
	}

	/**
	 * 用户点选某一天后回调
	 */
	public interface DateSelectListener {
		void onDateSelected(Date date);
	}

	/**
	 * 选够日期（单选一天、范围两天）时结束选择
	 */
	public interface OnDoneListener {
		void onDone();
	}

	private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

	private final MonthAdapter adapter = new MonthAdapter();
	private final List<MonthData> months = new ArrayList<MonthData>();
	private final List<List<List<CalendarDayState>>> cells = new ArrayList<List<List<CalendarDayState>>>();
	final List<CalendarDayState> selectedCells = new ArrayList<CalendarDayState>();
	final List<Calendar> selectedCals = new ArrayList<Calendar>();
	private final Calendar minCal = Calendar.getInstance();
	private final Calendar maxCal = Calendar.getInstance();
	private final Calendar today = Calendar.getInstance();
	private final DateFormat monthNameFormat = new SimpleDateFormat("yyyy\u5E74M\u6708", Locale.CHINA);
	private final DateFormat weekdayNameFormat = new SimpleDateFormat("EEE", Locale.CHINA);
	private SelectionMode selectionMode = SelectionMode.SINGLE;
	private DateSelectListener dateSelectListener;

	public CalendarPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 设置可选的日期范围，清空已选日期；之后用返回值设置模式和初始选中的日期
	 */
	public FluentInitializer init(Date minDate, Date maxDate) {
		if (minDate == null || maxDate == null || minDate.after(maxDate)) {
			throw new IllegalArgumentException("minDate must be before maxDate: " + minDate + " " + maxDate);
		}
		selectionMode = SelectionMode.SINGLE;
		selectedCells.clear();
		selectedCals.clear();
		months.clear();
		cells.clear();
		today.setTimeInMillis(System.currentTimeMillis());
		setMidnight(today);
		minCal.setTime(minDate);
		setMidnight(minCal);
		maxCal.setTime(maxDate);
		setMidnight(maxCal);

		Calendar monthCal = (Calendar) minCal.clone();
		monthCal.set(Calendar.DAY_OF_MONTH, 1);
		while (!monthCal.after(maxCal)) {
			MonthData month = new MonthData(monthCal.get(Calendar.YEAR), monthCal.get(Calendar.MONTH),
					monthNameFormat.format(monthCal.getTime()));
			months.add(month);
			cells.add(getMonthCells(month));
			monthCal.add(Calendar.MONTH, 1);
		}
		CalendarLog.log("init %d months from %s to %s", months.size(), minCal.getTime(), maxCal.getTime());
		validateAndUpdate();
		return new FluentInitializer();
	}

	public class FluentInitializer {

		public FluentInitializer inMode(SelectionMode mode) {
			selectionMode = mode;
			validateAndUpdate();
			return this;
		}

		public FluentInitializer withSelectedDate(Date selectedDate) {
			return withSelectedDates(Collections.singletonList(selectedDate));
		}

		/**
		 * 范围模式依次给出起始日和结束日；不在可选范围内的日期不选
		 */
		public FluentInitializer withSelectedDates(Collection<Date> selectedDates) {
			if (selectionMode == SelectionMode.SINGLE && selectedDates.size() > 1) {
				throw new IllegalArgumentException("SINGLE mode can't be used with multiple selectedDates");
			}
			for (Date date : selectedDates) {
				CalendarDayState cell = findCell(date);
				if (cell != null && cell.isSelectable) {
					doSelect(cell);
				}
			}
			scrollToSelectedMonth();
			validateAndUpdate();
			return this;
		}
	}

	public void setDateSelectListener(DateSelectListener listener) {
		this.dateSelectListener = listener;
	}

	@Override
	public void onCellSelect(CalendarDayState cell) {
		if (!cell.isSelectable) {
			return;
		}
		doSelect(cell);
		validateAndUpdate();
		if (dateSelectListener != null) {
			dateSelectListener.onDateSelected(cell.date);
		}
	}

	private void doSelect(CalendarDayState cell) {
		Calendar newCal = Calendar.getInstance();
		newCal.setTime(cell.date);
		// 范围模式：已有完整范围，或新日期早于起始日时，重新开始选择
		if (selectionMode == SelectionMode.SINGLE || selectedCals.size() > 1
				|| (selectedCals.size() == 1 && newCal.before(selectedCals.get(0)))) {
			clearSelections();
		}
		selectedCells.add(cell);
		selectedCals.add(newCal);
		cell.isSelected = true;
		if (selectionMode == SelectionMode.RANGE) {
			if (selectedCells.size() == 1) {
				cell.setRangeState(CalendarDayState.RangeState.FIRST);
			} else {
				markRange(selectedCells.get(0), cell);
			}
		}
	}

	private void markRange(CalendarDayState first, CalendarDayState last) {
		if (first == last) {
			first.setRangeState(CalendarDayState.RangeState.FIRST_LAST);
			return;
		}
		first.setRangeState(CalendarDayState.RangeState.FIRST);
		last.setRangeState(CalendarDayState.RangeState.LAST);
		for (List<List<CalendarDayState>> month : cells) {
			for (List<CalendarDayState> week : month) {
				for (CalendarDayState day : week) {
					if (day.currentMonth && day.date.after(first.date) && day.date.before(last.date)) {
						day.isSelected = true;
						day.setRangeState(CalendarDayState.RangeState.MIDDLE);
					}
				}
			}
		}
	}

	private void clearSelections() {
		for (List<List<CalendarDayState>> month : cells) {
			for (List<CalendarDayState> week : month) {
				for (CalendarDayState day : week) {
					day.isSelected = false;
					day.setRangeState(CalendarDayState.RangeState.NONE);
				}
			}
		}
		selectedCells.clear();
		selectedCals.clear();
	}

	private CalendarDayState findCell(Date date) {
		if (date == null) {
			return null;
		}
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		setMidnight(cal);
		for (List<List<CalendarDayState>> month : cells) {
			for (List<CalendarDayState> week : month) {
				for (CalendarDayState day : week) {
					if (day.currentMonth && day.date.getTime() == cal.getTimeInMillis()) {
						return day;
					}
				}
			}
		}
		return null;
	}

	private void scrollToSelectedMonth() {
		if (selectedCals.isEmpty()) {
			return;
		}
		Calendar selected = selectedCals.get(0);
		for (int i = 0; i < months.size(); i++) {
			MonthData month = months.get(i);
			if (month.year == selected.get(Calendar.YEAR) && month.month == selected.get(Calendar.MONTH)) {
				post(new ScrollToPositionTask(this, i));
				return;
			}
		}
	}

	/**
	 * 一个月的各周，每周七天（从本地的一周首日开始），首尾补上相邻月的日子
	 */
	private List<List<CalendarDayState>> getMonthCells(MonthData month) {
		Calendar cal = Calendar.getInstance();
		cal.clear();
		cal.set(month.year, month.month, 1);
		int offset = cal.getFirstDayOfWeek() - cal.get(Calendar.DAY_OF_WEEK);
		if (offset > 0) {
			offset -= 7;
		}
		cal.add(Calendar.DATE, offset);
		List<List<CalendarDayState>> weeks = new ArrayList<List<CalendarDayState>>();
		do {
			List<CalendarDayState> week = new ArrayList<CalendarDayState>(7);
			for (int c = 0; c < 7; c++) {
				boolean currentMonth = cal.get(Calendar.MONTH) == month.month;
				boolean selectable = currentMonth && !cal.before(minCal) && !cal.after(maxCal);
				long days = Math.round((cal.getTimeInMillis() - today.getTimeInMillis()) / (double) DAY_MILLIS);
				week.add(new CalendarDayState(cal.getTime(), cal.get(Calendar.DAY_OF_MONTH), currentMonth, selectable,
						days == 0, days == 1, days == 2));
				cal.add(Calendar.DATE, 1);
			}
			weeks.add(week);
		} while (cal.get(Calendar.MONTH) == month.month);
		return weeks;
	}

	private static void setMidnight(Calendar cal) {
		cal.set(Calendar.HOUR_OF_DAY, 0);
		cal.set(Calendar.MINUTE, 0);
		cal.set(Calendar.SECOND, 0);
		cal.set(Calendar.MILLISECOND, 0);
	}

	private void validateAndUpdate() {
		if (getAdapter() == null) {
			setAdapter(adapter);
		}
		adapter.notifyDataSetChanged();
	}

	private class MonthAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return months.size();
		}

		@Override
		public Object getItem(int position) {
			return months.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			MonthView monthView = (MonthView) convertView;
			if (monthView == null) {
				monthView = MonthView.create(parent, LayoutInflater.from(getContext()), weekdayNameFormat,
						CalendarPickerView.this, Calendar.getInstance());
			}
			monthView.init(months.get(position), cells.get(position), false);
			return monthView;
		}
	}
}
