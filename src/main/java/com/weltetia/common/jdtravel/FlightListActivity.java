package com.weltetia.common.jdtravel;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.Interpolator.AccelerateDecelerateInterpolator;
import com.weltetia.common.jdtravel.bean.FilterCondition;
import com.weltetia.common.jdtravel.bean.FlightInfo;
import com.weltetia.common.jdtravel.bean.FlightListRequest;
import com.weltetia.common.jdtravel.utils.DateUtil;
import com.weltetia.common.jdtravel.utils.PriceSortUtils;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.model.calendar.CalendarActivity;
import com.weltetia.common.ui.DialogController;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * 呈现所有搜索的机票列表
 */
@SuppressLint("NewApi")
public class FlightListActivity extends MyActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    JSONObjectProxy requestProxy = null;
    private final int mPageSize = 100;// 机票列表每页的数据条目大小，默认100
    private final int mPage = 1; // 机票列表第几页号
    /**
     * One request object is filled once in fillRequestParams. After that, date changes and
     * refreshes mutate it in place, and it is serialized again on each call.
     */
    final FlightListRequest request = new FlightListRequest();
    boolean useLocalCache = false;
    private List<Object> dataList = new ArrayList<Object>();

    private boolean isGoFlight = true; // TRUE--为去程 FALSE--为返程

    private String depCity = "";
    private String arrCity = "";

    private String depDate = "";
    private String arrDate = "";

    private int redColor = -1;
    private int grayColor = -1;

    private RelativeLayout topTabLayout;

    private LinearLayout selectedClassLayout;
    private TextView selectedDateText;
    private TextView selectedTimeText;
    private TextView selectedFlightText;
    private TextView flightsInfoText;
    private TextView titleTypeText;
    private TextView fromCityText;
    private TextView toCityText;
    LinearLayout sortFlyLayout;
    LinearLayout sortPriceLayout;
    private ImageView flyIconView;
    private ImageView priceIconView;

    private ImageView backArrowView;
    private View lowPriceView;
    View nextDayLayout;
    private TextView nextDayPriceText;
    View beforeDayLayout;
    View nextDayView;
    View beforeDayView;
    private TextView currentDayText;
    private View emptyInfoView;
    private TextView emptyText;
    private Button retryButton;
    private TextView sortTimeText;
    private TextView sortPriceText;
    View footerView;

    String extraParam = "";

    PopupWindow filterWindow;
    com.weltetia.common.jdtravel.bean.FilterCondition filterCondition;
    com.weltetia.common.jdtravel.bean.FlightFilterInfo filterInfo;
    int pendingCount = 0;
    com.weltetia.common.jdtravel.adapter.FilterAdapter airportFilterAdapter;
    com.weltetia.common.jdtravel.adapter.FilterAdapter deptimeFilterAdapter;
    com.weltetia.common.jdtravel.adapter.FilterAdapter planestyleFilterAdapter;
    com.weltetia.common.jdtravel.adapter.FilterAdapter airlineFilterAdapter;
    ListView filterAirportList;
    ListView filterDeptimeList;
    ListView filterPlanestyleList;
    ListView filterAirlineList;
    View   filterScrollView;
    Button   filterAirportButton;
    Button   filterDeptimeButton;
    Button   filterPlanestyleButton;
    Button   filterAirlineButton;
    private LinearLayout   filterAirportLayout;
    private LinearLayout   filterDeptimeLayout;
    private LinearLayout   filterPlanestyleLayout;
    private LinearLayout   filterAirlineLayout;
    private Button   filterCancelButton;
    private Button   filterOkButton;
    Button   filterResetButton;
    
    ProgressBar progressBar;
    private ValueAnimator scrollAnimator;
    
    private LinearLayout screeningLayout;
    View snapToTopView;
    com.weltetia.common.jdtravel.adapter.FlightListAdapter flightAdapter;
    ListView mList;

    private boolean firstFocus = true;
    boolean needRefresh = true;
    boolean returnedFromDetail = false;

    PopupWindow progressWindow;
    
    // 监听筛选的变化
    private final android.view.View.OnClickListener filterClickListener = new FilterClickListener(this);
    final com.weltetia.common.jdtravel.adapter.FilterAdapter.FilterChangeListener filterChangeListener = new FilterChangeListenerImpl(this);
    
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_list_activity);
        setPageId("AirTicket_SearchResult");
        Log.d("FlightListActivity", "onCreate it is savedInstanceState = " + savedInstanceState);
        // A restored instance is never rebuilt here. It reopens FlightSearchActivity with
        // CLEAR_TOP and the "com.360buy:clearTopFlag" extra, then finishes. The return skips all
        // view and request setup, so no fields below are touched on this path.
        if (savedInstanceState != null) { 
            Intent intent = new Intent(FlightListActivity.this, FlightSearchActivity.class);
            intent.putExtra("com.360buy:clearTopFlag", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
          return;
        }

        if(getIntent()!=null && getIntent().getExtras()!=null) {
            Bundle bundle = getIntent().getExtras();  
            isGoFlight = bundle.getBoolean("FLIGHT_GO", true);
            // A go-leg search starts a new booking, so BoarderHelper is cleared and set up again.
            // A return-leg search must keep the go leg's state, because fillRequestParams reads
            // the go flight, key and data from it.
            if(isGoFlight)
            {
                com.weltetia.common.jdtravel.bean.BoarderHelper.cleanup();
                com.weltetia.common.jdtravel.bean.BoarderHelper.init();
            }
            
            depCity = bundle.getString("depCity");
            arrCity = bundle.getString("arrCity");
            
            depDate = bundle.getString("depDate");
            arrDate = bundle.getString("arrDate");
            
            String single = bundle.getString("single");

            // The one-way/round-trip mode only changes when "single" is exactly "true" or "false".
            // Null, empty or any other text leaves the previous BoarderHelper value.
            if(!TextUtils.isEmpty(single))
            {
                if("true".equals(single))
                {
                    com.weltetia.common.jdtravel.bean.BoarderHelper.setSingle(true);
                }
                else if("false".equals(single))
                {
                    com.weltetia.common.jdtravel.bean.BoarderHelper.setSingle(false);
                }
            }
            putBooleanToPreference("flight_search_is_int", false);
        }
        else if(isGoFlight)
        {
            com.weltetia.common.jdtravel.bean.BoarderHelper.cleanup();
            com.weltetia.common.jdtravel.bean.BoarderHelper.init();
        }
        
        Resources res = getResources();
        grayColor = res.getColor(R.color.flight_general_gray);
        redColor = res.getColor(R.color.flight_general_red);

        initViews();
 
        setupAdapters();
        
        fillRequestParams();
            
        requestFlightList("getFlightListNew", request.toJson());
    }

    /**
     * Loading hides the list, shows the info view and disables the tabs. Passing false reverses
     * all of this.
     */
    final void showLoadingState(boolean  loading) {

        if (loading) {
            setTabsEnabled(false);
            emptyInfoView.setVisibility(View.VISIBLE);
            retryButton.setEnabled(true);

            mList.setVisibility(View.GONE);
        } else {
            setTabsEnabled(true);
            emptyInfoView.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The empty state also hides Retry, because an empty result after filtering is not an error.
     */
    public void showEmptyState(boolean showEmpty) {

        if (showEmpty) {
            emptyInfoView.setVisibility(View.VISIBLE);
            emptyText.setVisibility(View.VISIBLE);
            emptyText.setText(getString(R.string.jdtravel_filter_empty));

            mList.setVisibility(View.GONE);
            retryButton.setVisibility(View.GONE);
        } else {
            emptyInfoView.setVisibility(View.GONE);
            emptyText.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
        }
    }

    private void fillRequestParams() {
        String version = PackageInfoUtil.getVersionName();
        if(!TextUtils.isEmpty(version))
        {
            request.clientVersion = version;
        }
        
        request.extraParam = extraParam;

        String username = "";
        if(LoginUserBase.hasLogin())
        {
            username = LoginUser.getLoginUserName();
        }
        
        if(!TextUtils.isEmpty(username))
        {
            request.userName = username;
        }
        
        Calendar selectedDate1 = null;
        Calendar selectedDate2 = null;
        String tip = "";

        // searchType is "1" for a one-way go leg, "2" for the go leg of a round trip, and "3" for
        // any return leg.
        if(isGoFlight)
        {
            request.goFlightData = "";
            // An empty city from the intent falls back to the value stored in BoarderHelper. A
            // non-empty one replaces that stored value, so the labels below always show the stored
            // city.
            if(TextUtils.isEmpty(depCity))
            {
                request.depCity = com.weltetia.common.jdtravel.bean.BoarderHelper.getGoDepCity();
            }
            else
            {
                request.depCity = depCity; // 如果不为空则保存下来
                com.weltetia.common.jdtravel.bean.BoarderHelper.setGoDepCity(depCity);
            }
            if(TextUtils.isEmpty(arrCity))
            {
                request.arrCity = com.weltetia.common.jdtravel.bean.BoarderHelper.getGoArrCity();
            }
            else
            {
                request.arrCity = arrCity;
                com.weltetia.common.jdtravel.bean.BoarderHelper.setGoArrCity(arrCity);
            }
            if(com.weltetia.common.jdtravel.bean.BoarderHelper.isSingle())
            {
                request.searchType = "1";
            }
            else
            {                                       
                request.searchType = "2";
            }
            tip = "去程：";
            fromCityText.setText(com.weltetia.common.jdtravel.bean.BoarderHelper.getGoDepCity());

            toCityText.setText(com.weltetia.common.jdtravel.bean.BoarderHelper.getGoArrCity());
            selectedDate1 = com.weltetia.common.jdtravel.bean.BoarderHelper.getGoCalendar();
            selectedDate2 = com.weltetia.common.jdtravel.bean.BoarderHelper.getReturnCalendar();
        }
        else
        {
            // The return leg sends the chosen code as both selectedCode and relatedCode. It also
            // sends the go flight's key and data so the results can be matched to the go leg.
            if(com.weltetia.common.jdtravel.bean.BoarderHelper.hasSelectedCode())
            {
                request.selectedCode = com.weltetia.common.jdtravel.bean.BoarderHelper.getSelectedCode();
                request.relatedCode = com.weltetia.common.jdtravel.bean.BoarderHelper.getSelectedCode();
            }
            request.goFlightKey = com.weltetia.common.jdtravel.bean.BoarderHelper.getGoFlightKey();
            request.goFlightData = com.weltetia.common.jdtravel.bean.BoarderHelper.getGoFlightData();
            request.depCity = com.weltetia.common.jdtravel.bean.BoarderHelper.getReturnDepCity();
            request.arrCity = com.weltetia.common.jdtravel.bean.BoarderHelper.getReturnArrCity();
            request.searchType = "3";

            tip = "返程：";
            fromCityText.setText(com.weltetia.common.jdtravel.bean.BoarderHelper.getReturnDepCity());

            toCityText.setText(com.weltetia.common.jdtravel.bean.BoarderHelper.getReturnArrCity());
            // For the return leg, the two dates swap roles: selectedDate1 is the return date and
            // selectedDate2 is the go date.
            selectedDate1 = com.weltetia.common.jdtravel.bean.BoarderHelper.getReturnCalendar();
            selectedDate2 =  com.weltetia.common.jdtravel.bean.BoarderHelper.getGoCalendar();
        }

        if (com.weltetia.common.jdtravel.bean.BoarderHelper.isSingle()) {

            titleTypeText.setVisibility(View.GONE);
            request.tripType = "OW";
        } else {
        
            titleTypeText.setVisibility(View.VISIBLE);
            titleTypeText.setText(tip);
            request.tripType = "RT";
        }

        // With no date from the intent, the stored calendars are used. If a needed calendar is
        // null, the screen finishes. finish() only schedules closing, so the return is what stops
        // the remaining fields from being filled.
        if(TextUtils.isEmpty(depDate))
        {
            if (null == selectedDate1) {
                Log.d("FlightListActivity", "getIntentParams Calendar is null,finish()!");
                finish();
                return;
            }

            String selectedDate1Str = DateUtil.format(selectedDate1.getTime(), "yyyy-MM-dd");
            updateDateHeader(selectedDate1.getTime());
            request.depDate = selectedDate1Str;
            if (!com.weltetia.common.jdtravel.bean.BoarderHelper.isSingle()) {
                if (null == selectedDate2) {
                    Log.d("FlightListActivity", "getIntentParams Calendar is null,finish()!");
                    finish();
                    return;
                }

                String selectedDate2Str = DateUtil.format(selectedDate2.getTime(), "yyyy-MM-dd");

                request.returnDate = selectedDate2Str;
            }
        }
        else
        {
            // With a date from the intent, a parse failure is only logged. The header is not
            // updated, but the raw string still goes into request.depDate.
            try {
                Date date = DateUtil.parse(depDate, "yyyy-MM-dd");
                com.weltetia.common.jdtravel.bean.BoarderHelper.setGoDate(date);
                updateDateHeader(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            request.depDate = depDate;
            if (!com.weltetia.common.jdtravel.bean.BoarderHelper.isSingle()) {

                try {
                    Date date = DateUtil.parse(arrDate, "yyyy-MM-dd");
                    com.weltetia.common.jdtravel.bean.BoarderHelper.setReturnDate(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                request.returnDate = arrDate;
            }
        }
   

        // Only one page is ever asked for: page 1 with up to 100 flights.
        request.pageNo = mPage;
        request.pageSize = mPageSize;
        JSONObjectProxy sort = new JSONObjectProxy();

        try {
            sort.put("departureName", request.depCity);
            sort.put("arrivalName", request.arrCity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void requestFlightList(String function, JSONObject requestProxy) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJDTravelHost());
        setting.setFunctionId(function);
        setting.setJsonParams(requestProxy);
        setting.setNotifyUser(false);
        // One attempt only, with 30-second connect and read timeouts. Effect is 0 only while
        // useLocalCache is true; refreshData clears that flag, so every refresh uses 1.
        setting.setAttempts(1);
        setting.setReadTimeout(30000);
        setting.setConnectTimeout(30000);
        if(useLocalCache)
        {
            setting.setEffect(0);
        }
        else
        {
            setting.setEffect(1);
        }
        // The response is handled by FlightResponseListener, which holds this activity.
        setting.setListener(new FlightResponseListener(this));
        getHttpGroupaAsynPool().add(setting);
    }

    private void setTabsEnabled(boolean enabled) {

        sortPriceLayout.setEnabled(enabled);
        sortFlyLayout.setEnabled(enabled);

        screeningLayout.setEnabled(enabled);
    }

    private void setupAdapters() {
        flightAdapter = new com.weltetia.common.jdtravel.adapter.FlightListAdapter(this);
        mList.setAdapter(flightAdapter);
        // The footer was added in initViews only so the adapter gets wrapped. It is removed right
        // away, and clearList removes it again on every date change.
        mList.removeFooterView(footerView);
    }

    @SuppressWarnings("deprecation")
    private void initViews() {

        topTabLayout = (RelativeLayout)findViewById(R.id.top_tab_layout);

        // The top tabs only show for one-way searches.
        if (com.weltetia.common.jdtravel.bean.BoarderHelper.isSingle()) {
            topTabLayout.setVisibility(View.VISIBLE);
        } else {
            topTabLayout.setVisibility(View.GONE);
        }

        selectedClassLayout = (LinearLayout)findViewById(R.id.selected_class_layout);

        // The return leg shows the chosen go flight. This needs BoarderHelper to already hold it.
        if(isGoFlight)
        {
            selectedClassLayout.setVisibility(View.GONE);
        }
        else
        {
            selectedClassLayout.setVisibility(View.VISIBLE);
            selectedDateText = (TextView)findViewById(R.id.selected_class_date);
            selectedTimeText = (TextView)findViewById(R.id.selected_class_time);
            selectedFlightText = (TextView)findViewById(R.id.selected_class_flight);
            
            FlightInfo flight = com.weltetia.common.jdtravel.bean.BoarderHelper.getGoFlight();
            selectedDateText.setText(DateUtil.toDisplayDate(flight.depDate));

            selectedTimeText.setText(DateUtil.toDisplayTime(flight.depTime) + 
                        com.weltetia.common.jdtravel.bean.BoarderHelper.getGoDepCity() + "-" + com.weltetia.common.jdtravel.bean.BoarderHelper.getGoArrCity());
            selectedFlightText.setText(flight.airlineName
                + flight.flightNo );
        }

        flyIconView = (ImageView)findViewById(R.id.fly_icon);
        priceIconView = (ImageView)findViewById(R.id.price_icon);

        sortTimeText = (TextView)findViewById(R.id.bottom_fly);
        sortPriceText = (TextView)findViewById(R.id.bottom_dynamic);
        backArrowView = (ImageView)findViewById(R.id.back_arrow_icon);

        backArrowView.setOnClickListener(this);
        lowPriceView = (View)findViewById(R.id.low_history_price);
        nextDayLayout = findViewById(R.id.next_day_lay);
        nextDayView = findViewById(R.id.next_day);
        nextDayPriceText = (TextView)findViewById(R.id.next_day_price);
        beforeDayLayout = findViewById(R.id.befor_day_lay);
        beforeDayView = findViewById(R.id.befor_day);
        currentDayText = (TextView)findViewById(R.id.current_day);
        flightsInfoText = (TextView)findViewById(R.id.flights_infos);
        emptyInfoView = findViewById(R.id.empty_info);
        emptyText = (TextView)findViewById(R.id.empty_text);
        retryButton = (Button)findViewById(R.id.flight_retry);
        retryButton.setOnClickListener(this);

        titleTypeText = (TextView)findViewById(R.id.title_type);
        fromCityText = (TextView)findViewById(R.id.title_from);
        toCityText = (TextView)findViewById(R.id.title_to);

        screeningLayout = (LinearLayout)findViewById(R.id.screening);
        screeningLayout.setOnClickListener(this);
        sortFlyLayout = (LinearLayout)findViewById(R.id.sort_fly);
        sortFlyLayout.setOnClickListener(this);
        sortFlyLayout.setSelected(true);

        sortPriceLayout = (LinearLayout)findViewById(R.id.sort_price);
        sortPriceLayout.setOnClickListener(this);

        mList = (ListView)findViewById(R.id.fly_search_list);
        mList.setOnItemClickListener(this);
        // A transparent cache hint stops the list background from flashing a solid color while
        // scrolling.
        mList.setCacheColorHint(0);
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.flight_list_footer, null, false);
        // On older Android, addFooterView must be called before setAdapter. Adding the footer here
        // lets setupAdapters wrap the list adapter with footer support. setupAdapters then removes
        // the footer, so this order has to stay: initViews before setupAdapters.
        mList.addFooterView(footerView, null, false);
        TextView tips = (TextView)footerView.findViewById(R.id.flight_list_footer_tip);
        tips.setText(com.weltetia.common.jdtravel.bean.FlightListTips.getFooterTip());

        lowPriceView.setOnClickListener(this);
        nextDayLayout.setOnClickListener(this);
        beforeDayLayout.setOnClickListener(this);

        View layout = getLayoutInflater().inflate(R.layout.filter_window_layout, null);

        filterWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // Focusable, with a background drawable and outside touch, so the popup closes on an
        // outside tap. The content view takes focus so the back key reaches FilterKeyListener.
        filterWindow.setTouchable(true);
        filterWindow.setOutsideTouchable(true);
        filterWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        filterWindow.setAnimationStyle(R.style.flight_filter_anim_bottombar);
        filterWindow.getContentView().setFocusableInTouchMode(true);
        filterWindow.getContentView().setFocusable(true);
        // 监听返回键
        filterWindow.getContentView().setOnKeyListener(new FilterKeyListener(this));

        // The screening click dims the window to 0.5. This listener puts it back to 1 on every
        // dismiss.
        filterWindow.setOnDismissListener(new DismissListener());
        filterAirportList = (ListView)layout.findViewById(R.id.filter_airport_list);
        filterAirlineList = (ListView)layout.findViewById(R.id.filter_airline_list);
        filterDeptimeList = (ListView)layout.findViewById(R.id.filter_deptime_list);
        filterPlanestyleList = (ListView) layout.findViewById(R.id.filter_planestyle_list);
        filterScrollView = layout.findViewById(R.id.filter_scroll_view);
        filterAirportButton = (Button)layout.findViewById(R.id.filter_radio_airport);
        filterDeptimeButton = (Button)layout.findViewById(R.id.filter_radio_deptime);
        filterPlanestyleButton = (Button) layout.findViewById(R.id.filter_radio_planestyle);
        filterAirlineButton = (Button) layout.findViewById(R.id.filter_radio_airline);
        filterAirportLayout = (LinearLayout)layout.findViewById(R.id.ll_filter_radio_airport);
        filterDeptimeLayout = (LinearLayout)layout.findViewById(R.id.ll_filter_radio_deptime);
        filterPlanestyleLayout = (LinearLayout) layout.findViewById(R.id.ll_filter_radio_planestyle);
        filterAirlineLayout = (LinearLayout)layout.findViewById(R.id.ll_filter_radio_airline);
        filterAirportButton.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset));

        filterAirportButton.setBackgroundColor(Color.parseColor("#ffffff"));
        filterDeptimeButton.setBackgroundColor(Color.parseColor("#f0f2f5"));
        filterPlanestyleButton.setBackgroundColor(Color.parseColor("#f0f2f5"));
        filterAirlineButton.setBackgroundColor(Color.parseColor("#f0f2f5"));

        filterAirportLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        filterDeptimeLayout.setBackgroundResource(R.drawable.flight_filter_btn_normal);
        filterPlanestyleLayout.setBackgroundResource(R.drawable.flight_filter_btn_normal);
        filterAirlineLayout.setBackgroundResource(R.drawable.flight_filter_btn_normal);

        filterAirportButton.setOnClickListener(filterClickListener);
        filterDeptimeButton.setOnClickListener(filterClickListener);
        filterPlanestyleButton.setOnClickListener(filterClickListener);
        filterAirlineButton.setOnClickListener(filterClickListener);

        filterAirportButton.setTextColor(redColor);// 机场红色
        filterDeptimeButton.setTextColor(grayColor);
        filterPlanestyleButton.setTextColor(grayColor);
        filterAirlineButton.setTextColor(grayColor);

        filterCancelButton = (Button)layout.findViewById(R.id.filter_cancel_btn);
        filterOkButton = (Button)layout.findViewById(R.id.filter_ok_btn);
        filterResetButton = (Button)layout.findViewById(R.id.filter_reset_btn);
        filterCancelButton.setOnClickListener(filterClickListener);
        filterOkButton.setOnClickListener(filterClickListener);
        filterResetButton.setOnClickListener(filterClickListener);

        filterResetButton.setEnabled(false);
        filterResetButton.setBackgroundResource(R.drawable.flight_filter_butn_disable);

        updateSortText();

        snapToTopView = findViewById(R.id.snap_to_top);
        snapToTopView.setOnClickListener(new SnapToTopListener(this));
        mList.setOnScrollListener(new FlightScrollListener(this));
        
        View progressLay = getLayoutInflater().inflate(R.layout.flight_progress_window_layout, null);

        progressBar = (ProgressBar)findViewById(R.id.progressBar2);
        // The bar's max is 90, so the values passed to startProgressAnimation are steps out of 90.
        progressBar.setMax(90);
        // Not focusable, so the list under the progress popup still gets touches. The height is 55
        // dp, for example 165 px at density 3.0.
        progressWindow = new PopupWindow(progressLay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        progressWindow.setAnimationStyle(R.style.flight_filter_anim_bottombar);
        progressWindow.setHeight((int)dpToPx(this, 55));
        // Controls start locked until a load ends or a flight is opened.
        setViewsClickable(false);
    }

    /**
     * Converts dp to px by the screen density. For example, 55 dp at density 2.0 gives 110.0.
     */
    private static float dpToPx(Context context, float dp) {
      return context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown resets the process-wide state: the booking state is marked, BoarderHelper is
        // released, the FilterCondition singleton is reset, and both sort orders go back to
        // defaults. Any exception is swallowed so destroy cannot crash.
        try {

            if(com.weltetia.common.jdtravel.bean.BoarderHelper.getBookingInfo()!=null)
            {
                com.weltetia.common.jdtravel.bean.BoarderHelper.getBookingInfo().state = "NOD";
            }
           com.weltetia.common.jdtravel.bean.BoarderHelper.release();
            FilterCondition.getInstance().reset();
            // Default orders are price "asc" and time "desc". updateSortText reads these.
            PriceSortUtils.setPriceSortOrder("asc");
            PriceSortUtils.setTimeSortOrder("desc");
            if(flightAdapter!=null)
            {
                flightAdapter.release();
                flightAdapter = null;
            }
           
        } catch (Exception e) {

        }
    }

    final void setViewsClickable(boolean clickable) {
        currentDayText.setClickable(clickable);
        beforeDayLayout.setClickable(clickable);
        nextDayLayout.setClickable(clickable);

        lowPriceView.setClickable(clickable);
        sortPriceLayout.setClickable(clickable);
        sortFlyLayout.setClickable(clickable);
        screeningLayout.setClickable(clickable);
        retryButton.setClickable(clickable);
    }

    private void updateDateHeader(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String s = DateUtil.toDayText(calendar);
        currentDayText.setText(s);
        
        Calendar current = Calendar.getInstance();
        // next is cloned before current is moved to date at the later setTime. So ret1 compares
        // now with the day before date, while ret2 uses current after it was set to date.
        Calendar next = (Calendar) current.clone();
        // 24 * 60 * 60 * 1000 = 86,400,000 ms, which fits in an int, so the product does not
        // overflow. For example, a date of the 10th gives a naDay of the 9th at the same time of
        // day.
        Date naDay = new Date(date.getTime() - 24 * 60 * 60 * 1000);
        next.setTime(naDay);
         int ret1 = DateUtil.daysBetween(current, next);
        
        Calendar last = Calendar.getInstance();
        // last is six months after now. ret2 counts the days from date (time cleared) up to that
        // limit. Both values go to DateHeaderTask on the UI thread.
        last.add(Calendar.MONTH, 6);
         
        current.setTime(date);
        int ret2 = DateUtil.daysBetween(DateUtil.clearTime(current), last);
        post(new DateHeaderTask(this, ret1, ret2));
    }

    final void refreshData() {
        returnedFromDetail = false;
        // Every refresh drops the local-cache mode and the extra parameter, then resends the
        // current request. It also shows the bottom progress popup and animates it to 30 of 90.
        useLocalCache = false;
        request.extraParam = "";
        needRefresh = true;
        requestFlightList("getFlightListNew", request.toJson());
        progressWindow.showAtLocation(findViewById(R.id.current_view), Gravity.BOTTOM, 0, 0);
        startProgressAnimation(0, 30);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.flight_retry:
                refreshData();
                // The list is left invisible rather than gone, so it keeps its space while the
                // data reloads.
                showLoadingState(false);
                mList.setVisibility(View.INVISIBLE);
                break;
            case R.id.back_arrow_icon:
                finish();
                break;
            case R.id.calendar_go_day:
            case R.id.low_history_price:
            {
                JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_Calendar", getClass().getSimpleName(), "AirTicket_SearchResult");
                returnedFromDetail = false;
                Intent calendar = new Intent(this, CalendarActivity.class);

                calendar.putExtra("select_mode", "single");

                Calendar date = com.weltetia.common.jdtravel.bean.BoarderHelper.getGoCalendar();

                if (date != null) {
                    calendar.putExtra("selected_single_time", date.getTimeInMillis());
                }

                // Request code 100 must match the check in onActivityResult.
                startActivityForResult(calendar, 100);
                break;
            }
            // A day change empties the list, shifts the date, and reloads. Retry is disabled while
            // loading. Sorting and filters go back to their defaults because the result set is
            // new.
            case R.id.befor_day_lay:
                JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_Yesterday", getClass().getSimpleName(), "AirTicket_SearchResult");
                clearList();

                String dateStry = previousDay();
                Log.d("FlightListActivity", "date = " + dateStry);
                request.pageSize = mPageSize;

                refreshData();
                showLoadingState(false);
                retryButton.setEnabled(false);


                resetSortAndFilter();

                break;
            case R.id.next_day_lay:
                JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_Tomorrow", getClass().getSimpleName(), "AirTicket_SearchResult");
                clearList();

                String dateStr = nextDay();
                Log.d("FlightListActivity", "afDate = " + dateStr);

                refreshData();
                showLoadingState(false);
                retryButton.setEnabled(false);
                resetSortAndFilter();
                break;
            case R.id.screening:
                JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_Screen", getClass().getSimpleName(), "AirTicket_SearchResult");
               
                com.weltetia.common.jdtravel.utils.WindowUtil.backgroundAlpha(this, 0.5f);
                filterWindow.showAtLocation(findViewById(R.id.current_view), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.sort_fly:
                Log.d("FlightListActivity", "sort fly");
                String key = PriceSortUtils.getTimeSortOrder();
                // A stored "desc" order switches to "asc", and anything else switches to "desc".
                // The tracking event logs the order before the switch.
                if ("desc".equals(key)) {

                    JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_TimeRank", getClass().getSimpleName(), "desc", "AirTicket_SearchResult");

                    flightAdapter.sortByTime("asc");

                } else {

                    JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_TimeRank", getClass().getSimpleName(), "asc", "AirTicket_SearchResult");

                    flightAdapter.sortByTime("desc");

                }

                // Selection flags must be set before updateSortText, because it reads isSelected
                // to choose between the order label and the plain title.
                sortFlyLayout.setSelected(true);
                sortPriceLayout.setSelected(false);
                mList.setSelection(0);
                updateSortText();
                break;
            case R.id.sort_price:
                Log.d("FlightListActivity", "sort price");
                String key2 = PriceSortUtils.getPriceSortOrder();
                if ("desc".equals(key2)) {

                    JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_PriceRank", getClass().getSimpleName(), "desc", "AirTicket_SearchResult");
                    flightAdapter.sortByPrice("asc");
                } else {

                    JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_PriceRank", getClass().getSimpleName(), "asc", "AirTicket_SearchResult");
                    flightAdapter.sortByPrice("desc");
                }

                sortPriceLayout.setSelected(true);
                sortFlyLayout.setSelected(false);
                mList.setSelection(0);
                updateSortText();
                break;
            default:
                break;
        }
    }

    final void updateSortText() {
        // 判断价格的排序状态
        String key2 = PriceSortUtils.getPriceSortOrder();
        if ("desc".equals(key2)) {
            sortPriceText.setText("从低到高");
        } else {
            sortPriceText.setText("从高到低");
        }

        // 判断飞行时间的排序状态
        String key = PriceSortUtils.getTimeSortOrder();
        if ("desc".equals(key)) {
            sortTimeText.setText("从早到晚");
        } else {
            sortTimeText.setText("从晚到早");
        }
        // The tab that is not selected always shows its plain title, whatever order is stored.
        if (!sortFlyLayout.isSelected()) {
            sortTimeText.setText("起飞时间");
        }
        if (!sortPriceLayout.isSelected()) {
            sortPriceText.setText("价格");
        }
    }

    /**
     * Moves the departure date back one day, then updates the header, BoarderHelper and the
     * request. If request.depDate cannot be parsed, nothing changes and the old string is
     * returned.
     */
    private String previousDay() {
        try {
            Date str = DateUtil.parse(request.depDate, "yyyy-MM-dd");
            Date af = new Date(str.getTime() - 24 * 60 * 60 * 1000);
            // 更新日期
            updateDateHeader(af);
            com.weltetia.common.jdtravel.bean.BoarderHelper.setGoDate(af);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(af);
            String s = DateUtil.toDayText(calendar);
            currentDayText.setText(s);
            request.depDate = DateUtil.format(af, "yyyy-MM-dd");

        } catch (ParseException e) {

            e.printStackTrace();
        }
        return request.depDate;
    }

    /**
     * Same as previousDay, but one day forward.
     */
    private String nextDay() {
        try {
            Date str = DateUtil.parse(request.depDate, "yyyy-MM-dd");
            Date af = new Date(str.getTime() + 24 * 60 * 60 * 1000);
            // 更新日期
            updateDateHeader(af);
            com.weltetia.common.jdtravel.bean.BoarderHelper.setGoDate(af);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(af);
            String s = DateUtil.toDayText(calendar);
            currentDayText.setText(s);
            request.depDate = DateUtil.format(af, "yyyy-MM-dd");
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return request.depDate;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_FlightClick", getClass().getSimpleName(), "国内", "AirTicket_SearchResult");
        Intent intent = new Intent(this, FlightClassDetailActivity.class);
        intent.putExtra("FLIGHT_GO", isGoFlight);
        // 将点击的的航班信息传递过去
        if (position < flightAdapter.getCount()) {//有可能点击footerview
            if (isGoFlight) {

                // Only the go flight is flagged as selected on the object itself; the return
                // flight is just stored.
                final FlightInfo flight = flightAdapter.getFlight(position);
                flight.selected = true;
                com.weltetia.common.jdtravel.bean.BoarderHelper.setGoFlight(flight);
            } else {

               com.weltetia.common.jdtravel.bean.BoarderHelper.setReturnFlight(flightAdapter.getFlight(position));
            }

            flightAdapter.clearSelection();
            flightAdapter.markSelected(position);
            flightAdapter.notifyDataSetChanged();
        }
        // Opening the details hides any running progress popup and unlocks the controls, whatever
        // the load state.
        returnedFromDetail = true;
        progressWindow.dismiss();
        progressBar.setVisibility(View.GONE);
        setViewsClickable(true);
        startActivity(intent);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 日历界面返回请求的处理

        if (resultCode == RESULT_OK && requestCode == 100) {

            clearList();
            Bundle bundle = data.getExtras();
            Calendar pickedDate1 = (Calendar)bundle.getSerializable("pickedDate1");
            String depDate = DateUtil.format(pickedDate1.getTime(), "yyyy-MM-dd");
            request.depDate = depDate;
            com.weltetia.common.jdtravel.bean.BoarderHelper.setGoCalendar(pickedDate1);
            updateDateHeader(pickedDate1.getTime());
            request.pageSize = mPageSize;

            refreshData();
            resetSortAndFilter();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // 确定对话框
    final void showConfirmDialog(String pnString, String nString, String msgString) {

        // 初始化确定，取消按钮
        DialogController control = new ConfirmDialogController(this);
        control.setMessage(msgString);
        control.setPositiveButton(pnString);
        control.setNegativeButton(nString);
        control.setCanBack(true);
        control.init(this);
        control.show();
    }

    // 保存当前Activity数据
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        Bundle savedata = new Bundle();
        savedata.putBoolean("flightGo", isGoFlight);

        savedata.putBoolean("isSingle", com.weltetia.common.jdtravel.bean.BoarderHelper.isSingle());

        // Only the cities and date of the leg on screen are saved, with the mode and leg flag,
        // under "savedata".
        if(isGoFlight)
        {
            savedata.putString("depCity", com.weltetia.common.jdtravel.bean.BoarderHelper.getGoDepCity());
            savedata.putString("arrCity", com.weltetia.common.jdtravel.bean.BoarderHelper.getGoArrCity());
            savedata.putString("depDate", com.weltetia.common.jdtravel.bean.BoarderHelper.getGoDateText());
        }
        else
        {
            savedata.putString("depCity", com.weltetia.common.jdtravel.bean.BoarderHelper.getReturnDepCity());
            savedata.putString("arrCity", com.weltetia.common.jdtravel.bean.BoarderHelper.getReturnArrCity());
            savedata.putString("depDate", com.weltetia.common.jdtravel.bean.BoarderHelper.getReturnDateText());
        }
        
        outState.putBundle("savedata", savedata);
        super.onSaveInstanceState(outState);
    }

    final void resetFilter() {
        if (filterCondition != null) {

            filterCondition.reset();
        }

        if (airportFilterAdapter != null) {
            airportFilterAdapter.resetData();
        }

        if (deptimeFilterAdapter != null) {
            deptimeFilterAdapter.resetData();
        }

        if (planestyleFilterAdapter != null) {
            planestyleFilterAdapter.resetData();
        }
        
        if (airlineFilterAdapter != null) {
            airlineFilterAdapter.resetData();
        }

        // Reset stays disabled until applyFilter finds an active filter.
        filterResetButton.setEnabled(false);
        filterResetButton.setBackgroundResource(R.drawable.flight_filter_butn_disable);

        filterAirportButton.setCompoundDrawables(null, null, null, null);

        filterAirlineButton.setCompoundDrawables(null, null, null, null);

        filterDeptimeButton.setCompoundDrawables(null, null, null, null);

        filterPlanestyleButton.setCompoundDrawables(null, null, null, null);
    }

    final void applyFilter() {

        String s = "";
        boolean filtered = false;
        // A dimension counts as filtered unless its selection text contains "不限". For airports,
        // argument 2 gives the arrival airports and 1 the departure airports.
        if (airportFilterAdapter != null) {
            s = airportFilterAdapter.getSelectedAirports(2);
        }

        if (!s.contains("不限")) {
            // 发生了过滤
            filtered = true;
        }

        if (filterCondition != null) {

            filterCondition.setArrAirports(s);
        }

        if (airportFilterAdapter != null) {
            s = airportFilterAdapter.getSelectedAirports(1);
        }

        if (!s.contains("不限")) {
            // 发生了过滤
            filtered = true;
        }

        if (filterCondition != null) {

            filterCondition.setDepAirports(s);
        }

        if (deptimeFilterAdapter != null) {
            s = deptimeFilterAdapter.getSelectedTimes();
        }

        if (!s.contains("不限")) {
            // 发生了过滤
            filtered = true;
        }

        if (filterCondition != null) {

            filterCondition.setDepTimes(s);
        }

        if (planestyleFilterAdapter != null) {
            s = planestyleFilterAdapter.getSelectedNames();
        }

        if (!s.contains("不限")) {
            // 发生了过滤
            filtered = true;
        }

        if (filterCondition != null) {

            filterCondition.setPlaneStyles(s);
        }

        if (airlineFilterAdapter != null) {
            s = airlineFilterAdapter.getSelectedNames();
        }

        if (!s.contains("不限")) {
            // 发生了过滤
            filtered = true;
        }
        if (filterCondition != null) {

            filterCondition.setAirlines(s);
        }
        
        // If any one dimension is filtered, the screening tab is highlighted and Reset is enabled.
        // Otherwise both go back to their idle look.
        if (filtered) {
            screeningLayout.setSelected(true);
            filterResetButton.setEnabled(true);
            filterResetButton.setBackgroundResource(R.drawable.flight_filter_reset_selector);
        } else {
            screeningLayout.setSelected(false);
            filterResetButton.setEnabled(false);
            filterResetButton.setBackgroundResource(R.drawable.flight_filter_butn_disable);
        }

        // The adapter filters first. The post makes the follow-up UI work run after this click has
        // been handled.
        flightAdapter.refreshFilter();
        post(new FilterRefreshTask(this));
    }

    final void selectFilterTab(int itemId) {
        // All four tabs are reset to their idle look, and only the matching one is highlighted
        // again. An unknown id leaves every list hidden.
        filterAirportButton.setBackgroundColor(Color.parseColor("#f0f2f5"));
        filterDeptimeButton.setBackgroundColor(Color.parseColor("#f0f2f5"));
        filterPlanestyleButton.setBackgroundColor(Color.parseColor("#f0f2f5"));
        filterAirlineButton.setBackgroundColor(Color.parseColor("#f0f2f5"));

        filterAirportLayout.setBackgroundResource(R.drawable.flight_filter_btn_normal);
        filterDeptimeLayout.setBackgroundResource(R.drawable.flight_filter_btn_normal);
        filterPlanestyleLayout.setBackgroundResource(R.drawable.flight_filter_btn_normal);
        filterAirlineLayout.setBackgroundResource(R.drawable.flight_filter_btn_normal);

        filterAirportButton.setTextColor(grayColor);
        filterDeptimeButton.setTextColor(grayColor);
        filterPlanestyleButton.setTextColor(grayColor);
        filterAirlineButton.setTextColor(grayColor);
        filterAirportList.setVisibility(View.GONE);
        filterDeptimeList.setVisibility(View.GONE);
        filterPlanestyleList.setVisibility(View.GONE);
        filterAirlineList.setVisibility(View.GONE);

        switch (itemId) {
            case R.id.filter_radio_airport:
                filterAirportLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                filterAirportButton.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset));
                filterAirportButton.setTextColor(redColor);// 机场红色
                filterAirportButton.setBackgroundColor(Color.parseColor("#ffffff"));
                filterAirportList.setVisibility(View.VISIBLE);
                break;
            case R.id.filter_radio_deptime:
                filterDeptimeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                filterDeptimeButton.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset));
                filterDeptimeButton.setTextColor(redColor);// 时间红色
                filterDeptimeButton.setBackgroundColor(Color.parseColor("#ffffff"));
                filterDeptimeList.setVisibility(View.VISIBLE);
                break;
            case R.id.filter_radio_airline:
                filterAirlineLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                filterAirlineButton.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset));
                filterAirlineButton.setTextColor(redColor);// 航空公司红色
                filterAirlineButton.setBackgroundColor(Color.parseColor("#ffffff"));
                filterAirlineList.setVisibility(View.VISIBLE);
                break;
            case R.id.filter_radio_planestyle:
                filterPlanestyleLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                filterPlanestyleButton.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset));
                filterPlanestyleButton.setTextColor(redColor);// 飞机类型红色
                filterPlanestyleButton.setBackgroundColor(Color.parseColor("#ffffff"));
                filterPlanestyleList.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        if (filterScrollView != null) {
            // The scroll adjustment is delayed 10 ms so it runs after the visibility changes take
            // effect.
            post(new FilterScrollTask(this), 10);
        }

    }

    private void clearList() {
        flightAdapter.clearData();
        flightAdapter.notifyDataSetChanged();
        if (footerView != null) {
            mList.removeFooterView(footerView);
        }
    }

    private void resetSortAndFilter() {
        resetFilter();
        screeningLayout.setSelected(false);
        // After a reset, the order is time sort "desc" with the time tab selected, matching the
        // defaults in onDestroy. The price order is left as it was.
        PriceSortUtils.setTimeSortOrder("desc");
        sortFlyLayout.setSelected(true);
        sortPriceLayout.setSelected(false);
        updateSortText();
    }
    
    private class DismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            com.weltetia.common.jdtravel.utils.WindowUtil.backgroundAlpha(FlightListActivity.this, 1f);
        }
    }

    final void startProgressAnimation(int from, int to) {
        
        progressBar.setVisibility(View.VISIBLE);
        // A new animator is made for each call. It runs over 500 ms with ease-in/out. For example,
        // 0 to 30 against a max of 90 fills one third of the bar.
        scrollAnimator = ValueAnimator.ofInt(from, to);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ProgressUpdateListener(this));
        scrollAnimator.setDuration(500);
        scrollAnimator.start();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus && firstFocus) {
            // A popup needs the activity window's token, and showing one before the window is
            // attached fails. That is why the first progress popup waits for the first focus gain
            // instead of running in onCreate. firstFocus makes this happen only once; later loads
            // go through refreshData.
            progressWindow.showAtLocation(findViewById(R.id.current_view), Gravity.BOTTOM, 0, 0);
            startProgressAnimation(0, 30);
            firstFocus = false;
        }
    }

}
