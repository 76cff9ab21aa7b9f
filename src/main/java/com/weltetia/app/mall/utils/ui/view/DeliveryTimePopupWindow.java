/*
 * Shows a popup with two linked wheels for picking a delivery day and one of that day's selectable
 * time ranges, and reports the pick through OnDateTimeSelectedListener when the finish button is
 * tapped. The constructor stores its inputs and calls initViews. initViews fills the day wheel
 * from each day's getDateWeek label, preselects the entries that match initialDay and initialTime,
 * and builds the time wheel from getTimeRanges. The four wheel listener classes in this package
 * write straight into the package-private selection fields and the two text views, so those fields
 * are shared state. onClick reads only selectedDay and selectedTimeIndex from that state.
 */
package com.weltetia.app.mall.utils.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.Hour;
import com.weltetia.common.entity.Promise311Day;

import java.util.ArrayList;
import java.util.List;

public final class DeliveryTimePopupWindow extends PopupWindow implements View.OnClickListener {
	private Context mContext;
	ArrayList<Promise311Day> days;
	/**
	 * Holds one label per day, in the same order as days, so one first-wheel index points into
	 * both lists; the listeners read it directly.
	 */
	public ArrayList<String> dayLabels = new ArrayList<String>();
	/**
	 * Holds the selectable ranges of the current day; selectedTimeIndex is a position in this
	 * list.
	 */
	ArrayList<String> timeRanges;
	int selectedDayIndex;
	int selectedTimeIndex;
	String selectedDayLabel = "";
	String selectedTimeLabel = "";
	TextView dayTextView;
	TextView timeTextView;
	/**
	 * Holds the day reported on finish; it is set in initViews and by both day-wheel listeners,
	 * and stays null until a day exists.
	 */
	Promise311Day selectedDay;

	private String initialDay = "";
	private String initialTime = "";

	private OnDateTimeSelectedListener listener;

	public DeliveryTimePopupWindow(Context context, ArrayList<Promise311Day> days, String initialDay, String initialTime, OnDateTimeSelectedListener listener) {
		super(LayoutInflater.from(context).inflate(R.layout.date_item_select_layout, null), LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, true);
		this.mContext = context;
		this.initialDay = initialDay;
		this.initialTime = initialTime;
		this.days = days;
		this.listener = listener;
		initViews();
	}

	private void initViews() {
		View view = View.inflate(mContext, R.layout.date_item_select_layout, null);
		WheelView firstWheel = (WheelView) view.findViewById(R.id.firstWheel);
		final WheelView secWheel = (WheelView) view.findViewById(R.id.secWheel);
		dayTextView = (TextView) view.findViewById(R.id.tv_selected_time);
		timeTextView = (TextView) view.findViewById(R.id.tv_selected_sec_time);
		timeTextView.setVisibility(View.VISIBLE);
		view.findViewById(R.id.btn_select_finish).setOnClickListener(this);
		final ArrayList<Promise311Day> days = this.days;
		// With an empty day list nothing is bound: the wheels get no adapter or listeners and
		// selectedDay stays null, so a finish tap reports null and index 0.
		if (!days.isEmpty()) {
			dayLabels.clear();
			for (Promise311Day day : days) {
				dayLabels.add(day.getDateWeek());
			}
			firstWheel.setAdapter(new StringWheelAdapter(mContext, dayLabels));
			if (!TextUtils.isEmpty(initialDay)) {
				// The loop does not break, so if several labels equal initialDay the last one
				// wins; if none matches, the index keeps its earlier value, which is 0 on first
				// build.
				for (int i = 0; i < dayLabels.size(); i++) {
					if (dayLabels.get(i).equals(initialDay)) {
						this.selectedDayIndex = i;
					}
				}
			} else {
				this.selectedDayIndex = 0;
			}
			firstWheel.setCurrentItem(this.selectedDayIndex);
			selectedDay = days.get(selectedDayIndex);
			this.selectedDayLabel = dayLabels.get(selectedDayIndex);
			this.dayTextView.setText(selectedDayLabel);

			firstWheel.setOnScrollFinishedListener(new FirstWheelScrollListener(this, firstWheel, secWheel, days));
			firstWheel.setOnItemSelectedListener(new FirstWheelSelectListener(this, firstWheel, secWheel, days));

			// 初始化secWheel
			timeRanges = getTimeRanges(selectedDayIndex);
			// The time uses the same matching rule; with no selectable hour, selectedTimeLabel
			// stays empty and the time wheel gets an empty adapter.
			if (timeRanges != null && timeRanges.size() > 0) {
				if (!TextUtils.isEmpty(initialTime)) {
					for (int i = 0; i < timeRanges.size(); i++) {
						if (timeRanges.get(i).equals(initialTime)) {
							this.selectedTimeIndex = i;
						}
					}
				} else {
					this.selectedTimeIndex = 0;
				}
				this.selectedTimeLabel = timeRanges.get(selectedTimeIndex);
			}
			updateTimeWheel(secWheel, timeRanges);

			secWheel.setOnScrollFinishedListener(new SecondWheelScrollListener(this, secWheel));
			secWheel.setOnItemSelectedListener(new SecondWheelSelectListener(this, secWheel));
		}

		setContentView(view);
		setWidth(LayoutParams.MATCH_PARENT);
		setHeight(LayoutParams.WRAP_CONTENT);
		setOutsideTouchable(true);
		setBackgroundDrawable(mContext.getResources().getDrawable(R.color.c_262626));
		setTouchable(true);
		setFocusable(true);
	}

	/**
	 * Keeps only hours whose isCanSelected is set, so positions shift: for hours [A unselectable,
	 * B, C] it returns [B, C], and picking C gives index 1 although C is at index 2 of getHours().
	 */
	final ArrayList<String> getTimeRanges(int position) {
		ArrayList<String> list = new ArrayList<String>();
		List<Hour> hours = days.get(position).getHours();
		for (Hour hour : hours) {
			if (hour.isCanSelected) {
				list.add(hour.promiseTimeRange);
			}
		}
		return list;
	}

	/**
	 * Rebinds the time wheel and moves it to selectedTimeIndex, so callers must set that index
	 * first; the text shown is whatever selectedTimeLabel holds at the time of the call.
	 */
	final void updateTimeWheel(WheelView secWheel,ArrayList<String> timeRanges) {
		secWheel.setAdapter(new StringWheelAdapter(mContext, timeRanges));
		secWheel.setCurrentItem(this.selectedTimeIndex);
		timeTextView.setText(selectedTimeLabel);
	}

	@Override
	public final void onClick(View v) {
		// Reports the day object and the index into the filtered time list, then closes the popup
		// whether or not a listener is set.
		if (v.getId() == R.id.btn_select_finish) {
			if(listener != null){
				listener.onDateTimeSelected(selectedDay, selectedTimeIndex);
			}
			dismiss();
		}
	}

	/**
	 * 选择日期回调接口
	 */
	public interface OnDateTimeSelectedListener {
		public void onDateTimeSelected(Promise311Day selectedDay, int selectedTimeIndex);
	}
}
