/*
 * Backs a list of flight filter choices of one kind, picked by the constructor's type. Each init
 * method puts a '不限' entry first, adds the options, and seeds selectedText from the saved
 * FilterParam rules; when the saved rule is empty, the first entry is preselected. Selection lives
 * in selectedList plus the name string selectedText, and the click listeners edit both directly.
 * getView adds items named in selectedText to selectedList as rows are drawn, and marks rows
 * selected from the list. Airport mode keeps departure and arrival options apart in depList and
 * arrList, and counts selections in static counters shared by all instances.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.FilterParam;
import com.weltetia.common.jdtravel.flight.FilterValue;
import com.weltetia.common.jdtravel.flight.FlightFilter;
import com.weltetia.common.jdtravel.util.AirlineLogoUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the flight filter options: airports (1), airlines (2),
 * departure times (3) and plane types (4).
 */
public final class FilterAdapter extends BaseAdapter {

	/**
	 * Called after a selection change, once the rows have been refreshed.
	 */
	public interface OnDataChangedListener {
		void onDataChanged();
	}

	/**
	 * onFilterChanged receives departure names, then arrival names, in airport mode;
	 * onSelectionChanged receives the joined selected names in the other modes.
	 */
	public interface OnFilterChangeListener {

		void onFilterChanged(String str, String str1);

		void onSelectionChanged(String str);
	}

	/**
	 * Selected names joined with no separator. Membership is tested with contains, so a name that
	 * is a substring of a longer selected name also counts as present.
	 */
	public String selectedText = "";

	/**
	 * Created in the constructor, so posted refreshes run on the looper of the thread that built
	 * the adapter.
	 */
	Handler mHandler;

	List<FilterValue> mList;

	/**
	 * Airport mode only: depList starts with the '不限' placeholder and arrList holds arrival
	 * airports; mList is depList followed by arrList.
	 */
	List<FilterValue> depList;
	List<FilterValue> arrList;

	List<FilterValue> selectedList;

	private FlightFilter filterParams;

	private Context mContext;

	private FilterParam config;

	private int mType;

	OnDataChangedListener dataListener;

	OnFilterChangeListener selectListener;

	/**
	 * Static, so shared across all adapters; initAirportFilters and clearSelections reset it.
	 */
	static int depSelectCount = 0;

	static int arrSelectCount = 0;

	public FilterAdapter(Context context, FlightFilter flightfilter, int i) {

		filterParams = null;
		mHandler = new Handler();
		mList = new ArrayList<FilterValue>();
		depList = new ArrayList<FilterValue>();
		arrList = new ArrayList<FilterValue>();
		selectedList = new ArrayList<FilterValue>();
		config = FilterParam.getInstance();
		dataListener = null;
		mContext = context;
		filterParams = flightfilter;
		mType = i;
		if (mType == 1) {
			initAirportFilters();
		} else if (mType == 2) {
			initAirlineFilters();
		} else if (mType == 3) {
			initTimeFilters();
		} else if (mType == 4) {
			initPlaneFilters();
		}
	}

	/** Zeroes the shared selection counters, as a filter screen closes. */
	public static void clearSelections() {
		depSelectCount = 0;
		arrSelectCount = 0;
	}

	public final void setSelectListener(OnFilterChangeListener onfilterchangelistener) {
		selectListener = onfilterchangelistener;
	}

	private void initTimeFilters() {
		selectedText = FilterParam.getInstance().getDepTimeRules();
		FilterValue filtervalue = new FilterValue("不限", "不限");
		filtervalue.type = 4;
		mList.add(filtervalue);
		// The second argument is the value that getSelectedValues joins, e.g. morning then evening
		// selected gives "10".
		FilterValue filtervalue1 = new FilterValue("上午（6:00~12:00）",
				"1");
		filtervalue1.type = 4;
		mList.add(filtervalue1);
		FilterValue filtervalue2 = new FilterValue("中午（12:00~13:00）",
				"2");
		filtervalue2.type = 4;
		mList.add(filtervalue2);
		FilterValue filtervalue3 = new FilterValue("下午（13:00~18:00）",
				"3");
		filtervalue3.type = 4;
		mList.add(filtervalue3);
		FilterValue filtervalue4 = new FilterValue("晚上（18:00~24:00）",
				"0");
		filtervalue4.type = 4;
		mList.add(filtervalue4);
		// '不限' is preselected only when no time rule is saved; with a saved rule, getView selects
		// the rows whose names appear in selectedText.
		if ("".equals(config.getDepTimeRules()) && !mList.isEmpty() && !selectedList.contains(mList.get(0))) {
			selectedList.add((FilterValue) mList.get(0));
		}
	}

	private void initPlaneFilters() {
		selectedText = FilterParam.getInstance().getPlaneStyleRules();
		FilterValue filtervalue = new FilterValue("不限", "不限");
		filtervalue.type = 3;
		mList.add(filtervalue);
		// When this map entry is absent, only the '不限' entry is offered.
		if (filterParams.mMap.get("planeStyle") != null) {
			mList.addAll(filterParams.mMap.get("planeStyle"));
		}
		if ("".equals(config.getPlaneStyleRules()) && !mList.isEmpty() && !selectedList.contains(mList.get(0))) {
			selectedList.add((FilterValue) mList.get(0));
		}
	}

