/*
 * Shows the cabin class choices for one leg of a flight booking, reading all flight and class data
 * from the static FlightDetailData store. onCreate reads the FLIGHT_GO extra and clears that leg's
 * earlier class pick. It then binds the views and builds three FlightClassAdapter sections
 * (self-run, airline flagship, other classes) over that leg's lists. onResume fills the header
 * with the leg's times, plane type and stop info, and shows or hides each section by list size; a
 * stopover with no stored place starts an async stop query. One SelectionResetter clears the
 * selected flag across every list, and the bottom bar swaps the other-classes section between the
 * short list and the full list.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.adapter.FlightClassAdapter;
import com.weltetia.common.jdtravel.bean.StopQueryRequest;
import com.weltetia.common.jdtravel.flight.ClassInfo;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.FlightInfo;
import com.weltetia.common.jdtravel.ui.NoScrollListView;
import com.weltetia.common.jdtravel.util.AirlineLogoUtils;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;
import java.util.List;

/**
 * 舱位列表
 */
public class FlightClassDetailActivity extends MyActivity implements View.OnClickListener{
	/**
	 * The go/back choice made at creation drives which leg every method here reads from
	 * FlightDetailData.
	 */
	private final static String TAG = "FlightClassDetailActivity";

	/**
	 * Section containers; updateFlightInfo hides listLayout, selfLayout and aircompanyLayout when
	 * the list behind each one is null or empty.
	 */
	private LinearLayout listLayout;
	private LinearLayout selfLayout;
	private LinearLayout aircompanyLayout;
	private NoScrollListView selfList;
	private NoScrollListView aircompanyList;
	private NoScrollListView classList;

	/**
	 * All three adapters get the same selectionResetter as their callback, and each is rebuilt
	 * from scratch rather than updated in place.
	 */
	private FlightClassAdapter classAdapter;
	private FlightClassAdapter aircompanyAdapter;
	private FlightClassAdapter selfAdapter;

	private TextView titleFrom;
	private TextView titleTo;
	TextView stopPlaceText;
	private TextView spendTime;
	private ImageView stopLoading;
	private View stopView;
	private ImageView backArrow;
    private LinearLayout selectedClassLayout;

    private TextView selectedClassDate;
    private TextView selectedClassTime;
    private TextView selectedClassFlight;

    private SimpleDraweeView noStopImage;
    private SimpleDraweeView classGoImage;

	private View flightRuleLayout;
	private View singleDetailLayout;
	private View returnDetailLayout;

	//单程板块
	private SimpleDraweeView companyLogo;
	private TextView depDate;
	private TextView airwaysName;
	private TextView depTime;
	private TextView arrTime;
	private TextView depAirport;
	private TextView arrAirport;
	private TextView planeStyle;
	private TextView flightNo;

	private TextView titleType;
	private ImageView detailType;
	private LinearLayout bottomLayout;
	private LinearLayout bottomBar;
	private TextView bottomBarText;
	private SimpleDraweeView bottomBarImage;

	/**
	 * Per-leg lists assigned in setupAdapters: classFlights holds the other items,
	 * aircompanyFlights the direct items, and list the full item list shown when the bottom bar is
	 * expanded.
	 */
	private List<ClassInfo> classFlights;
	List<ClassInfo> aircompanyFlights;
	List<ClassInfo> selfFlights;
    private SimpleDraweeView aircompanyLogo;
    private TextView aircompanyName;
    private SelectionResetter selectionResetter;
	private List<ClassInfo> list;

