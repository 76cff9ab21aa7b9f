/*
 * Shows the chosen international flight before a cabin class is picked: rows for the outbound legs
 * and, on round trips, the return legs are built from the static FlightDetailData2 holder, and the
 * same flight's cabin groups feed the class list. onCreate runs initViews first, because the row
 * builder and the empty-state switch use the view fields it sets. It then draws the rows and the
 * list and sends a getIntFlightList request whose answer goes to a FlightClassDetailListener bound
 * to this activity. The scroll view starts hidden, and the retry button is made unclickable on
 * every send; showEmptyState and setRetryClickable are the package-visible methods that change
 * them. When the activity is recreated it rebuilds nothing and reopens the flight list with the
 * saved search instead.
 */
package com.weltetia.common.jdtravel;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.jdtravel.adapter.IntFlightSelectClassAdapter;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.flight.FlightOffer;
import com.weltetia.common.jdtravel.util.AirlineLogoUtils;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.jdtravel.ui.NoScrollListView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the legs of the chosen international flight, outbound and optionally return, with a list
 * of cabin classes below. All data comes from FlightDetailData2.
 */
public class IntFlightClassDetailActivity extends MyActivity implements View.OnClickListener
{
	/**
	 * Created only in setupClassList and only when FlightDetailData2 holds a flight, so it and
	 * classListView stay null otherwise.
	 */
	IntFlightSelectClassAdapter adapter;// listview 适配器
	private NoScrollListView classListView; // 航班价格

	private ScrollView mainScrollView; // 航班详情
	private View emptyView;
	private TextView emptyText;
	private Button retryButton;

	private LinearLayout goTopContainer;
	private LinearLayout backTopContainer;

	private TextView titleFrom;
	private TextView titleTo;
	private SimpleDraweeView titleArrow;
	private ImageView backArrow;

	JSONArray flightArray = null;
	