	private void initAirlineFilters() {
		selectedText = FilterParam.getInstance().getAirLineRules();
		FilterValue filtervalue = new FilterValue("不限", "AIRLINE_ALL");
		filtervalue.type = 1;
		mList.add(filtervalue);
		if (filterParams.mMap.get("airWays") != null) {
			mList.addAll(filterParams.mMap.get("airWays"));
		}
		if ("".equals(config.getAirLineRules()) && !mList.isEmpty() && !selectedList.contains(mList.get(0))) {
			selectedList.add((FilterValue) mList.get(0));
		}
	}

	private void initAirportFilters() {
		// Arrival rules come first and departure rules second in one string; only contains is used
		// on it later.
		selectedText = FilterParam.getInstance().getArrAirPortRules();
		selectedText = selectedText + FilterParam.getInstance().getDepAirPortRules();
		// The counters restart here; getView counts preselected airports again as their rows are
		// drawn.
		depSelectCount = 0;
		arrSelectCount = 0;
		List<FilterValue> list = depList;
		FilterValue filtervalue = new FilterValue("不限", "DEP_ALL");
		// Both comparisons are between equal literals, so the placeholder always gets type 1.
		if ("不限".equals("不限")) {
			filtervalue.type = 1;
		} else if ("不限".equals("不限")) {
			filtervalue.type = 2;
		}
		list.add(filtervalue);
		if (filterParams.mMap.get("depAirPort") != null) {
			depList.addAll(filterParams.mMap.get("depAirPort"));
		}
		if (filterParams.mMap.get("arrAirPort") != null) {
			arrList.addAll(filterParams.mMap.get("arrAirPort"));
		}
		// Row positions follow this order: 0 is the placeholder, 1 to depList.size()-1 are
		// departure airports, and arrival airports start at depList.size().
		mList.addAll(depList);
		mList.addAll(arrList);
		if ("".equals(config.getDepAirPortRules())) {
			if (!depList.isEmpty() && !selectedList.contains(depList.get(0))) {
				selectedList.add((FilterValue) depList.get(0));
			}
		}
	}

	@Override
	public final int getCount() {
		return mList != null ? mList.size() : 0;
	}

	@Override
	public final Object getItem(int i) {
		// An index past the end returns null instead of throwing.
		return i < mList.size() ? mList.get(i) : null;
	}

	@Override
	public final long getItemId(int i) {
		return 0L;
	}

	@Override
	public final android.view.View getView(int i, View view, ViewGroup viewgroup) {

		// A fresh holder is built on every call, but a recycled view replaces it with its tagged
		// holder.
		FilterViewHolder filterViewHolder = new FilterViewHolder();
		FilterValue filterValue = mList.get(i);

		if (view == null) {
			view = LinearLayout.inflate(mContext, R.layout.flight_filter_item, null);
			filterViewHolder.nameText = (TextView) view.findViewById(R.id.item_tv);
			filterViewHolder.itemLayout = view.findViewById(com.weltetia.common.R.id.item_layout);
			filterViewHolder.iconView = (SimpleDraweeView) view.findViewById(R.id.iv_flight_icon);
			filterViewHolder.labelText = (TextView) view.findViewById(R.id.tv_label);
			filterViewHolder.divider = view.findViewById(R.id.view_divider);
			view.setTag(filterViewHolder);
		} else {
			filterViewHolder = (FilterViewHolder) view.getTag();
		}
		// Airline rows after the first show the logo looked up by the item's value, and text made
		// of name followed by value.
		if (mType == 2 && i != 0) {
			filterViewHolder.iconView.setVisibility(View.VISIBLE);
			JDImageUtils.displayImage(AirlineLogoUtils.getLogoUrl("", filterValue.value), filterViewHolder.iconView);
		} else {
			filterViewHolder.iconView.setVisibility(View.GONE);
		}
		if (mType == 2 && i != 0) {
			StringBuilder builder = new StringBuilder(filterValue.name).append(filterValue.value);
			filterViewHolder.nameText.setText(builder);
		} else {
			filterViewHolder.nameText.setText(filterValue.name);
		}
		if (mType == 1) {
			// Dividers show only on row 0 and on row depList.size()-1, e.g. rows 0 and 2 when
			// depList has 3 entries.
			if (i != 0 && i != depList.size() - 1) {
				filterViewHolder.divider.setVisibility(View.GONE);
			} else {
				filterViewHolder.divider.setVisibility(View.VISIBLE);
			}
			// Row 1 gets the departure heading and row depList.size() the arrival heading. If
			// depList holds only the placeholder, row 1 is the first arrival airport and still
			// gets the departure heading, since this test comes first.
			if (i == 1) {
				filterViewHolder.labelText.setText("起飞机场");
				filterViewHolder.labelText.setVisibility(View.VISIBLE);
			} else {
				if (i == depList.size()) {
					filterViewHolder.labelText.setText("到达机场");
					filterViewHolder.labelText.setVisibility(View.VISIBLE);
				} else {
					filterViewHolder.labelText.setVisibility(View.GONE);
				}
			}
		} else {
			filterViewHolder.labelText.setVisibility(View.GONE);
			if (i == 0) {
				filterViewHolder.divider.setVisibility(View.VISIBLE);
			} else {
				filterViewHolder.divider.setVisibility(View.GONE);
			}
		}

		if (mType == 1) {
			FilterValue filtervalue1 = mList.get(i);
			// A row whose name appears in selectedText joins selectedList the first time it is
			// drawn. Each such airport not named '不限' raises the arrival or departure counter, so
			// the counts grow only as rows are drawn.
			if (selectedText.contains(filtervalue1.name) && !selectedList.contains(filtervalue1)) {
				selectedList.add(filtervalue1);
				if (filtervalue1.type == 2) {
					if (!filtervalue1.name.contains("不限")) {
						arrSelectCount = arrSelectCount + 1;
					}
				} else if (!filtervalue1.name.contains("不限")) {
					depSelectCount = depSelectCount + 1;
				}
			}
			// A new listener on each bind ties the click to this position's item, so a recycled
			// row never acts on an earlier item.
			filterViewHolder.itemLayout.setOnClickListener(new AirportClickListener(this, filtervalue1));
		} else {
			FilterValue filtervalue1 = mList.get(i);
			if (selectedText.contains(filtervalue1.name) && !selectedList.contains(filtervalue1)) {
				selectedList.add(filtervalue1);
			}
			filterViewHolder.itemLayout.setOnClickListener(new FilterItemClickListener(this, filtervalue1));
		}
		// The selected state styles the row and tells the click listener whether a tap selects or
		// deselects.
		if (selectedList.contains(filterValue)) {
			filterViewHolder.itemLayout.setSelected(true);
		} else {
			filterViewHolder.itemLayout.setSelected(false);
		}
		return view;
	}