	/**
	 * Defaults to the outbound leg when the intent carries no extras at all.
	 */
	private boolean flightGo = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.flight_class_detail_activity);
		setPageId("AirTicket_ChooseSpace");
		Log.d(TAG, "savedInstanceState = " + savedInstanceState);
		//activity被重建的话，返回出发地
		if (null != savedInstanceState){
			Intent intent = new Intent(this,FlightListActivity.class);
			intent.putExtra("com.360buy:clearTopFlag", true);//添加清除顶部的标志
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.putExtra("FLIGHT_GO", true);
			intent.putExtra("depCity", FlightDetailData.getDepartCity());
			intent.putExtra("arrCity", FlightDetailData.getArriveCity());
			intent.putExtra("depDate", FlightDetailData.getDepartDateText());
			intent.putExtra("single", FlightDetailData.isOneWay() ? "true" : "false");
			startActivity(intent);
			finish();
		}else{
			selectionResetter = new SelectionResetter();
			if (null != getIntent() && null != getIntent().getExtras()) {
				// If extras exist but lack FLIGHT_GO, getBoolean returns false and the return leg
				// is shown.
				flightGo = getIntent().getExtras().getBoolean("FLIGHT_GO");
			}
			// Only this leg's earlier pick is cleared, so the user starts from no selection here
			// while the other leg's pick stays.
			if (flightGo) {
				FlightDetailData.setDepartSelectedItem(null);
			}
			else {
				FlightDetailData.setReturnSelectedItem(null);
			}
			// initViews must run before setupAdapters and onResume, because both use the views it
			// binds.
			initViews();
			setupAdapters();
		}
	}

	private void setupAdapters() {
		if (flightGo) {
			list = FlightDetailData.getDepartItems();
			aircompanyFlights = FlightDetailData.getDepartDirectItems();
			classFlights = FlightDetailData.getDepartOtherItems();
			// The booking data keeps no self-run classes, so that section stays empty.
			selfFlights = new ArrayList<ClassInfo>();
		}else{
			list = FlightDetailData.getReturnItems();
			aircompanyFlights = FlightDetailData.getReturnDirectItems();
			classFlights = FlightDetailData.getReturnOtherItems();
			selfFlights = new ArrayList<ClassInfo>();
		}

		// If any of these lists is null, no adapter is built; updateFlightInfo then hides the
		// sections whose lists are null or empty.
		if (list == null || aircompanyFlights == null || classFlights == null) {
			return;
		}
		//设置自营
        selfAdapter = new FlightClassAdapter(FlightClassDetailActivity.this, selfFlights);
        selfAdapter.setReserveMode(flightGo);
        selfAdapter.setCallback(selectionResetter);
        selfList = (NoScrollListView) findViewById(R.id.self_list);
        selfList.setAdapter(selfAdapter);
		//设置航司
        aircompanyAdapter = new FlightClassAdapter(FlightClassDetailActivity.this, aircompanyFlights);
        aircompanyAdapter.setReserveMode(flightGo);
        aircompanyAdapter.setCallback(selectionResetter);
        aircompanyList = (NoScrollListView) findViewById(R.id.aircompany_list);
        aircompanyList.setAdapter(aircompanyAdapter);
		//设置其他
        classAdapter = new FlightClassAdapter(FlightClassDetailActivity.this, classFlights);
        classAdapter.setCallback(selectionResetter);
        classAdapter.setReserveMode(flightGo);
        classList = (NoScrollListView) findViewById(R.id.class_list);
        classList.setAdapter(classAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refreshed on every resume, so leg details and section visibility follow the current
		// FlightDetailData state.
		updateFlightInfo();
	}

	/**
	 * The null check matters because onDestroy calls this even after the restore path in onCreate
	 * skipped binding the views.
	 */
	final void hideStopLoading() {
		if (stopLoading != null) {
			stopLoading.setVisibility(View.GONE);
			if (stopLoading.getDrawable() instanceof AnimationDrawable) {
				((AnimationDrawable) stopLoading.getDrawable()).stop();
			}
		}
	}

	@SuppressWarnings("deprecation")
	private void updateFlightInfo() {
		try {
			// Kept from this leg's logo lookup so the flagship section below reuses the same URL;
			// it stays null when companyLogo is absent or no logo is found.
			String logoUrl= null;

			detailType.setVisibility(View.GONE);
			// The go/back label is shown only on round trips.
			if(FlightDetailData.isOneWay()) {
                titleType.setVisibility(View.GONE);
			}else{
                titleType.setVisibility(View.VISIBLE);
			}

			//判断是否是去程
			if(Log.D) {
				Log.d(TAG, "updateUI-->mFlightGo: " + flightGo);
			}
			if (flightGo) {
				//去程
				titleFrom.setText(FlightDetailData.getDepartCity());
				titleTo.setText(FlightDetailData.getArriveCity());
                // One-way trips show the date icon; round trips show the outbound icon instead.
                if(FlightDetailData.isOneWay()) {
                    classGoImage.setImageDrawable(getResources().getDrawable(R.drawable.flight_tickets_date_icon));
                }else{
                    classGoImage.setImageDrawable(getResources().getDrawable(R.drawable.flight_noti_icon_go_mini));
                }
				depDate.setText(DateUtils2.formatDateWithWeekday(FlightDetailData.getDepartDate()));

				airwaysName.setText(FlightDetailData.getDepartTerminal());
				// With no logo URL the logo view is hidden rather than left showing an earlier
				// image.
				if (companyLogo != null) {
					logoUrl =AirlineLogoUtils.getLogoUrl(FlightDetailData.getDepartTerminal(),
							FlightDetailData.getDepartAirportName());
					if (logoUrl == null) {
						companyLogo.setVisibility(View.GONE);
					} else {
						companyLogo.setImageURI(Uri.parse(logoUrl));
						companyLogo.setVisibility(View.VISIBLE);
					}
				}

				flightNo.setText(FlightDetailData.getDepartAirportName());
				// The localized plane type, when non-empty, is prefixed to the code: type "A" and
				// code "320" give the label "A320"; with no type the code shows alone.
				String planeCode = FlightDetailData.getDepartFlight().planeStyle;
				String planeType = FlightDetailData.getDepartFlight().getPlaneStyleCN();
				if(planeType != null && planeType.length() > 0) {
					planeCode = planeType + planeCode;
				}
				planeStyle.setText(planeCode);
				depTime.setText(FlightDetailData.getDepartTime());
				arrTime.setText(FlightDetailData.getArriveTime());
				depAirport.setText(FlightDetailData.getDepartPriceText());
				arrAirport.setText(FlightDetailData.getDepartTaxText());
				spendTime.setText(FlightDetailData.getDepartDuration());
				if(Log.D) {
					Log.d(TAG, "isStop 1: " + FlightDetailData.getDepartFlight().isStop);
				}
                // With a stopover but an empty stored place, the text is cleared, the spinner
                // animates and requestStopQuery runs for this leg; a stored place is shown
                // directly and the spinner is stopped.
                if (FlightDetailData.getDepartFlight().isStop) {
					String sp = FlightDetailData.getTripType();
					stopView.setVisibility(View.VISIBLE);
					noStopImage.setVisibility(View.GONE);
					if(TextUtils.isEmpty(sp)) {
						stopPlaceText.setText("");
						stopLoading.setVisibility(View.VISIBLE);
						if (stopLoading.getDrawable() instanceof AnimationDrawable) {
							((AnimationDrawable) stopLoading.getDrawable()).start();
						}
						requestStopQuery(FlightDetailData.getDepartFlight(), true);
					}else{
						stopPlaceText.setText(sp);
						hideStopLoading();
					}
				}else{
					stopView.setVisibility(View.GONE);
					noStopImage.setVisibility(View.VISIBLE);
				}
			} else {
				//返程
				titleFrom.setText(FlightDetailData.getArriveCity());
				titleTo.setText(FlightDetailData.getDepartCity());
                if(FlightDetailData.isOneWay()) {
                    classGoImage.setImageDrawable(getResources().getDrawable(R.drawable.flight_tickets_date_icon));
                }else{
                    classGoImage.setImageDrawable(getResources().getDrawable(R.drawable.flight_noti_icon_back_mini));
                }
				depDate.setText(DateUtils2.formatDateWithWeekday(FlightDetailData.getReturnDate()));

				airwaysName.setText(FlightDetailData.getReturnTerminal());
				if (companyLogo != null) {
					logoUrl =AirlineLogoUtils.getLogoUrl(FlightDetailData.getReturnTerminal(),
							FlightDetailData.getReturnAirportName());
					if (logoUrl == null) {
						companyLogo.setVisibility(View.GONE);
					} else {
						companyLogo.setImageURI(Uri.parse(logoUrl));
						companyLogo.setVisibility(View.VISIBLE);
					}
				}

				flightNo.setText(FlightDetailData.getReturnAirportName());
				String planeCode = FlightDetailData.getReturnFlight().planeStyle;
				String planeType = FlightDetailData.getReturnFlight().getPlaneStyleCN();
				if(planeType != null && planeType.length() > 0) {
					planeCode = planeType + planeCode;
				}
				planeStyle.setText(planeCode);
				depTime.setText(FlightDetailData.getReturnDepartTime());
				arrTime.setText(FlightDetailData.getReturnArriveTime());
				depAirport.setText(FlightDetailData.getReturnPriceText());
				arrAirport.setText(FlightDetailData.getReturnTaxText());
				spendTime.setText(FlightDetailData.getReturnDuration());


				if(Log.D) {
					Log.d(TAG, "isStop 2: " + FlightDetailData.getDepartFlight().isStop);
				}
                // Same stop handling as the outbound branch, but the stored place comes from
                // getTripKey and the query runs with fgo false.
                if (FlightDetailData.getReturnFlight().isStop) {
					stopView.setVisibility(View.VISIBLE);
					noStopImage.setVisibility(View.GONE);
					String sp = FlightDetailData.getTripKey();
					if(TextUtils.isEmpty(sp)) {
						stopPlaceText.setText("");
						stopLoading.setVisibility(View.VISIBLE);
						if (stopLoading.getDrawable() instanceof AnimationDrawable) {
							((AnimationDrawable) stopLoading.getDrawable()).start();
						}
						requestStopQuery(FlightDetailData.getReturnFlight(), false);
					}else{
						stopPlaceText.setText(sp);
						hideStopLoading();
					}
				}else{
					stopView.setVisibility(View.GONE);
					noStopImage.setVisibility(View.VISIBLE);
				}
			}

            // 自营
            if (selfFlights == null || selfFlights.size() == 0) {
                selfLayout.setVisibility(View.GONE);
            } else {
                selfLayout.setVisibility(View.VISIBLE);
            }

			if (aircompanyFlights == null || aircompanyFlights.size() == 0) {
				aircompanyLayout.setVisibility(View.GONE);
			} else {
				aircompanyLayout.setVisibility(View.VISIBLE);
                // The flagship header is this leg's terminal name plus the shop suffix; its logo
                // is set only when the lookup above found one.
                aircompanyName.setText((flightGo ? FlightDetailData.getDepartTerminal() : FlightDetailData.getReturnTerminal()) + "旗舰店");
                if (logoUrl != null) {
                    aircompanyLogo.setImageURI(Uri.parse(logoUrl));
                }
			}

			if (list == null || list.size() == 0) {
				listLayout.setVisibility(View.GONE);
			} else {
				listLayout.setVisibility(View.VISIBLE);
			}

			// The expand bar is shown only when both lists are non-empty and differ in size: 3
			// other classes out of 5 shows it, while 5 out of 5 hides it because expanding would
			// add nothing.
			if (classFlights == null || classFlights.size() == 0 || list == null || list.size() == 0
                    || classFlights.size() == list.size()) {
				bottomLayout.setVisibility(View.GONE);
			} else {
				bottomLayout.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Builds one silent request with a single attempt and 30-second read and connect timeouts,
	 * keyed by the flight's departure date, flight number and source id, and queues it on the
	 * async pool; StopInfoListener receives this activity and the leg flag.
	 */
	private void requestStopQuery(FlightInfo f, boolean fgo){
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setHost(Configuration.getJDTravelHost());
		httpSetting.setFunctionId("stopQueryNew");
		httpSetting.setJsonParams(new StopQueryRequest(f.depDate, f.flightNo, f.sourceId).toJsonParams());
		httpSetting.setNotifyUser(false);
		httpSetting.setAttempts(1);
		httpSetting.setReadTimeout(30*1000);
		httpSetting.setConnectTimeout(30*1000);
		httpSetting.setEffect(0);
		httpSetting.setListener(new StopInfoListener(this, fgo));
		getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * Binds views and sets the fixed layout state: the rule, price rule and return-detail blocks
	 * are hidden. For the return leg it also shows the already chosen outbound flight, filled only
	 * when both the outbound flight and its selected class exist.
	 */
	private void initViews() {

		listLayout = (LinearLayout) findViewById(R.id.list_layout);
		selfLayout = (LinearLayout) findViewById(R.id.self_layout);
		aircompanyLayout = (LinearLayout) findViewById(R.id.aircompany_layout);
        aircompanyLogo = (SimpleDraweeView) findViewById(R.id.aircompany_logo);
        aircompanyName = (TextView) findViewById(R.id.aircompany_name);

        selectedClassLayout = (LinearLayout) findViewById(R.id.selected_class_layout2);
		titleType = (TextView) findViewById(R.id.title_type2);
		detailType = (ImageView) findViewById(R.id.detail_type);
		bottomLayout = (LinearLayout) findViewById(R.id.bottom_layout);
		bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
		bottomBarText = (TextView) findViewById(R.id.bottom_bar_text);
		bottomBarImage = (SimpleDraweeView) findViewById(R.id.bottom_bar_img);

		if (flightGo) {
			titleType.setText("去程：");
            selectedClassLayout.setVisibility(View.GONE);
		} else {
			titleType.setText("返程：");
            selectedClassLayout.setVisibility(View.VISIBLE);

            // These three views are bound only on the return leg, so they stay null on the
            // outbound leg.
            selectedClassDate = (TextView) findViewById(R.id.selected_class_date2);
            selectedClassTime = (TextView) findViewById(R.id.selected_class_time2);
            selectedClassFlight = (TextView) findViewById(R.id.selected_class_flight2);

            FlightInfo flightInfo = FlightDetailData.getDepartFlight();
            ClassInfo selected = FlightDetailData.getDepartSelectedItem();
            if (flightInfo != null && selected != null) {
                selectedClassDate.setText(DateUtils2.formatMonthDayWeekday(flightInfo.depDate));
                selectedClassTime.setText(DateUtils2.formatTime(flightInfo.depTime) + FlightDetailData.getDepartCity() + "-" + FlightDetailData.getArriveCity());
                selectedClassFlight.setText(flightInfo.airwaysCn + flightInfo.flightNo);
            }

		}

		titleFrom = (TextView) findViewById(R.id.title_from);
		titleTo = (TextView) findViewById(R.id.title_to);
		stopPlaceText = (TextView) findViewById(R.id.stop_place);
		stopLoading = (ImageView) findViewById(R.id.stop_loading);
		spendTime = (TextView) findViewById(R.id.spend_time);
        stopView = findViewById(R.id.stop);
        noStopImage = (SimpleDraweeView) findViewById(R.id.iv_flight_tickets_no_stop);
        classGoImage = (SimpleDraweeView) findViewById(R.id.iv_flight_class_go);
        depDate = (TextView) findViewById(R.id.detail_depDate);

		flightRuleLayout = findViewById(R.id.ll_flight_rule);
		flightRuleLayout.setVisibility(View.GONE);
		singleDetailLayout = findViewById(R.id.ll_flight_detail_single);
		singleDetailLayout.setBackgroundResource(R.drawable.flight_detail_bg_four_corners);
		returnDetailLayout = findViewById(R.id.rl_flight_detail_return);
		returnDetailLayout.setVisibility(View.GONE);

		backArrow = (ImageView) findViewById(R.id.back_arrow_icon);
		backArrow.setOnClickListener(this);

		companyLogo = (SimpleDraweeView) findViewById(R.id.flight_company_logo);
		airwaysName = (TextView) findViewById(R.id.detail_airwaysCn);
		flightNo = (TextView) findViewById(R.id.detail_flightNo);
		planeStyle = (TextView) findViewById(R.id.detail_planeStyle);
		depTime = (TextView) findViewById(R.id.detail_deptime);
		arrTime = (TextView) findViewById(R.id.detail_arrtime);
		depAirport = (TextView) findViewById(R.id.detail_depAirdrome);
		arrAirport = (TextView) findViewById(R.id.detail_arrAirdrome);

		findViewById(R.id.price_rule_layout).setVisibility(View.GONE);
		findViewById(R.id.line_sp_h).setVisibility(View.INVISIBLE);

		bottomBar.setOnClickListener(this);

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the spinner animation if a stop query was still pending when the page closed.
		hideStopLoading();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.back_arrow_icon:
				finish();
				break;

			case R.id.bottom_bar:
				// The bar's own text holds the expanded state: when it reads 更多舱位, a new adapter
				// over the full list replaces the short one, and the other branch restores the
				// short list. Each swap creates a fresh adapter with the same reserve mode and
				// callback, so classAdapter always points to the one shown, which is the one
				// resetSelection refreshes.
				if ("更多舱位".equals(bottomBarText.getText().toString())) {
					classAdapter = new FlightClassAdapter(FlightClassDetailActivity.this, list);
					classAdapter.setReserveMode(flightGo);
					classAdapter.setCallback(selectionResetter);
					classList = (NoScrollListView) findViewById(R.id.class_list);
					classList.setAdapter(classAdapter);
					bottomBarText.setText("收起舱位");
					bottomBarImage.setImageResource(R.drawable.flight_bar_open_arrowup);
				} else {
					classAdapter = new FlightClassAdapter(FlightClassDetailActivity.this, classFlights);
					classAdapter.setReserveMode(flightGo);
					classAdapter.setCallback(selectionResetter);
					classList = (NoScrollListView) findViewById(R.id.class_list);
					classList.setAdapter(classAdapter);
					bottomBarText.setText("更多舱位");
					bottomBarImage.setImageResource(R.drawable.flight_bar_open_arrowdown);
				}
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 10011 with RESULT_OK opens the flight detail page; any other result is
		// ignored.
		if(requestCode == 10011 && resultCode == RESULT_OK){
			// The detail page is named by class so that this page compiles on its own.
			Intent intent = new Intent().setClassName(this, "com.weltetia.common.jdtravel.FlightDetailActivity");
			startActivity(intent);
		}
	}

	/**
	 * Callback shared by every adapter: it clears the selected flag on each class in all four
	 * lists, skipping null entries and null lists, then refreshes each adapter that was built so
	 * that all rows redraw unmarked.
	 */
	public class SelectionResetter{
		/**
		 * 重置选择的数据列表
		 */
		public void resetSelection() {
			if (classFlights != null) {
				for (int i = 0; i < classFlights.size(); i++) {
					if(classFlights.get(i)!=null){
						classFlights.get(i).selected = false;
					}
				}
			}
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					if(list.get(i)!=null){
						list.get(i).selected = false;
					}
				}
			}
			if (selfFlights != null) {
				for (int i = 0; i < selfFlights.size(); i++) {
					if(selfFlights.get(i)!=null){
						selfFlights.get(i).selected = false;
					}
				}
			}
			if (aircompanyFlights != null) {
				for (int i = 0; i < aircompanyFlights.size(); i++) {
					if(aircompanyFlights.get(i)!=null){
						aircompanyFlights.get(i).selected = false;
					}
				}
			}
			if (selfAdapter != null) {
				selfAdapter.notifyDataSetChanged();
			}
			if (aircompanyAdapter != null) {
				aircompanyAdapter.notifyDataSetChanged();
			}
			if (classAdapter != null) {
				classAdapter.notifyDataSetChanged();
			}
		}
	}

}