	/**
	 * Chooses the loading effect for requestFlightList: true sends effect 0, false sends effect 1.
	 */
	private boolean noLoadingEffect = false;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.flight_class_detail_activity_int);
		
		setPageId("AirTicket_ChooseSpace");

		Log.d( "IntFlightClassDetailActivity" , "savedInstanceState = "+savedInstanceState);
		
		// On recreation this page does not rebuild itself. It reopens IntFlightListActivity with
		// the search criteria held in FlightDetailData2, clearing activities above it, and
		// finishes.
		if( savedInstanceState != null ){
			Intent intent = new Intent(this, IntFlightListActivity.class);
			intent.putExtra("com.360buy:clearTopFlag", true);// 清理栈顶标志
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

			intent.putExtra("depCity", FlightDetailData2.getDepartCity());
			intent.putExtra("arrCity", FlightDetailData2.getArriveCity());
			intent.putExtra("depCityCode", FlightDetailData2.getDepartCityCode());
			intent.putExtra("arrCityCode", FlightDetailData2.getArriveCityCode());
			// Each date extra is added only when both the Calendar and its getTime() are non-null,
			// so the list page can receive neither, one or both dates, each as a yyyy-MM-dd
			// string.
			if (FlightDetailData2.getStartDate() != null && FlightDetailData2.getStartDate().getTime() != null) {
				intent.putExtra("depDate", DateUtils2.formatDate(FlightDetailData2.getStartDate().getTime(), "yyyy-MM-dd"));
			}
			if (FlightDetailData2.getEndDate() != null && FlightDetailData2.getEndDate().getTime() != null) {
				intent.putExtra("arrDate", DateUtils2.formatDate(FlightDetailData2.getEndDate().getTime(), "yyyy-MM-dd"));
			}
			// Sent as the string "true" or "false", not as a boolean extra.
			intent.putExtra("single", FlightDetailData2.isSingleTrip() ? "true" : "false");
			startActivity(intent);
			finish();
		}else{
			// initViews must come first: fillFlightDetails writes into goTopContainer and
			// backTopContainer, which stay null until it runs.
			initViews();
			
			fillFlightDetails();
			setupClassList();
			// The details are drawn from FlightDetailData2 before the request is sent. The scroll
			// view stays hidden until showEmptyState(false) is called.
			requestFlightList("getIntFlightList", FlightDetailData2.getSearchParam().toJson() );
		}
	}
	
	/**
	 * Binds the cabin groups of the current flight to the class list; with no flight data nothing
	 * is bound and the list keeps no adapter.
	 */
	private void setupClassList() 
	{
		FlightOffer flightInfo = FlightDetailData2.getFlightData();
        if (flightInfo != null)
        {
	        adapter = new IntFlightSelectClassAdapter(this, flightInfo.getCabinGroups());
			classListView = (NoScrollListView) findViewById(R.id.class_list);
			classListView.setAdapter(adapter);
        }
	}

	/**
	 * Builds one row per leg for the outbound segment and, for round trips, the return segment. It
	 * reads the flight from FlightDetailData2.getFlightData().
	 */
	@SuppressWarnings("unused")
	private void fillFlightDetails() 
	{
		if(FlightDetailData2.isSingleTrip())
		{
		}
		
		// Nothing is drawn when the flight or its journeys are missing; the first journey's first
		// option is the outbound flight.
		FlightOffer flightInfo = FlightDetailData2.getFlightData();
        if (flightInfo == null || flightInfo.journeys == null) {
            return;
        }

        if (flightInfo.journeys.get(0) == null || flightInfo.journeys.get(0).getOptions() == null
                || flightInfo.journeys.get(0).getOptions().get(0) == null) 
        {
            return;
        }
        
        FlightOffer.FlightOption flightSegmentGo = (FlightOffer.FlightOption) flightInfo.journeys.get(0).getOptions().get(0);
        
		if (flightSegmentGo.segments != null 
		    && flightSegmentGo.segments.get(0) != null)
		{
		    int idxLastLeg = flightSegmentGo.segments.size() - 1;
		    if (flightSegmentGo.segments.get(idxLastLeg) != null) {
		    }
		}
		
		if (!"0".equals(flightSegmentGo.stateFlag)) {
		}
		
		String MOUDLE_STOP = "经停";
		// 是否需要显示停留信息，默认false
		boolean haveStopGO = false;    
		StringBuilder builderGO = null;
		List<FlightOffer.FlightSegment> arrayGO = flightSegmentGo.segments;
		for (int i = 0; arrayGO != null && i < arrayGO.size(); i++) {
			FlightOffer.FlightSegment legGOLocal = arrayGO.get(i);
			// Only legs with a positive stop count take part. The builder starts with the
			// two-character label 经停, so the length test below adds a comma only once a city
			// follows the label: cities A then B give 经停A,B.
			if (legGOLocal != null && legGOLocal.stop > 0) {
				haveStopGO = true;
				if( builderGO == null ){
					builderGO = new StringBuilder(MOUDLE_STOP);
				}
				List<FlightOffer.StopOver> listGO = legGOLocal.stopOvers;
				for (int j = 0; listGO != null && j < listGO.size(); j++) {
					FlightOffer.StopOver itemStop = listGO.get(j);
					String airlineStop = "";
					if (itemStop != null) {
						airlineStop = itemStop.getCityNameCn();
					}
					
					if( !TextUtils.isEmpty(airlineStop) ){
						if( builderGO.length() >= 3 ){// 第一个停机场之前的不处理。
							builderGO.append(',');
						}
						builderGO.append( airlineStop );
					}
				}
			}
		}
		
		if( haveStopGO && builderGO.length() > 0 ){
		}
		
        FlightOffer.FlightOption flightSegmentBack = null;
		String depDateGo = "";
		if (!FlightDetailData2.isSingleTrip()) 
		{
			// The size check runs first so get(1) is never called on a one-journey list. Because
			// this return comes before any row is built, a round trip without a usable second
			// journey leaves both containers untouched.
			if (flightInfo.journeys.size() < 2 || flightInfo.journeys.get(1) == null || flightInfo.journeys.get(1).getOptions() == null || flightInfo.journeys.get(1).getOptions().get(0) == null) {
				return;
			}
			flightSegmentBack = (FlightOffer.FlightOption) flightInfo.journeys.get(1).getOptions().get(0);
			depDateGo = flightSegmentBack.getDurationShow();
			
			if (!"0".equals(flightSegmentBack.stateFlag)) {
			}

			// 是否需要显示停留信息，默认false
			boolean haveStopBK = false;    
			StringBuilder builderBK = null;
			List<FlightOffer.FlightSegment> arrayBK = flightSegmentBack.segments;
			for (int i = 0; arrayBK != null && i < arrayBK.size(); i++) {
				FlightOffer.FlightSegment legBKLocal = arrayBK.get(i);
				if (legBKLocal != null && legBKLocal.stop > 0) {
					haveStopBK = true;
					if( builderBK == null ){
						builderBK = new StringBuilder(MOUDLE_STOP);
					}
					List<FlightOffer.StopOver> listBK = legBKLocal.stopOvers;
					for (int j = 0; listBK != null && j < listBK.size(); j++) {
						FlightOffer.StopOver itemStop = listBK.get(j);
						String airlineStop = "";
						if (itemStop != null) {
							airlineStop = itemStop.getCityNameCn();
						}
						if( !TextUtils.isEmpty(airlineStop) ){
							if( builderBK.length() >= 3 ){// 第一个停机场之前的不处理。
								builderBK.append(',');
							}
							builderBK.append( airlineStop );
						}
					}
				}
			}
			
			if( haveStopBK && builderBK.length() > 0 ){
			}
		}

		List<FlightOffer.FlightSegment> array = flightSegmentGo.segments;
		String itemCode = "";

		// flightSegmentBack is read here only after the round-trip test, so on a single trip its
		// null value is never dereferenced.
		if ("0".equals(flightSegmentGo.stateFlag) && !FlightDetailData2.isSingleTrip() && !"0".equals(flightSegmentBack.stateFlag)) {
		}

		// Clearing first means a second call replaces the rows instead of appending to them.
		goTopContainer.removeAllViews();
		
		// 上一条航班的到达日期，判断距离上一个航班到达需要时间
		String flightDateLast = "";
		for (int i = 0; i < array.size(); i++) {
			FlightOffer.FlightSegment leg = array.get(i);
			View itemView = LinearLayout.inflate(this, R.layout.flight_fly_detail_top_item_int, null);

			SimpleDraweeView airlineCompanyLogo = (SimpleDraweeView) itemView.findViewById(R.id.flight_company_logo);
			TextView airline = (TextView)itemView.findViewById(R.id.detail_airline);
			TextView flightno = (TextView)itemView.findViewById(R.id.detail_flightno);
			TextView plane = (TextView) itemView.findViewById(R.id.detail_plane);
			TextView deptime = (TextView) itemView.findViewById(R.id.detail_deptime);
			TextView arrtime = (TextView) itemView.findViewById(R.id.detail_arrtime);

			TextView depAirdrome = (TextView) itemView.findViewById(R.id.detail_depAirdrome);
			TextView arrAirdrome = (TextView) itemView.findViewById(R.id.detail_arrAirdrome);
			
			TextView stop_place = (TextView)itemView.findViewById(R.id.stop_place);
			TextView spend_time = (TextView)itemView.findViewById(R.id.spend_time);
			
			TextView depDateT = (TextView)itemView.findViewById(R.id.detail_depDate); // 出发日期
			TextView spendPlace = (TextView)itemView.findViewById(R.id.spend_place);
			TextView spendTimeAll = (TextView)itemView.findViewById(R.id.spend_time_all);
			TextView tvStopLabel = (TextView) itemView.findViewById(R.id.tv_stop_label);
			
			SimpleDraweeView ivSplit = (SimpleDraweeView) itemView.findViewById(R.id.iv_flight_detail_spilt);
			
			TextView tvOneDayMoreDep = (TextView)itemView.findViewById(R.id.tv_onedaymore_dep);
			TextView tvOneDayMoreArr = (TextView)itemView.findViewById(R.id.tv_onedaymore_arr);
			
			depDateT.setText(DateUtils2.formatChineseMonthDayWeekday(leg.depDate));
			
			String airlineText = "";
			
			airlineText = leg.airLineName;
			
			if( Log.D ){
				Log.d( "IntFlightClassDetailActivity" , "getAirLineName: "+leg.airLineName);
			}
			airline.setText(airlineText);
			
			// 经停机场
			String stopPlaceStr = "";
			
			airlineCompanyLogo.setImageURI(Uri.parse( AirlineLogoUtils.getLogoUrl(leg.airLineName, leg.airLine) ) );
			airlineCompanyLogo.setVisibility(View.VISIBLE);
			// Any value of one or more shows the badge, e.g. a gap of 2 reads +2天; zero or less
			// hides it.
			int deltaDayDep = DateUtils2.getDaysBetweenStrings(flightDateLast, leg.depDate);
			if( deltaDayDep >= 1 ){
				tvOneDayMoreDep.setVisibility(View.VISIBLE);
				tvOneDayMoreDep.setText("+"+deltaDayDep+"天");
			}else{
				tvOneDayMoreDep.setVisibility(View.GONE);
			}
			
			// The same badge logic on the arrival side compares this leg's own departure and
			// arrival dates.
			int deltaDayArr = DateUtils2.getDaysBetweenStrings(leg.depDate, leg.arrDate);
			if( deltaDayArr >= 1 ){
				tvOneDayMoreArr.setVisibility(View.VISIBLE);
				tvOneDayMoreArr.setText("+"+deltaDayArr+"天");
			}else{
				tvOneDayMoreArr.setVisibility(View.GONE);
			}
			
			if( Log.D ){
				Log.d( "IntFlightClassDetailActivity" , "deltaDayDep: "+deltaDayDep+", deltaDayArr: "+deltaDayArr);
			}
			
			// Must be updated after both comparisons so the next leg measures from this leg's
			// arrival.
			flightDateLast = leg.arrDate;
			
			// Airline code and flight number are joined with no separator, e.g. CA and 981 give
			// CA981.
			itemCode = leg.airLine + leg.airFlightNo;
			flightno.setText(itemCode);
			plane.setText(leg.plane);
			deptime.setText(leg.depTime);
			// Airport name and terminal are concatenated directly, with no space between them.
			depAirdrome.setText(leg.depAirportName + leg.termdep);
			stopPlaceStr = leg.depCityName;
			stop_place.setText(stopPlaceStr);
			arrtime.setText(leg.arrTime);
			arrAirdrome.setText(leg.arrAirportName + leg.termarr);
			spend_time.setText(leg.duration);
			// Every row shows the whole option's total duration, not the leg's own time, which
			// goes to spend_time above.
			spendTimeAll.setText(flightSegmentGo.getDurationShow());// 耗时
			
			// With several legs the first leg enlarges its departure text, the last leg enlarges
			// its arrival text and middle legs stay small, and the split line image shows an up,
			// down or middle segment. A single leg enlarges both ends and uses the full line.
			if( array.size() > 1 )
			{
				if( i == 0 ) // 第一个Leg，箭头向上
				{
					deptime.setTextSize(18f);
					arrtime.setTextSize(14f);
					depAirdrome.setTextSize(16f);
					arrAirdrome.setTextSize(14f);
					ivSplit.setImageResource(R.drawable.flight_transfer_line_up);
				}
				else if( i == array.size() - 1 ) // 最后一个Leg，箭头向下
				{
					deptime.setTextSize(14f);
					arrtime.setTextSize(18f);
					depAirdrome.setTextSize(14f);
					arrAirdrome.setTextSize(16f);
					ivSplit.setImageResource(R.drawable.flight_transfer_line_down);
				}
				else
				{
					deptime.setTextSize(14f);
					arrtime.setTextSize(14f);
					depAirdrome.setTextSize(14f);
					arrAirdrome.setTextSize(14f);
					ivSplit.setImageResource(R.drawable.flight_transfer_line_middle);
				}
			}
			else
			{
				deptime.setTextSize(18f);
				arrtime.setTextSize(18f);
				depAirdrome.setTextSize(16f);
				arrAirdrome.setTextSize(16f);
				ivSplit.setImageResource(R.drawable.flight_transfer_line_full);	
			}
			
			// Stop cities are joined with commas and empty or null entries are skipped, so cities
			// A, empty and B give A,B. Legs without stops clear the text and hide the label, but
			// spendPlace keeps its visibility.
			if (leg.stop > 0) {
				tvStopLabel.setVisibility(View.VISIBLE);
				StringBuilder stopName = new StringBuilder();
				List<FlightOffer.StopOver> list = leg.stopOvers;
				for (int j = 0; list != null && j < list.size(); j++) {
					FlightOffer.StopOver item = list.get(j);
					String stopAirport = "";
					if (item != null) {
						stopAirport = item.getCityNameCn();
					}
					if( !TextUtils.isEmpty(stopAirport) ){
						if( stopName.length() > 0 ){// 第一个停机场之前的不处理。
							stopName.append(',');
						}
						stopName.append( stopAirport );
					}
				}
				
				spendPlace.setText(stopName.toString());
				spendPlace.setVisibility(View.VISIBLE);
			} else {
				spendPlace.setText("");
				tvStopLabel.setVisibility(View.GONE);
			}
			
			// 第一个Leg显示航司信息，其余显示中转停留时间
			LinearLayout LayoutDetailForFirst = (LinearLayout)itemView.findViewById( R.id.int_flight_detail_more_middle );
			LinearLayout LayoutDetailForLast = (LinearLayout)itemView.findViewById( R.id.detail_airline_flightno );
			// The first leg shows the airline and flight number block; each later leg shows the
			// layover block with its stay time instead.
			if( i == 0 ){
				LayoutDetailForFirst.setVisibility(View.GONE);
				LayoutDetailForLast.setVisibility(View.VISIBLE);
			}else{
				LayoutDetailForLast.setVisibility(View.GONE);
				LayoutDetailForFirst.setVisibility(View.VISIBLE);	
				
				TextView timeGo = (TextView)itemView.findViewById( R.id.int_flight_middle_turn_time );
				// The Chinese hour and minute units are shortened, so 2小时30分 becomes 停留2h30m.
				String goTime = "停留" + leg.stayTime.replaceAll("小时", "h").replaceAll("分", "m");
				timeGo.setText(goTime);
			}
			
			ImageView imageFlight = (ImageView)itemView.findViewById(R.id.detail_type);
			// On single trips the outbound rows use the date icon. On round trips the first
			// outbound row gets the outbound icon and later rows get the connection icon.
			if( FlightDetailData2.isSingleTrip() ){
				imageFlight.setImageResource(R.drawable.flight_tickets_date_icon);
			}else{
				imageFlight.setVisibility(View.VISIBLE);
				if (i == 0) {
					imageFlight.setImageResource(R.drawable.int_flight_noti_icon_go);
					
				} else {
					imageFlight.setImageResource(R.drawable.flight_noti_icon_turn);
				} 
			}

			// Outbound rows are added with full width and wrap-content height; the return rows
			// below are added with the container's default layout params.
			goTopContainer.addView(itemView , new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));
		}
			
		backTopContainer.removeAllViews();

		// 获取返程航班信息
		if (!FlightDetailData2.isSingleTrip()) {
			// flightSegmentBack is set here because a round trip without it returned earlier.
			array = flightSegmentBack.segments;
			
			// 上一条航班的到达日期，判断距离上一个航班到达需要时间
			flightDateLast = "";
			
			for (int i = 0; i < array.size(); i++) {
				FlightOffer.FlightSegment leg = array.get(i);
				View itemView = LinearLayout.inflate(this, R.layout.flight_fly_detail_top_item_int, null);

				SimpleDraweeView airlineCompanyLogo = (SimpleDraweeView) itemView.findViewById(R.id.flight_company_logo);
				TextView airline = (TextView)itemView.findViewById(R.id.detail_airline);
				TextView flightno = (TextView)itemView.findViewById(R.id.detail_flightno);
				TextView plane = (TextView)itemView.findViewById(R.id.detail_plane);
				TextView deptime= (TextView)itemView.findViewById(R.id.detail_deptime);				
				TextView arrtime = (TextView)itemView.findViewById(R.id.detail_arrtime);
				
				TextView depAirdrome = (TextView)itemView.findViewById(R.id.detail_depAirdrome);
				TextView arrAirdrome = (TextView)itemView.findViewById(R.id.detail_arrAirdrome);
				TextView stop_place = (TextView)itemView.findViewById(R.id.stop_place);
				TextView spend_time = (TextView)itemView.findViewById(R.id.spend_time);
				TextView depDateT = (TextView)itemView.findViewById(R.id.detail_depDate); // 出发日期
				TextView spendPlace = (TextView)itemView.findViewById(R.id.spend_place);
				TextView tvStopLabel = (TextView) itemView.findViewById(R.id.tv_stop_label);
				
				SimpleDraweeView ivSplit = (SimpleDraweeView) itemView.findViewById(R.id.iv_flight_detail_spilt);
				
				TextView tvOneDayMoreDep = (TextView)itemView.findViewById(R.id.tv_onedaymore_dep);
				TextView tvOneDayMoreArr = (TextView)itemView.findViewById(R.id.tv_onedaymore_arr);
				
				depDateT.setText(DateUtils2.formatChineseMonthDayWeekday(leg.depDate));// 返程出发日期
				
				TextView spendTimeAll = (TextView)itemView.findViewById(R.id.spend_time_all);
				
				itemCode = leg.airLine + leg.airFlightNo;
				
				String airlineText = "";
				
				airlineText = leg.airLineName;
				
				if( Log.D ){
					Log.d( "IntFlightClassDetailActivity" , "getAirLineName: "+leg.airLineName);
				}
				airline.setText(airlineText);
				
				String logoUrl = AirlineLogoUtils.getLogoUrl(leg.airLineName, leg.airLine);
				// Unlike the outbound rows, a return row hides the logo when no URL is found
				// instead of parsing it.
				if( logoUrl == null ){
					airlineCompanyLogo.setVisibility(View.GONE);
				}else{
					airlineCompanyLogo.setImageURI(Uri.parse(logoUrl));
					airlineCompanyLogo.setVisibility(View.VISIBLE);
				}
				
				flightno.setText(itemCode);
				plane.setText(leg.plane);
				deptime.setText(leg.depTime);
				depAirdrome.setText(leg.depAirportName + leg.termdep);
				stop_place.setText(leg.depCityName);
				arrtime.setText(leg.arrTime);
				arrAirdrome.setText(leg.arrAirportName + leg.termarr);
				spend_time.setText(leg.duration);
				spendTimeAll.setText(flightSegmentBack.getDurationShow());// 耗时
				

				if( array.size() > 1 )
				{
					if( i == 0 ) // 第一个Leg，箭头向上
					{
						deptime.setTextSize(18f);
						arrtime.setTextSize(14f);
						depAirdrome.setTextSize(16f);
						arrAirdrome.setTextSize(14f);
						ivSplit.setImageResource(R.drawable.flight_transfer_line_up);
					}
					else if( i == array.size() - 1 ) // 最后一个Leg，箭头向下
					{
						deptime.setTextSize(14f);
						arrtime.setTextSize(18f);
						depAirdrome.setTextSize(14f);
						arrAirdrome.setTextSize(14f);
						ivSplit.setImageResource(R.drawable.flight_transfer_line_down);
					}
					else
					{
						deptime.setTextSize(14f);
						arrtime.setTextSize(14f);
						depAirdrome.setTextSize(14f);
						arrAirdrome.setTextSize(14f);
						ivSplit.setImageResource(R.drawable.flight_transfer_line_middle);
					}
				}
				else
				{
					deptime.setTextSize(18f);
					arrtime.setTextSize(18f);
					depAirdrome.setTextSize(16f);
					arrAirdrome.setTextSize(16f);
					ivSplit.setImageResource(R.drawable.flight_transfer_line_full);
				}
				
				
				int deltaDayDep = DateUtils2.getDaysBetweenStrings(flightDateLast, leg.depDate);
				if( deltaDayDep >= 1 ){
					tvOneDayMoreDep.setVisibility(View.VISIBLE);
					tvOneDayMoreDep.setText("+"+deltaDayDep+"天");
				}else{
					tvOneDayMoreDep.setVisibility(View.GONE);
				}
				
				int deltaDayArr = DateUtils2.getDaysBetweenStrings(leg.depDate, leg.arrDate);
				if( deltaDayArr >= 1 ){
					tvOneDayMoreArr.setVisibility(View.VISIBLE);
					tvOneDayMoreArr.setText("+"+deltaDayArr+"天");
				}else{
					tvOneDayMoreArr.setVisibility(View.GONE);
				}
				
				if( Log.D ){
					Log.d( "IntFlightClassDetailActivity" , "deltaDayDep2: "+deltaDayDep+", deltaDayArr2: "+deltaDayArr);
				}
				
				flightDateLast = leg.arrDate;

				if (leg.stop > 0) {
					tvStopLabel.setVisibility(View.VISIBLE);
					StringBuilder stopName = new StringBuilder();
					List<FlightOffer.StopOver> list = leg.stopOvers;
					for (int j = 0; list != null && j < list.size(); j++) {
						FlightOffer.StopOver item = list.get(j);
						String airline2 = "";
						if (item != null) {
							airline2 = item.getCityNameCn();
						}
						if( !TextUtils.isEmpty(airline2) ){
							if( stopName.length() > 0 ){// 第一个停机场之前的不处理。
								stopName.append(',');
							}
							stopName.append( airline2 );
						}
					}
					
					spendPlace.setText(stopName.toString());
					spendPlace.setVisibility(View.VISIBLE);
				} else {
					spendPlace.setText("");
					tvStopLabel.setVisibility(View.GONE);
				}
				
				// 第一个Leg显示航司信息，其余显示中转停留时间
				LinearLayout LayoutDetailForFirst = (LinearLayout)itemView.findViewById( R.id.int_flight_detail_more_middle );
				LinearLayout LayoutDetailForLast = (LinearLayout)itemView.findViewById( R.id.detail_airline_flightno );
				if( i == 0 ){
					LayoutDetailForFirst.setVisibility(View.GONE);
					LayoutDetailForLast.setVisibility(View.VISIBLE);
				}else{
					LayoutDetailForLast.setVisibility(View.GONE);
					LayoutDetailForFirst.setVisibility(View.VISIBLE);
					
					TextView backTime = (TextView)itemView.findViewById( R.id.int_flight_middle_turn_time );
					
					// The return layover text uses stayTime as received, without the hour and
					// minute shortening applied to outbound rows.
					String backTimeStr = "停留"+leg.stayTime;
					
					backTime.setText(backTimeStr);
				}
				
				ImageView imageFlight = (ImageView)itemView.findViewById(R.id.detail_type);
				// The return loop runs only on round trips, so in practice the first return row
				// gets the return icon and later rows get the connection icon.
				if( FlightDetailData2.isSingleTrip() ){
					imageFlight.setVisibility(View.GONE);
				}else{
					imageFlight.setVisibility(View.VISIBLE);
					if (i == 0) {
						imageFlight.setImageResource(R.drawable.int_flight_noti_icon_back);
					} else {
						imageFlight.setImageResource(R.drawable.flight_noti_icon_turn);
					}
				}
				
				backTopContainer.addView(itemView);
			}
		}

	}

	/**
	 * Binds the title, back arrow, empty state, retry button and both leg containers. The title
	 * arrow is one-way or two-way depending on the trip type.
	 */
	private void initViews() 
	{
		backArrow = (ImageView) findViewById(R.id.back_arrow_icon);
        backArrow.setOnClickListener(this);
        
		titleFrom = (TextView) findViewById(R.id.title_from);
		titleTo = (TextView) findViewById(R.id.title_to);
		titleArrow = (SimpleDraweeView) findViewById(R.id.iv_flight_title_arrow);
		titleFrom.setText(FlightDetailData2.getDepartCity());
		titleTo.setText(FlightDetailData2.getArriveCity());
		
		if(FlightDetailData2.isSingleTrip())
		{
			titleArrow.setImageResource(R.drawable.flight_title_arrow_go);
		}
		else
		{
			titleArrow.setImageResource(R.drawable.flight_title_arrow_goback);
		}
		
		mainScrollView = (ScrollView) findViewById(R.id.main_scroll_view);
		// Kept hidden from the start so the empty view and retry button own the screen until
		// showEmptyState(false) runs.
		mainScrollView.setVisibility(View.GONE);
		
		emptyView = findViewById(R.id.empty_info);
		emptyText = (TextView) findViewById(R.id.empty_text);
		retryButton = (Button) findViewById(R.id.flight_retry);
		retryButton.setOnClickListener(this);
		
		goTopContainer = (LinearLayout) findViewById(R.id.int_flight_detail_more_top);
		backTopContainer = (LinearLayout) findViewById(R.id.int_flight_detail_more_top2);
		
		// INVISIBLE keeps the divider lines' space in the layout while hiding them.
		findViewById(R.id.line_sp_h).setVisibility(View.INVISIBLE);
		findViewById(R.id.line_sp_h2).setVisibility(View.INVISIBLE);
	}
    
	@Override
	public void onClick(View v) 
	{
		// Only the retry button and the back arrow are registered with this listener in initViews;
		// other ids fall through to default.
		switch (v.getId()) 
		{
		    // Retry re-sends the same search built from FlightDetailData2.
		    case R.id.flight_retry:
		        requestFlightList("getIntFlightList", FlightDetailData2.getSearchParam().toJson() );
		        break;
		    case R.id.back_arrow_icon:
		        finish();
		        break;
		default:
			break;
		}
	}
	
	    @Override
    protected void onActivityResult( int requestCode , int resultCode , Intent data ){
        super.onActivityResult(requestCode, resultCode, data);

        // Both the switch and the inner test require request code 10011, and the next page opens
        // only with RESULT_OK; any other result does nothing.
        switch( requestCode ){
        case 10011:
            if( requestCode == 10011 && resultCode == RESULT_OK ){
                // The fill-order page is named by class until it compiles.
                Intent intent = new Intent().setClassName(this, "com.weltetia.common.jdtravel.IntFlightDetailActivity");
                startActivity( intent );
            }
            break;
         default:
             break;
        }
    } 

	/**
	 * requestFlightList turns clickability off on each send; nothing in this class turns it back
	 * on.
	 */
	final void setRetryClickable(boolean value) {
		retryButton.setClickable(value);
	}

	/**
	 * Builds a request for the travel host with the given function id and JSON body. It makes a
	 * single attempt with 40-second read and connect timeouts and does not notify the user itself.
	 */
	private void requestFlightList(String listID , JSONObject detail){
	    HttpSetting httpSetting = new HttpSetting();
		String host = Configuration.getJDTravelHost();
		httpSetting.setHost(host);
	    httpSetting.setFunctionId(listID);
	    httpSetting.setJsonParams( detail );
	    httpSetting.setNotifyUser(false);
		httpSetting.setAttempts(1);
		httpSetting.setReadTimeout(40000);
		httpSetting.setConnectTimeout(40000);
		if (noLoadingEffect) {
			httpSetting.setEffect(0);
		} else {
			httpSetting.setEffect(1);
		}
		// The result goes to a new FlightClassDetailListener holding this activity, so a retry
		// creates a fresh listener for each request.
		httpSetting.setListener(new FlightClassDetailListener(this));
	    // The request runs on the activity's async pool, so this method returns before any answer
	    // arrives.
	    getHttpGroupaAsynPool().add( httpSetting );
	    
	    // 请求发出后，重试按钮设为不可点击
	    setRetryClickable(false);
	}
	
	/**
	 * 切换空页面与内容的显示
	 */
	final void showEmptyState(boolean value) {
		// true shows the empty view and retry button and hides the content; false does the
		// reverse. emptyText is set visible in both branches.
		if (value) {
			emptyView.setVisibility(View.VISIBLE);
			emptyText.setVisibility(View.VISIBLE);
			retryButton.setVisibility(View.VISIBLE);
			mainScrollView.setVisibility(View.GONE);
		} else {
			emptyView.setVisibility(View.GONE);
			emptyText.setVisibility(View.VISIBLE);
			retryButton.setVisibility(View.GONE);
			mainScrollView.setVisibility(View.VISIBLE);
		}
	}
	
}
