/*
 * Shows the results of an international flight search. On a fresh launch it merges the intent
 * extras with the shared booking state in FlightDetailData2, fills the one IntFlightSearchParam
 * and sends a request whose FlightListListener handles the reply. If the activity is recreated
 * from saved state, it goes back to FlightSearchActivity and finishes without searching.
 * Bottom-bar tabs switch a direct-flight filter, duration sorting and price sorting on
 * IntFlightListAdapter, and their labels are rebuilt from FlightDetailData2 and
 * IntFlightInfoManager. Each request call first makes the tabs and the retry button unclickable.
 */
package com.weltetia.common.jdtravel;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.Interpolator.AccelerateDecelerateInterpolator;
import com.weltetia.common.jdtravel.adapter.IntFlightListAdapter;
import com.weltetia.common.jdtravel.bean.FlightNotice;
import com.weltetia.common.jdtravel.bean.IntFlightSearchParam;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.jdtravel.util.IntFlightInfoManager;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Handles its own clicks: onClick dispatches by view id for the back arrow, filter, the two sort
 * tabs and retry, while list rows go to onItemClick.
 */
@SuppressLint("NewApi")
public class IntFlightListActivity extends MyActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private final boolean noLoadingEffect = false;
	private TextView goDayText;
	private TextView returnDayText;
	private TextView goWeekText;
	private TextView returnWeekText;
	private TextView durationText;
	private LinearLayout goReturnLayout;
	private SimpleDraweeView titleArrow;
	private TextView bottomFlyText;
	private TextView bottomDynamicText;
	private TextView emptyText;
	private View emptyView;
	private View intFooterView;
	private View defaultFooterView;
	/**
	 * Bottom progress popup, its bar and a looping animator; showProgressBar builds a new animator
	 * on each call, and onDestroy drops the reference.
	 */
	PopupWindow progressWindow;
	ProgressBar progressBar;
	ValueAnimator progressAnimator;
	private Button retryButton;
	private TextView titleFrom;
	private TextView titleTo;

	private LinearLayout screeningLayout;
	private LinearLayout sortFlyLayout;
	private LinearLayout sortPriceLayout;
	private ImageView filterIcon;
	private ImageView flyIcon;
	private ImageView priceIcon;
	private ImageView backArrow;
	View snapToTopView;

	ListView mList;
	IntFlightListAdapter flightAdapter;
	JSONObject responseJson = null;
	JSONArray flightArray = null;
	int rowCount = 0;
	/**
	 * Mutated in place by every request path; onItemClick passes this same instance to
	 * FlightDetailData2, so the flightKey it writes stays on this object.
	 */
	final IntFlightSearchParam searchParams = new IntFlightSearchParam();

	/**
	 * Start as empty strings; Bundle.getString returns null for a missing key, and every later
	 * check uses TextUtils.isEmpty, which treats null and "" alike.
	 */
	private String depCity = "";
	private String arrCity = "";
	private String depCityCode = "";
	private String arrCityCode = "";
	private String depDate = "";
	private String arrDate = "";
	/**
	 * Tracks whether the direct-flight filter is on; kept in step with screeningLayout's selected
	 * state and the adapter filter.
	 */
	private boolean filterOn = false;
	boolean retrying = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flight_list_activity_int);
		setPageId("AirTicket_SearchResult");
		Log.d("IntFlightListActivity", "onCreate it is savedInstanceState = "
				+ savedInstanceState);
		// A restored instance has no list to show, so it opens the search page with
		// FLAG_ACTIVITY_CLEAR_TOP, which removes activities above an existing search page, and
		// then closes itself.
		if (savedInstanceState != null) {
			Intent i = new Intent(this, FlightSearchActivity.class);
			i.putExtra("com.360buy:clearTopFlag", true);
			i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(i);
			finish();
		} else {
			// The shared booking state is reset on every fresh launch; the search page's cities,
			// dates and trip type stay, and the extras below overwrite them.
			FlightDetailData2.reset();
			FlightDetailData2.init();

			// With no extras every field stays empty, and setupSearchParams takes all values from
			// the stored search state.
			if (getIntent() != null && getIntent().getExtras() != null) {
				Bundle bd = getIntent().getExtras();
				depCity = bd.getString("depCity");
				arrCity = bd.getString("arrCity");
				depCityCode = bd.getString("depCityCode");
				arrCityCode = bd.getString("arrCityCode");
				depDate = bd.getString("depDate");
				arrDate = bd.getString("arrDate");
				// Only the exact strings "true" and "false" change the trip type; any other value
				// leaves the stored trip type as it was.
				String thisSingle = bd.getString("single");
				if (!TextUtils.isEmpty(thisSingle)) {
					if ("true".equals(thisSingle)) {
						FlightDetailData2.setSingleTrip(true);
					} else if ("false".equals(thisSingle)) {
						FlightDetailData2.setSingleTrip(false);
					}
				}

				// Written only when extras are present.
				this.putBooleanToPreference("flight_search_is_int", true);
			}

			// initViews must run first because setupList uses mList and setupSearchParams writes
			// into titleFrom and titleTo.
			this.initViews();
			this.setupList();
			setupSearchParams();
			searchParams.refresh = true;
			requestFlightList("getIntFlightList", searchParams.toJson());
		}

	}

	/**
	 * Fills missing search values from the stored search state, stores the
	 * given ones, and builds the request parameters.
	 */
	private void setupSearchParams() {
		// Each city field follows one rule: empty means read it from the store, non-empty means
		// write it to the store. A missing depCity extra shows the stored city, while a given one
		// replaces it.
		if(TextUtils.isEmpty(depCity))
		{
			depCity = FlightDetailData2.getDepartCity();
		}else{
			FlightDetailData2.setDepartCity(depCity);
		}
		if(TextUtils.isEmpty(depCityCode))
		{
			depCityCode = FlightDetailData2.getDepartCityCode();
		}else{
			FlightDetailData2.setDepartCityCode(depCityCode);
		}
		if(TextUtils.isEmpty(arrCity))
		{
			arrCity = FlightDetailData2.getArriveCity();
		}else{
			FlightDetailData2.setArriveCity(arrCity);
		}
		if(TextUtils.isEmpty(arrCityCode))
		{
			arrCityCode = FlightDetailData2.getArriveCityCode();
		}else{
			FlightDetailData2.setArriveCityCode(arrCityCode);
		}
		// Read before the overrides below, so a date parsed from the extras replaces these
		// calendars and is saved back.
		Calendar departCalendar = FlightDetailData2.getStartDate();
		Calendar returnCalendar = FlightDetailData2.getEndDate();
		if(TextUtils.isEmpty(depDate))
		{
			// No departure date in the extras or the store ends the activity here, before the trip
			// type and request fields are set.
			if(departCalendar == null)
			{
				finish();
				return;
			}
			depDate = DateUtils2.formatDate(departCalendar.getTime(), "yyyy-MM-dd");
		}else{
			// If depDate does not parse, the stack trace is printed and the store keeps its old
			// date, but the raw string is still sent as departDate below.
			try {
				departCalendar = DateUtils2.parseCalendar(depDate, "yyyy-MM-dd");
				if(departCalendar != null)
				{
					FlightDetailData2.setStartDate(departCalendar);
				}
			} catch (ParseException e1) {
				e1.printStackTrace();
			}
		}

		// The trip type is read after the extras have been applied, so a "single" extra decides
		// it. "OW" sends no return date, and "RT" needs one from the extras or the store.
		if (FlightDetailData2.isSingleTrip()) {
			searchParams.tripType = "OW";
		} else {
			searchParams.tripType = "RT";
			if (TextUtils.isEmpty(arrDate)) {
				if(returnCalendar == null)
				{
					finish();
					return;
				}
				arrDate = DateUtils2.formatDate(returnCalendar.getTime(), "yyyy-MM-dd");
			} else {
				try {
					returnCalendar = DateUtils2.parseCalendar(arrDate, "yyyy-MM-dd");
					if(returnCalendar != null)
					{
						FlightDetailData2.setEndDate(returnCalendar);
					}
				} catch (ParseException e) {
					e.printStackTrace();
				}
			}
			searchParams.returnDate = arrDate;
		}
		// Static setters, so cabin class and passenger type are set on IntFlightSearchParam itself
		// rather than on this instance.
		IntFlightSearchParam.setCabinClass(FlightDetailData2.getCabinClass());
		IntFlightSearchParam.setPassengerType(FlightDetailData2.getPassengerType());
		searchParams.depCityCode = depCityCode;
		searchParams.arrCityCode = arrCityCode;
		searchParams.departDate = depDate;
		searchParams.refresh = true;
		titleFrom.setText(depCity);
		titleTo.setText(arrCity);
	}

	/**
	 * true disables the three tab layouts and replaces the list with the empty view and an enabled
	 * retry button. false restores the tabs and the list but does not change the retry button or
	 * emptyText.
	 */
	final void showEmptyState(boolean bol) {
		if (bol) {
			setGroupEnabled(false);
			emptyView.setVisibility(View.VISIBLE);
			retryButton.setEnabled(true);
			mList.setVisibility(View.GONE);
		} else {
			setGroupEnabled(true);
			emptyView.setVisibility(View.GONE);
			mList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Empty-result state for filtering: it shows the filter-empty message and hides the retry
	 * button. Passing false does not bring the retry button back.
	 */
	public void setEmptyVisible(boolean bol) {
		if (bol) {
			emptyView.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.VISIBLE);
			emptyText.setText(getString(R.string.jdtravel_filter_empty));
			mList.setVisibility(View.GONE);
			retryButton.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			emptyText.setVisibility(View.GONE);
			mList.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * The popup is anchored to the bottom of R.id.current_view. The animator counts 0 to 100 over
	 * 5000 ms after a 200 ms delay and restarts forever, so it keeps running until the retry
	 * handler ends it.
	 */
	final void showProgressBar() {
		progressBar.setVisibility(View.VISIBLE);
		progressWindow.showAtLocation((View) findViewById(R.id.current_view), Gravity.BOTTOM, 0, 0);
		progressAnimator = ValueAnimator.ofInt(0, 100);
		progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
		progressAnimator.addUpdateListener(new ProgressAnimatorListener(this));
		progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
		progressAnimator.setRepeatMode(ValueAnimator.RESTART);
		progressAnimator.setStartDelay(200);
		progressAnimator.setDuration(5000);
		progressAnimator.start();
	}

	/**
	 * Main list request: one attempt, 40-second read and connect timeouts, effect 1 and
	 * FlightListListener. Controls are made unclickable as soon as it is queued.
	 */
	private void requestFlightList(String functionId, JSONObject jsonBody) {
		HttpSetting hs = new HttpSetting();
		Log.d("IntFlightListActivity", "sendHttpRequest ");
		hs.setHost(Configuration.getJDTravelHost());
		hs.setFunctionId(functionId);
		hs.setJsonParams(jsonBody);
		hs.setNotifyUser(false);
		hs.setAttempts(1);
		hs.setReadTimeout(40000);
		hs.setConnectTimeout(40000);
		hs.setEffect(1);
		hs.setListener(new FlightListListener(this));
		getHttpGroupaAsynPool().add(hs);
		setControlsClickable(false);
	}

	/**
	 * Same as requestFlightList, except for effect 0 and a FlightPageListener in place of
	 * FlightListListener.
	 */
	final void requestFlightListSilent(String functionId, JSONObject jsonBody) {
		HttpSetting hs = new HttpSetting();
		Log.d("IntFlightListActivity", "sendHttpRequest2 ");
		hs.setHost(Configuration.getJDTravelHost());
		hs.setFunctionId(functionId);
		hs.setJsonParams(jsonBody);
		hs.setNotifyUser(false);
		hs.setAttempts(1);
		hs.setReadTimeout(40000);
		hs.setConnectTimeout(40000);
		hs.setEffect(0);
		hs.setListener(new FlightPageListener(this));
		getHttpGroupaAsynPool().add(hs);
		this.setControlsClickable(false);
	}

	/**
	 * Changes the enabled state, unlike setControlsClickable, which changes clickability and also
	 * covers the retry button.
	 */
	private void setGroupEnabled(boolean bol) {
		sortPriceLayout.setEnabled(bol);
		sortFlyLayout.setEnabled(bol);
		screeningLayout.setEnabled(bol);
	}

	private void setupList() {
		flightAdapter = new IntFlightListAdapter(this);
		mList.setAdapter(flightAdapter);
	}

	private void initViews() {
		goReturnLayout = (LinearLayout) findViewById(R.id.int_flight_go_return_layout);
		goDayText = (TextView) findViewById(R.id.int_flight_go_day_text);
		returnDayText = (TextView) findViewById(R.id.int_flight_return_day_text);
		goWeekText = (TextView) findViewById(R.id.int_flight_go_week_text);
		returnWeekText = (TextView) findViewById(R.id.int_flight_return_week_text);
		durationText = (TextView) findViewById(R.id.int_flight_duration_text);
		titleArrow = (SimpleDraweeView)findViewById(R.id.iv_flight_title_arrow);
		// The round-trip header shows both dates with weekdays and the day count from
		// DateUtils2.daysBetween with "天" (days) appended. One-way hides it and uses the one-way
		// title arrow.
		if (!FlightDetailData2.isSingleTrip()) {
			goDayText.setText(DateUtils2.formatMonthDay(FlightDetailData2.getStartDate()));
			goWeekText.setText(DateUtils2.getChineseWeekday(FlightDetailData2.getStartDate()));
			returnDayText.setText(DateUtils2.formatMonthDay(FlightDetailData2.getEndDate()));
			returnWeekText.setText(DateUtils2.getChineseWeekday(FlightDetailData2.getEndDate()));
			durationText.setText(String.valueOf(DateUtils2.daysBetween(FlightDetailData2.getEndDate(),
					FlightDetailData2.getStartDate())) + "天");
			goReturnLayout.setVisibility(View.VISIBLE);
			titleArrow.setImageResource(R.drawable.flight_title_arrow_goback);
		} else {
			goReturnLayout.setVisibility(View.GONE);
			titleArrow.setImageResource(R.drawable.flight_title_arrow_go);
		}

		bottomFlyText = (TextView) findViewById(R.id.bottom_fly);
		bottomDynamicText = (TextView) findViewById(R.id.bottom_dynamic);
		filterIcon = (ImageView) findViewById(R.id.filter_icon);
		flyIcon = (ImageView) findViewById(R.id.fly_icon);
		priceIcon = (ImageView) findViewById(R.id.price_icon);
		priceIcon
				.setImageResource(R.drawable.flight_b_tab_price_tax_selector);
		backArrow = (ImageView) findViewById(R.id.back_arrow_icon);
		backArrow.setOnClickListener(this);
		emptyView = findViewById(R.id.empty_info);
		emptyText = (TextView) findViewById(R.id.empty_text);
		retryButton = (Button) findViewById(R.id.flight_retry);
		retryButton.setOnClickListener(this);
		titleFrom = (TextView) findViewById(R.id.title_from);
		titleTo = (TextView) findViewById(R.id.title_to);

		screeningLayout = (LinearLayout) findViewById(R.id.screening);
		screeningLayout.setOnClickListener(this);

		sortFlyLayout = (LinearLayout) findViewById(R.id.sort_fly);

		sortFlyLayout.setOnClickListener(this);

		sortPriceLayout = (LinearLayout) findViewById(R.id.sort_price);
		sortPriceLayout.setOnClickListener(this);

		mList = (ListView) findViewById(R.id.fly_search_list);
		mList.setOnItemClickListener(this);
		mList.setCacheColorHint(0);
		// Two footers are inflated without a parent: the international one has its own retry row,
		// the default one only shows the notice. Both show the tip from FlightNotice.getFooterTip.
		intFooterView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.flight_list_footer_layout_int, null, false);
		defaultFooterView = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.flight_list_footer, null, false);
		((TextView) this.intFooterView.findViewById(R.id.flight_list_footer_tip))
				.setText(FlightNotice.getFooterTip());
		((TextView) this.defaultFooterView
				.findViewById(R.id.flight_list_footer_tip)).setText(FlightNotice
				.getFooterTip());
		LinearLayout footerRoot = (LinearLayout) intFooterView
				.findViewById(R.id.int_flight_footer_root);
		footerRoot.setOnClickListener(new EmptyClickListener(this));
		LinearLayout retryBtn = (LinearLayout) intFooterView
				.findViewById(R.id.int_flight_retry_btn);
		retryBtn.setOnClickListener(new LoadMoreClickListener(this));

		View v2 = getLayoutInflater().inflate(
				R.layout.flight_progress_window_layout, null);
		progressBar = (ProgressBar) findViewById(R.id.progressBar2);
		progressWindow = new PopupWindow(v2, LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, false);
		progressWindow.setAnimationStyle(R.style.flight_filter_anim_bottombar);
		// The height is 55 dp cast to int, so density 2.0 gives 110 px, and 1.5 gives 82.5, which
		// truncates to 82.
		progressWindow.setHeight((int) dpToPx(this, 55));

		// No tab is selected yet, so this sets the base labels "耗时" and "含税价" and sets autoApply
		// to false.
		updateSortLabels();
		snapToTopView = findViewById(R.id.snap_to_top);
		snapToTopView.setOnClickListener(new ReturnToTopClickListener(this));
		mList.setOnScrollListener(new IntFlightListScrollListener(this));
	}

	/**
	 * After a footer is added or removed, the adapter is set again so the ListView rebuilds the
	 * wrapper around it; older Android versions need this when footers change after setAdapter.
	 */
	final void removeIntFooter() {
		if (mList != null) {
			mList.removeFooterView(intFooterView);
			if (flightAdapter != null) {
				mList.setAdapter(flightAdapter);
			}
		}
	}

	final void addIntFooter() {
		if (mList != null) {
			mList.addFooterView(intFooterView);
			if (flightAdapter != null) {
				mList.setAdapter(flightAdapter);
			}
		}
	}

	void removeDefaultFooter() {
		if (mList != null) {
			mList.removeFooterView(defaultFooterView);
			if (flightAdapter != null) {
				mList.setAdapter(flightAdapter);
			}
		}
	}

	void addDefaultFooter() {
		if (mList != null) {
			// Added as not selectable, so tapping the notice footer does not select the row.
			mList.addFooterView(defaultFooterView, null, false);
			if (flightAdapter != null) {
				mList.setAdapter(flightAdapter);
			}
		}
	}

	/**
	 * The price label reads "不含税价" (price before tax) when autoApply is on, otherwise "含税价" (price
	 * with tax). A "desc" time order is labelled short-to-long duration. An unselected tab then
	 * falls back to its base label, and an unselected price tab also sets autoApply to false.
	 */
	private void updateSortLabels() {
		if (!FlightDetailData2.isAutoApply()) {
			bottomDynamicText.setText("含税价");
		} else {
			bottomDynamicText.setText("不含税价");
		}

		if ("desc".equals(IntFlightInfoManager.getTimeOrder())) {
			bottomFlyText.setText("耗时短到长");
		} else {
			bottomFlyText.setText("耗时长到短");
		}
		if (!sortFlyLayout.isSelected()) {
			bottomFlyText.setText("耗时");
		}
		if (!sortPriceLayout.isSelected()) {
			bottomDynamicText.setText("含税价");
			FlightDetailData2.setAutoApply(false);
		}
	}

	/**
	 * For example, 55 dp at density 3.0 gives 165 px.
	 */
	private static float dpToPx(Context context, float dp) {
		return dp * context.getResources().getDisplayMetrics().density;
	}

	/**
	 * Sort orders are held statically in IntFlightInfoManager, so both are set back to "desc" and
	 * the next list does not keep this page's order.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		IntFlightInfoManager.setPriceOrder("desc");
		IntFlightInfoManager.setTimeOrder("desc");
		progressAnimator = null;
	}

	final void setControlsClickable(boolean bol) {
		sortPriceLayout.setClickable(bol);
		sortFlyLayout.setClickable(bol);
		screeningLayout.setClickable(bol);
		retryButton.setClickable(bol);
	}

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back_arrow_icon:
			finish();
			break;
		case R.id.screening:
			// Each tap switches the adapter's direct-only filter and the tab's icon and selected
			// state; the list then jumps back to the first row.
			if (filterOn) {
				filterIcon
						.setImageResource(R.drawable.flight_b_tab_directflight_icon_inactive);
				flightAdapter.filterDirect(false);

				filterOn = false;
				screeningLayout.setSelected(false);
			} else {
				filterIcon
						.setImageResource(R.drawable.flight_b_tab_directflight_icon_active);
				flightAdapter.filterDirect(true);
				filterOn = true;
				screeningLayout.setSelected(true);
			}
			mList.setSelection(0);
			break;
		case R.id.sort_fly:
			Log.d("IntFlightListActivity", "sort fly");

			// Both branches flip the stored order: "asc" becomes "desc", and anything else becomes
			// "asc", except that a null order on a selected tab becomes "desc". They differ only
			// in the analytics value: an unselected tab reports the new order, a selected tab
			// reports the old one.
			String type = null;
			if (!sortFlyLayout.isSelected()) {
				type = IntFlightInfoManager.getTimeOrder();
				type = "asc".equals(type) ? "desc" : "asc";
				JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_TakeTimeRank",
                        this.getClass().getSimpleName(), type, "AirTicket_SearchResult");
			} else {
				if ("desc".equals(IntFlightInfoManager.getTimeOrder())) {
					type = "asc";
					JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_TakeTimeRank",
                            this.getClass().getSimpleName(), "desc", "AirTicket_SearchResult");
				} else {
					type = "desc";
					JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_TakeTimeRank",
                            this.getClass().getSimpleName(), "asc", "AirTicket_SearchResult");
				}
			}
			flightAdapter.sortFlights(type);
			mList.setSelection(0);
			sortFlyLayout.setSelected(true);
			sortPriceLayout.setSelected(false);
			updateSortLabels();
			break;
		case R.id.sort_price:
			Log.d("IntFlightListActivity",
					"sort price IntFlightInfoManager.getPriceOrder() ="
							+ IntFlightInfoManager.getPriceOrder());
			// Switches autoApply and the tab's selection together. The adapter is always asked for
			// "desc", and updateSortLabels then sets the price label from autoApply.
			if (!sortPriceLayout.isSelected()) {
				FlightDetailData2.setAutoApply(true);

				sortPriceLayout.setSelected(true);
			} else {
				FlightDetailData2.setAutoApply(false);
				sortPriceLayout.setSelected(false);
			}
			flightAdapter.sortByPrice("desc");
			mList.setSelection(0);
			sortFlyLayout.setSelected(false);
			updateSortLabels();
			break;

		// Retry drops the international footer, clears retrying, requests a full fresh list, hides
		// the empty view, and dismisses the progress popup and its animator.
		case R.id.flight_retry:
			removeIntFooter();
			retrying = false;
			searchParams.refresh = true;
			requestFlightList("getIntFlightList", searchParams.toJson());
			showEmptyState(false);
			progressWindow.dismiss();
			progressBar.setVisibility(View.GONE);
			if(progressAnimator != null)
			{
				progressAnimator.end();
			}
			break;

		default:
			break;
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_FlightClick",
				getClass().getSimpleName(), "国际", "AirTicket_SearchResult");

		Intent intent;
		intent = new Intent(this, IntFlightClassDetailActivity.class);
		// Footer rows come after the adapter's rows, so positions at or beyond getCount are not
		// flights.
		if (position < flightAdapter.getCount()) {
			// The chosen offer and the search params, with this flight's key, go into
			// FlightDetailData2 for the detail page; the row is then marked as the only selected
			// one.
			FlightOffer flight = flightAdapter.getFlight(position);
			FlightDetailData2.setFlightData(flight);
			IntFlightSearchParam param = searchParams;
			param.flightKey = flight.flightKey;
			FlightDetailData2.setSearchParam(param);

			flightAdapter.clearSelection();
			flightAdapter.selectItem(position);
			flightAdapter.notifyDataSetChanged();
		}
		startActivity(intent);
	}

	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// Request code 100 returns a Calendar in "pickedDate". It becomes the new departure date
		// as yyyy-MM-dd, and the list is requested again, here with the function id
		// "getFlightList".
		if (resultCode == RESULT_OK && requestCode == 100) {
			Bundle bd = data.getExtras();
			Calendar cal = (Calendar) bd.getSerializable("pickedDate");
			Date date = cal.getTime();
			String str = DateUtils2.formatDate(date, "yyyy-MM-dd");
			searchParams.departDate = str;
			FlightDetailData2.setStartDate(cal);

			searchParams.refresh = true;
			requestFlightList("getFlightList", searchParams.toJson());

			// Runs after the request is queued, so it does not change the parameters already sent.
			FlightDetailData2.init();
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

}