	static void logList(List<FilterValue> list) {
		for (int i = 0; i < list.size(); i++) {
			Log.i("ListFilterAdapter", "mSelectList = " + list.get(i));
		}
	}

	/**
	 * Rebuilds the options and the selection from the saved rules, dropping unsaved taps; the init
	 * method also resets selectedText. The refresh is posted rather than called directly.
	 */
	public final void resetData() {
		mList.clear();
		depList.clear();
		arrList.clear();
		selectedList.clear();
		if (mType == 1) {
			initAirportFilters();
		} else if (mType == 2) {
			initAirlineFilters();
		} else if (mType == 3) {
			initTimeFilters();
		} else if (mType == 4) {
			initPlaneFilters();
		}
		mHandler.post(new NotifyDataRunnable(this));
	}

	/**
	 * Names are joined in selectedList order with no separator; an empty selection yields an empty
	 * string.
	 */
	public final String getSelectedNames() {
		StringBuffer stringbuffer = new StringBuffer();
		for (int i = 0; i < selectedList.size(); i++) {
			stringbuffer.append(selectedList.get(i).name);
		}
		String s = stringbuffer.toString();
		Log.i("ListFilterAdapter", "str .=. " + s);
		return s;
	}

	public final String getSelectedValues() {
		StringBuffer stringbuffer = new StringBuffer();
		for (int i = 0; i < selectedList.size(); i++) {
			stringbuffer.append(selectedList.get(i).value);
		}
		String s = stringbuffer.toString();
		Log.i("ListFilterAdapter", "str = " + s);
		return s;
	}

	/**
	 * Any '不限' entry is appended whatever its type. Other entries must match type i and must not
	 * already appear in the text built so far, and an empty result becomes '不限'.
	 */
	public final String getAirportNames(int i) {
		Log.d("ListFilterAdapter", "getAirPortStr-------------");
		logList(selectedList);
		StringBuffer stringbuffer = new StringBuffer();
		for (int j = 0; j < selectedList.size(); j++) {
			FilterValue filtervalue = selectedList.get(j);
			Log.d("ListFilterAdapter", "getAirPortStr: " + filtervalue.toString() + ", type: " + i);
			if (filtervalue.name.contains("不限")) {
				stringbuffer.append(filtervalue.name);
			} else if (filtervalue.type == i && -1 == stringbuffer.indexOf(filtervalue.name)) {
				stringbuffer.append(filtervalue.name);
			}
		}
		String s = stringbuffer.toString();
		if (TextUtils.isEmpty(s)) {
			s = "不限";
		}
		Log.i("ListFilterAdapter", "getAirPortStr = " + s);
		return s;
	}

	public final void setDataListener(OnDataChangedListener listener) {
		dataListener = listener;
	}

	/**
	 * Holds one row's child views through setTag, so recycled rows skip findViewById.
	 */
	static final class FilterViewHolder {

		TextView nameText;
		View itemLayout;
		SimpleDraweeView iconView;
		TextView labelText;
		View divider;

		FilterViewHolder() {
		}
	}
}
