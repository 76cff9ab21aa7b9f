/*
 * Shows the flight search results for one leg of a trip, either the outbound "go" leg or the
 * return leg, and lets the user re-search by day, sort, filter and open a flight. onCreate reads
 * the intent, sets up the process-wide FlightDetailData, builds the views and the list adapter,
 * fills searchParams and sends the first asynchronous list request, whose response goes to
 * FlightListResponseListener. Changing the date (previous day, next day or the calendar) mutates
 * searchParams, clears the list, calls refreshData to resend and then resets sort and filter. The
 * filter popup gathers the choices from four FilterAdapters into filterStore and re-filters the
 * adapter in applyFilter. FlightDetailData, FlightFilterSort and the FilterParam singleton are
 * shared state, and onDestroy resets all three.
 */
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
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.Interpolator.AccelerateDecelerateInterpolator;
import com.weltetia.common.jdtravel.adapter.FilterAdapter;
import com.weltetia.common.jdtravel.adapter.FlightListAdapter;
import com.weltetia.common.jdtravel.bean.FlightNotice;
import com.weltetia.common.jdtravel.flight.FilterParam;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.FlightFilter;
import com.weltetia.common.jdtravel.flight.FlightInfo;
import com.weltetia.common.jdtravel.flight.FlightSearchParam;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.jdtravel.util.FlightFilterSort;
import com.weltetia.common.jdtravel.util.TravelRuntime;
import com.weltetia.common.model.calendar.CalendarActivity;
import com.weltetia.common.ui.DialogController;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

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

    JSONObjectProxy pendingParams = null;
    private final int mPageSize = 100;// 机票列表每页的数据条目大小，默认100
    private final int mPage = 1; // 机票列表第几页号
    /**
     * One searchParams object is filled once in fillRequestParams. After that, date changes and
     * refreshes mutate it in place, and it is serialized again on each call.
     */
    final FlightSearchParam searchParams = new FlightSearchParam();
    /**
     * When true, requestFlightList sends effect 0 instead of 1. refreshData sets it back to false
     * before each reload.
     */
    boolean useLocalCache = false;
    private List<Object> dataList = new ArrayList<Object>();

    private boolean isGoFlight = true; // TRUE--为去程 FALSE--为返程

    /**
     * Raw intent extras. Bundle.getString returns null for a missing key, so these can be null as
     * well as empty; fillRequestParams checks them with TextUtils.isEmpty, which accepts both.
     */
    private String depCity = "";
    private String arrCity = "";

    /**
     * A non-empty depDate from the intent takes priority over the dates stored in
     * FlightDetailData, and it is parsed with the pattern yyyy-MM-dd.
     */
    private String depDate = "";
    private String arrDate = "";

    /**
     * Holds -1 until onCreate reads the colour resources. initViews uses both colours to colour
     * the filter tabs, so the resources must be read before initViews runs.
     */
    private int redColor = -1;
    private int grayColor = -1;

    /**
     * Visible only for one-way trips; initViews sets this once.
     */
    private RelativeLayout topTabLayout;

    /**
     * The three selected-flight TextViews below are assigned only on the return leg, so they stay
     * null on the go leg.
     */
    private LinearLayout selectedClassLayout;
    private TextView selectedDateText;
    private TextView selectedTimeText;
    private TextView selectedFlightText;
    TextView flightsInfoText;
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

    /**
     * Focusable popup for the filter panel. Its content view takes key events, and its dismiss
     * listener restores the window alpha.
     */
    PopupWindow filterPopup;
    /**
     * Can be null. resetFilters and applyFilter both check it before use.
     */
    FilterParam filterStore;
    FlightFilter filterState;
    int pendingCount = 0;
    /**
     * Each of the four adapters is null-checked before every use in resetFilters and applyFilter.
     */
    FilterAdapter timeFilterAdapter;
    FilterAdapter airlineFilterAdapter;
    FilterAdapter planeStyleFilterAdapter;
    FilterAdapter airportFilterAdapter;
    ListView filterAirportList;
    ListView filterDeptimeList;
    ListView filterPlanestyleList;
    ListView filterAirlineList;
    View   filterScrollView;
    Button   airportRadio;
    Button   deptimeRadio;
    Button   planeStyleRadio;
    Button   airlineRadio;
    private LinearLayout   filterAirportLayout;
    private LinearLayout   filterDeptimeLayout;
    private LinearLayout   filterPlanestyleLayout;
    private LinearLayout   filterAirlineLayout;
    private Button   filterCancelButton;
    private Button   filterOkButton;
    Button   filterResetButton;
    
    /**
     * The progress bar's maximum is set to 90 in initViews. Each load animates it from 0 to 30, so
     * the first step fills one third.
     */
    ProgressBar progressBar;
    /**
     * Replaced by a new animator on every startProgressAnimation call.
     */
    private ValueAnimator scrollAnimator;
    
    private LinearLayout screeningLayout;
    View snapToTopView;
    FlightListAdapter resultAdapter;
    ListView mList;

    /**
     * Cleared after the first focus gain, so the initial progress popup opens once. It opens here
     * rather than in onCreate because PopupWindow.showAtLocation needs the activity window to be
     * attached.
     */
    private boolean firstFocus = true;
    /**
     * Set to true by every refreshData call.
     */
    boolean needRefresh = true;
    /**
     * Set to true when a flight row opens the detail screen. Set to false by refreshData and by
     * opening the calendar.
     */
    boolean returnedFromDetail = false;

    /**
     * Created non-focusable, so the activity keeps input focus while the popup is shown.
     */
    PopupWindow progressWindow;
    
    // 监听筛选的变化
    private final android.view.View.OnClickListener filterClickListener = new FilterButtonClickListener(this);
    final FilterAdapter.OnDataChangedListener filterSelectListener = new FilterChangeListener(this);
    
    /**
     * Sets up a fresh search screen. The order of the calls at the end matters: initViews must
     * come before setupAdapters, which needs mList and footerView, and before fillRequestParams,
     * which writes to the title views and the date header.
     */
    @SuppressWarnings("deprecation")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_list_activity);
        setPageId("AirTicket_SearchResult");
        Log.d("FlightListActivity", "onCreate it is savedInstanceState = " + savedInstanceState);
        // A restored instance is never rebuilt here. It reopens FlightSearchActivity with
        // CLEAR_TOP and the "com.360buy:clearTopFlag" extra, then finishes. The return skips all
        // view and searchParams setup, so no fields below are touched on this path.
        if (savedInstanceState != null) { 
            Intent intent = new Intent(FlightListActivity.this, FlightSearchActivity.class);
            intent.putExtra("com.360buy:clearTopFlag", true);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
          return;
        }

        // isGoFlight starts true and is assigned only inside this branch. So when there are no
        // extras, the else-if below is always taken and FlightDetailData is reset the same way as
        // on a go-leg search.
        if(getIntent()!=null && getIntent().getExtras()!=null) {
            Bundle bundle = getIntent().getExtras();  
            isGoFlight = bundle.getBoolean("FLIGHT_GO", true);
            // A go-leg search starts a new booking, so FlightDetailData is cleared and set up again.
            // A return-leg search must keep the go leg's state, because fillRequestParams reads
            // the go flight, key and data from it.
            if(isGoFlight)
            {
                FlightDetailData.clearAll();
                FlightDetailData.init();
            }
            
            depCity = bundle.getString("depCity");
            arrCity = bundle.getString("arrCity");
            
            depDate = bundle.getString("depDate");
            arrDate = bundle.getString("arrDate");
            
            // Parsed only by exact text comparison below. No boolean conversion is done.
            String single = bundle.getString("single");

            // The one-way/round-trip mode only changes when "single" is exactly "true" or "false".
            // Null, empty or any other text leaves the previous FlightDetailData value.
            if(!TextUtils.isEmpty(single))
            {
                if("true".equals(single))
                {
                    FlightDetailData.setOneWay(true);
                }
                else if("false".equals(single))
                {
                    FlightDetailData.setOneWay(false);
                }
            }
            // Stores false under this preference key through the helper inherited from MyActivity.
            putBooleanToPreference("flight_search_is_int", false);
        }
        else if(isGoFlight)
        {
            FlightDetailData.clearAll();
            FlightDetailData.init();
        }
        
        // The colours are read here because initViews, called next, colours the filter tab text
        // with them.
        Resources res = getResources();
        grayColor = res.getColor(R.color.flight_general_gray);
        redColor = res.getColor(R.color.flight_general_red);

        initViews();
 
        setupAdapters();
        
        fillRequestParams();
            
        // The request is sent before any progress UI appears. onWindowFocusChanged shows the
        // progress popup once the window is attached.
        requestFlightList("getFlightListNew", searchParams.buildRequestParams());
    }

    /**
     * true hides the list and shows the empty/retry area with retry enabled, and also disables the
     * sort and filter tabs. false does the reverse. This only changes what is visible; no request
     * is sent.
     */
    final void setLoadingState(boolean  loading) {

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
     * Shows the "filter matched nothing" text in the empty area and hides both the list and the
     * retry button. The false branch does not change the retry button's visibility.
     */
    public void setEmptyState(boolean showEmpty) {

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

    /**
     * Fills searchParams with the cities, dates and paging for the current leg, and mirrors them
     * into the title bar and FlightDetailData. On the return leg, the dates are also swapped:
     * date1 is the return date, because that is the day this leg flies.
     */
    private void fillRequestParams() {
        Calendar selectedDate1 = null;
        Calendar selectedDate2 = null;
        String tip = "";

        if(isGoFlight)
        {
            // An empty city from the intent falls back to the value stored in FlightDetailData. A
            // non-empty one replaces that stored value, so the labels below always show the stored
            // city.
            if(TextUtils.isEmpty(depCity))
            {
                searchParams.depCity = FlightDetailData.getDepartCity();
            }
            else
            {
                searchParams.depCity = depCity; // 如果不为空则保存下来
                FlightDetailData.setDepartCity(depCity);
            }
            if(TextUtils.isEmpty(arrCity))
            {
                searchParams.arrCity = FlightDetailData.getArriveCity();
            }
            else
            {
                searchParams.arrCity = arrCity;
                FlightDetailData.setArriveCity(arrCity);
            }
            tip = "去程：";
            fromCityText.setText(FlightDetailData.getDepartCity());

            toCityText.setText(FlightDetailData.getArriveCity());
            selectedDate1 = FlightDetailData.getDepartDate();
            selectedDate2 = FlightDetailData.getReturnDate();
        }
        else
        {
            // The return leg flies back from the go leg's arrival city.
            searchParams.depCity = FlightDetailData.getArriveCity();
            searchParams.arrCity = FlightDetailData.getDepartCity();

            tip = "返程：";
            fromCityText.setText(FlightDetailData.getArriveCity());

            toCityText.setText(FlightDetailData.getDepartCity());
            selectedDate1 = FlightDetailData.getReturnDate();
            selectedDate2 =  FlightDetailData.getDepartDate();
        }

        // For one-way trips the "去程："/"返程：" label is hidden, since there is only one leg.
        if (FlightDetailData.isOneWay()) {

            titleTypeText.setVisibility(View.GONE);
        } else {
        
            titleTypeText.setVisibility(View.VISIBLE);
            titleTypeText.setText(tip);
        }

        // With no date in the intent, the stored FlightDetailData dates are used. A missing
        // departure date, or a missing second date on a round trip, ends the activity.
        if(TextUtils.isEmpty(depDate))
        {
            if (null == selectedDate1) {
                Log.d("FlightListActivity", "getIntentParams Calendar is null,finish()!");
                finish();
                return;
            }

            // Dates go to the server as yyyy-MM-dd strings; the header gets the Date object
            // itself.
            String selectedDate1Str = DateUtils2.formatDate(selectedDate1.getTime(), "yyyy-MM-dd");
            updateDateHeader(selectedDate1.getTime());
            searchParams.depDate = selectedDate1Str;
            // A one-way search leaves searchParams.arrDate untouched.
            if (!FlightDetailData.isOneWay()) {
                if (null == selectedDate2) {
                    Log.d("FlightListActivity", "getIntentParams Calendar is null,finish()!");
                    finish();
                    return;
                }

                String selectedDate2Str = DateUtils2.formatDate(selectedDate2.getTime(), "yyyy-MM-dd");

                searchParams.arrDate = selectedDate2Str;
            }
        }
        else
        {
            // With a date from the intent, a parse failure is only logged. The header is not
            // updated, but the raw string still goes into searchParams.depDate.
            try {
                Date date = DateUtils2.parseDateWithPattern(depDate, "yyyy-MM-dd");
                FlightDetailData.setDepartDateFromDate(date);
                updateDateHeader(date);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            searchParams.depDate = depDate;
            if (!FlightDetailData.isOneWay()) {

                try {
                    Date date = DateUtils2.parseDateWithPattern(arrDate, "yyyy-MM-dd");
                    Calendar returnDate = Calendar.getInstance();
                    returnDate.setTime(date);
                    FlightDetailData.setReturnDate(returnDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                searchParams.arrDate = arrDate;
            }
        }
   

        // Always page 1 with 100 results per page, from the constants above.
        searchParams.pageNo = mPage;
        searchParams.pageSize = mPageSize;
        JSONObjectProxy sort = new JSONObjectProxy();

        try {
            sort.put("departureName", searchParams.depCity);
            sort.put("arrivalName", searchParams.arrCity);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds one HttpSetting for the travel host: the named function, the JSON body, no
     * user-facing error notification, a single attempt and 30000 ms (30 s) each for the read and
     * connect timeouts. Adding it to the async pool returns at once, and the result arrives later
     * in FlightListResponseListener, which holds this activity.
     */
    final void requestFlightList(String function, JSONObject requestProxy) {
        HttpSetting setting = new HttpSetting();
        setting.setHost(Configuration.getJDTravelHost());
        setting.setFunctionId(function);
        setting.setJsonParams(requestProxy);
        setting.setNotifyUser(false);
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
        setting.setListener(new FlightListResponseListener(this));
        getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Setting enabled to false blocks the price sort, the time sort and the filter entry together
     * while results are not shown.
     */
    private void setTabsEnabled(boolean enabled) {

        sortPriceLayout.setEnabled(enabled);
        sortFlyLayout.setEnabled(enabled);

        screeningLayout.setEnabled(enabled);
    }

    /**
     * initViews added the footer before this setAdapter call; older ListView versions require
     * footers to be added before an adapter is set. The footer is then removed, so the list starts
     * without it.
     */
    private void setupAdapters() {
        resultAdapter = new FlightListAdapter(this);
        mList.setAdapter(resultAdapter);
        mList.removeFooterView(footerView);
    }

    /**
     * Looks up every view, wires the click listeners, builds the filter and progress popups, and
     * leaves the controls unclickable until a load finishes.
     */
    @SuppressWarnings("deprecation")
    private void initViews() {

        topTabLayout = (RelativeLayout)findViewById(R.id.top_tab_layout);

        if (FlightDetailData.isOneWay()) {
            topTabLayout.setVisibility(View.VISIBLE);
        } else {
            topTabLayout.setVisibility(View.GONE);
        }

        selectedClassLayout = (LinearLayout)findViewById(R.id.selected_class_layout);

        // The return leg shows the chosen go flight. This needs FlightDetailData to already hold it.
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
            
            // FlightDetailData must already hold the go flight here; its departure date and time
            // are formatted for the summary row.
            FlightInfo flight = FlightDetailData.getDepartFlight();
            selectedDateText.setText(DateUtils2.formatMonthDayWeekday(flight.depDate));

            selectedTimeText.setText(DateUtils2.formatTime(flight.depTime) + 
                        FlightDetailData.getDepartCity() + "-" + FlightDetailData.getArriveCity());
            selectedFlightText.setText(flight.airwaysCn
                + flight.flightNo );
        }

        flyIconView = (ImageView)findViewById(R.id.fly_icon);
        priceIconView = (ImageView)findViewById(R.id.price_icon);

        sortTimeText = (TextView)findViewById(R.id.bottom_fly);
        sortPriceText = (TextView)findViewById(R.id.bottom_dynamic);
        backArrowView = (ImageView)findViewById(R.id.back_arrow_icon);

        backArrowView.setOnClickListener(this);
        lowPriceView = findViewById(R.id.low_history_price);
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

        // A cache colour hint of 0 turns off the ListView scroll-cache background, so the list
        // background shows through while scrolling.
        mList = (ListView)findViewById(R.id.fly_search_list);
        mList.setOnItemClickListener(this);
        mList.setCacheColorHint(0);
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        footerView = inflater.inflate(R.layout.flight_list_footer, null, false);
        // The footer is added as not selectable, so it cannot be the focused row. Clicks on it
        // still reach onItemClick, which checks the position.
        mList.addFooterView(footerView, null, false);
        TextView tips = (TextView)footerView.findViewById(R.id.flight_list_footer_tip);
        tips.setText(FlightNotice.getFooterTip());

        lowPriceView.setOnClickListener(this);
        nextDayLayout.setOnClickListener(this);
        beforeDayLayout.setOnClickListener(this);

        // The popup is focusable (the last argument is true), so it gets the back key through
        // MenuKeyListener. It also has a background drawable, which older PopupWindow versions
        // need for outside touches to dismiss it.
        View layout = getLayoutInflater().inflate(R.layout.filter_window_layout, null);

        filterPopup = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        filterPopup.setTouchable(true);
        filterPopup.setOutsideTouchable(true);
        filterPopup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        filterPopup.setAnimationStyle(R.style.flight_filter_anim_bottombar);
        filterPopup.getContentView().setFocusableInTouchMode(true);
        filterPopup.getContentView().setFocusable(true);
        // 监听返回键
        filterPopup.getContentView().setOnKeyListener(new MenuKeyListener(this));

        filterPopup.setOnDismissListener(new DismissListener());
        filterAirportList = (ListView)layout.findViewById(R.id.filter_airport_list);
        filterAirlineList = (ListView)layout.findViewById(R.id.filter_airline_list);
        filterDeptimeList = (ListView)layout.findViewById(R.id.filter_deptime_list);
        filterPlanestyleList = (ListView) layout.findViewById(R.id.filter_planestyle_list);
        filterScrollView = layout.findViewById(R.id.filter_scroll_view);
        airportRadio = (Button)layout.findViewById(R.id.filter_radio_airport);
        deptimeRadio = (Button)layout.findViewById(R.id.filter_radio_deptime);
        planeStyleRadio = (Button) layout.findViewById(R.id.filter_radio_planestyle);
        airlineRadio = (Button) layout.findViewById(R.id.filter_radio_airline);
        filterAirportLayout = (LinearLayout)layout.findViewById(R.id.ll_filter_radio_airport);
        filterDeptimeLayout = (LinearLayout)layout.findViewById(R.id.ll_filter_radio_deptime);
        filterPlanestyleLayout = (LinearLayout) layout.findViewById(R.id.ll_filter_radio_planestyle);
        filterAirlineLayout = (LinearLayout)layout.findViewById(R.id.ll_filter_radio_airline);
        // This initial look, with the airport tab white and red and the others grey, matches what
        // selectFilterTab(R.id.filter_radio_airport) produces, except that no list visibility is
        // set here.
        airportRadio.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset));

        airportRadio.setBackgroundColor(Color.parseColor("#ffffff"));
        deptimeRadio.setBackgroundColor(Color.parseColor("#f0f2f5"));
        planeStyleRadio.setBackgroundColor(Color.parseColor("#f0f2f5"));
        airlineRadio.setBackgroundColor(Color.parseColor("#f0f2f5"));

        filterAirportLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        filterDeptimeLayout.setBackgroundResource(R.drawable.flight_filter_btn_normal);
        filterPlanestyleLayout.setBackgroundResource(R.drawable.flight_filter_btn_normal);
        filterAirlineLayout.setBackgroundResource(R.drawable.flight_filter_btn_normal);

        airportRadio.setOnClickListener(filterClickListener);
        deptimeRadio.setOnClickListener(filterClickListener);
        planeStyleRadio.setOnClickListener(filterClickListener);
        airlineRadio.setOnClickListener(filterClickListener);

        airportRadio.setTextColor(redColor);// 机场红色
        deptimeRadio.setTextColor(grayColor);
        planeStyleRadio.setTextColor(grayColor);
        airlineRadio.setTextColor(grayColor);

        filterCancelButton = (Button)layout.findViewById(R.id.filter_cancel_btn);
        filterOkButton = (Button)layout.findViewById(R.id.filter_ok_btn);
        filterResetButton = (Button)layout.findViewById(R.id.filter_reset_btn);
        filterCancelButton.setOnClickListener(filterClickListener);
        filterOkButton.setOnClickListener(filterClickListener);
        filterResetButton.setOnClickListener(filterClickListener);

        // The reset button stays disabled until applyFilter finds at least one category with a
        // restriction.
        filterResetButton.setEnabled(false);
        filterResetButton.setBackgroundResource(R.drawable.flight_filter_butn_disable);

        // sortFlyLayout was marked selected above, so the time label shows the current order and
        // the price label shows the plain title "价格".
        refreshSortLabels();

        snapToTopView = findViewById(R.id.snap_to_top);
        snapToTopView.setOnClickListener(new ScrollToTopClickListener(this));
        mList.setOnScrollListener(new ListScrollListener(this));
        
        View progressLay = getLayoutInflater().inflate(R.layout.flight_progress_window_layout, null);

        // The bar is looked up in the activity layout, not in progressLay. Hiding it does not
        // affect the popup's own content.
        progressBar = (ProgressBar)findViewById(R.id.progressBar2);
        progressBar.setMax(90);
        progressWindow = new PopupWindow(progressLay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        progressWindow.setAnimationStyle(R.style.flight_filter_anim_bottombar);
        // 55 dp is converted to pixels. For example, a density of 2.0 gives 110 px, and the cast
        // drops any fraction.
        progressWindow.setHeight((int)dpToPx(this, 55));
        // Date, sort, filter and retry controls stay unclickable until setProgressVisible or
        // onItemClick turns them back on.
        setControlsClickable(false);
    }

    /**
     * Multiplies dp by the display density. For example, 55 dp at a density of 1.5 gives 82.5.
     */
    private static float dpToPx(Context context, float dp) {
      return context.getResources().getDisplayMetrics().density * dp;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown resets the process-wide state: FlightDetailData is released, the FilterParam
        // singleton is reset, and both sort orders go back to defaults. Any exception is
        // swallowed so destroy cannot crash.
        try {

           FlightDetailData.clearAll();
            FilterParam.getInstance().reset();
            // Default orders are price "asc" and time "desc". refreshSortLabels reads these.
            FlightFilterSort.setPriceOrder("asc");
            FlightFilterSort.setTimeOrder("desc");
            // An open PopupWindow left behind when the activity is destroyed causes a
            // leaked-window error, so it is dismissed here.
            if (progressWindow != null && progressWindow.isShowing()) {
                progressWindow.dismiss();
            }
            if(resultAdapter!=null)
            {
                resultAdapter.release();
                resultAdapter = null;
            }
           
        } catch (Exception e) {

        }
    }

    /**
     * Turns the header date, the previous/next day buttons, the calendar entry, both sort tabs,
     * the filter entry and retry on or off together, so no second search can start while one is
     * loading.
     */
    final void setControlsClickable(boolean clickable) {
        currentDayText.setClickable(clickable);
        beforeDayLayout.setClickable(clickable);
        nextDayLayout.setClickable(clickable);

        lowPriceView.setClickable(clickable);
        sortPriceLayout.setClickable(clickable);
        sortFlyLayout.setClickable(clickable);
        screeningLayout.setClickable(clickable);
        retryButton.setClickable(clickable);
    }

    /**
     * Sets the header text for the date. It then computes two day counts and posts them to
     * UpdateButtonsStateRunnable: ret1 runs from now to the day before the date, and ret2 runs
     * from the date's midnight to six months from now. The day before is found by subtracting
     * 24*60*60*1000 = 86,400,000 ms, which fits in an int.
     */
    private void updateDateHeader(Date date) {

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        String s = DateUtils2.formatMonthDayRelative(calendar);
        currentDayText.setText(s);
        
        Calendar current = Calendar.getInstance();
        // next is cloned before current is changed. clearTime below changes current in place, so
        // next must not share its instance.
        Calendar next = (Calendar) current.clone();
        Date naDay = new Date(date.getTime() - 24 * 60 * 60 * 1000);
        next.setTime(naDay);
         int ret1 = DateUtils2.daysBetween(current, next);
        
        Calendar last = Calendar.getInstance();
        last.add(Calendar.MONTH, 6);
         
        current.setTime(date);
        // current is reused for the date itself and set to midnight, while last keeps the current
        // time of day six months ahead.
        int ret2 = DateUtils2.daysBetween(clearTime(current), last);
        post(new UpdateButtonsStateRunnable(this, ret1, ret2));
    }

    /**
     * Sets the time of day to midnight, so day counts start at the beginning of the day.
     */
    private static Calendar clearTime(Calendar calendar) {
        // Changes the Calendar passed in and returns that same instance; updateDateHeader relies
        // on this when it passes current.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }

    /**
     * Ends a load: the progress popup closes and the controls take the given clickable state.
     */
    static void setProgressVisible(FlightListActivity activity, boolean clickable) {
        // The progress bar is also hidden, and the next startProgressAnimation makes it visible
        // again.
        activity.progressWindow.dismiss();
        activity.progressBar.setVisibility(View.GONE);
        activity.setControlsClickable(clickable);
    }

    /**
     * Filters the new flights with the current rules, then shows their count.
     */
    final void refreshList() {
        // Re-runs the adapter's view refresh, then posts the update of the count text so it runs
        // after the refresh.
        resultAdapter.refreshView();
        post(new UpdateCountTextRunnable(this));
    }

    final void refreshData() {
        returnedFromDetail = false;
        // Every refresh drops the local-cache mode and the extra parameter, then resends the
        // current searchParams. It also shows the bottom progress popup and animates it to 30 of 90.
        useLocalCache = false;
        needRefresh = true;
        requestFlightList("getFlightListNew", searchParams.buildRequestParams());
        // The popup is anchored to the bottom of current_view. The animation then fills 30 of the
        // bar's 90 steps, one third, over 500 ms.
        progressWindow.showAtLocation((View) findViewById(R.id.current_view), Gravity.BOTTOM, 0, 0);
        startProgressAnimation(0, 30);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Resends the search and hides the empty area. The list is set to INVISIBLE rather
            // than GONE, so it keeps its space but shows nothing until the response arrives.
            case R.id.flight_retry:
                refreshData();
                setLoadingState(false);
                mList.setVisibility(View.INVISIBLE);
                break;
            case R.id.back_arrow_icon:
                finish();
                break;
            // The calendar opens in single-date mode with request code 100, which onActivityResult
            // matches. The stored departure date is preselected in milliseconds when there is one.
            case R.id.calendar_go_day:
            case R.id.low_history_price:
            {
                JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_Calendar", getClass().getSimpleName(), "AirTicket_SearchResult");
                returnedFromDetail = false;
                Intent calendar = new Intent(this, CalendarActivity.class);

                calendar.putExtra("select_mode", "single");

                Calendar date = FlightDetailData.getDepartDate();

                if (date != null) {
                    calendar.putExtra("selected_single_time", date.getTimeInMillis());
                }

                startActivityForResult(calendar, 100);
                break;
            }
            // Re-searches one day earlier. The list is cleared first and the date shifted, then
            // the request is sent, and sort and filter are reset because the old filter choices
            // came from the previous day's results.
            case R.id.befor_day_lay:
                JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_Yesterday", getClass().getSimpleName(), "AirTicket_SearchResult");
                clearList();

                String dateStry = previousDay();
                Log.d("FlightListActivity", "date = " + dateStry);
                searchParams.pageSize = mPageSize;

                refreshData();
                setLoadingState(false);
                // Retry stays disabled while the new day's request is running.
                retryButton.setEnabled(false);


                resetSortAndFilter();

                break;
            case R.id.next_day_lay:
                JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_Tomorrow", getClass().getSimpleName(), "AirTicket_SearchResult");
                clearList();

                String dateStr = nextDay();
                Log.d("FlightListActivity", "afDate = " + dateStr);

                refreshData();
                setLoadingState(false);
                retryButton.setEnabled(false);
                resetSortAndFilter();
                break;
            // The window is dimmed to 0.5 alpha while the filter popup is open. DismissListener
            // brings it back to 1.
            case R.id.screening:
                JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_Screen", getClass().getSimpleName(), "AirTicket_SearchResult");
               
                TravelRuntime.setWindowAlpha(this, 0.5f);
                filterPopup.showAtLocation((View) findViewById(R.id.current_view), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.sort_fly:
                Log.d("FlightListActivity", "sort fly");
                // The adapter gets the opposite of the stored time order, so each tap flips it.
                // For example, a stored "desc" sorts "asc".
                String key = FlightFilterSort.getTimeOrder();
                if ("desc".equals(key)) {

                    JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_TimeRank", getClass().getSimpleName(), "desc", "AirTicket_SearchResult");

                    resultAdapter.sortByTime("asc");

                } else {

                    JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_TimeRank", getClass().getSimpleName(), "asc", "AirTicket_SearchResult");

                    resultAdapter.sortByTime("desc");

                }

                // Selection flags must be set before refreshSortLabels, because it reads isSelected
                // to choose between the order label and the plain title.
                sortFlyLayout.setSelected(true);
                sortPriceLayout.setSelected(false);
                // Jumps back to the first row so the new order is seen from its start.
                mList.setSelection(0);
                refreshSortLabels();
                break;
            case R.id.sort_price:
                Log.d("FlightListActivity", "sort price");
                String key2 = FlightFilterSort.getPriceOrder();
                // Same flip as the time sort. A stored "desc" sorts "asc", and anything else,
                // including null, sorts "desc".
                if ("desc".equals(key2)) {

                    JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_PriceRank", getClass().getSimpleName(), "desc", "AirTicket_SearchResult");
                    resultAdapter.sortByPrice("asc");
                } else {

                    JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_PriceRank", getClass().getSimpleName(), "asc", "AirTicket_SearchResult");
                    resultAdapter.sortByPrice("desc");
                }

                sortPriceLayout.setSelected(true);
                sortFlyLayout.setSelected(false);
                mList.setSelection(0);
                refreshSortLabels();
                break;
            default:
                break;
        }
    }

    /**
     * Sets the labels from FlightFilterSort and then from tab selection. For example, price order
     * "desc" gives "从低到高", but if the price tab is not selected the text is replaced with "价格".
     * The same happens for time with "起飞时间".
     */
    final void refreshSortLabels() {
        // 判断价格的排序状态
        String key2 = FlightFilterSort.getPriceOrder();
        if ("desc".equals(key2)) {
            sortPriceText.setText("从低到高");
        } else {
            sortPriceText.setText("从高到低");
        }

        // 判断飞行时间的排序状态
        String key = FlightFilterSort.getTimeOrder();
        if ("desc".equals(key)) {
            sortTimeText.setText("从早到晚");
        } else {
            sortTimeText.setText("从晚到早");
        }
        if (!sortFlyLayout.isSelected()) {
            sortTimeText.setText("起飞时间");
        }
        if (!sortPriceLayout.isSelected()) {
            sortPriceText.setText("价格");
        }
    }

    /**
     * Moves the departure date back one day, then updates the header, FlightDetailData and the
     * searchParams. If searchParams.depDate cannot be parsed, nothing changes and the old string is
     * returned.
     */
    private String previousDay() {
        try {
            Date str = DateUtils2.parseDateWithPattern(searchParams.depDate, "yyyy-MM-dd");
            // One day is 86,400,000 ms. The shifted date keeps the parsed date's time of day.
            Date af = new Date(str.getTime() - 24 * 60 * 60 * 1000);
            // 更新日期
            updateDateHeader(af);
            FlightDetailData.setDepartDateFromDate(af);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(af);
            String s = DateUtils2.formatMonthDayRelative(calendar);
            currentDayText.setText(s);
            searchParams.depDate = DateUtils2.formatDate(af, "yyyy-MM-dd");

        } catch (ParseException e) {

            e.printStackTrace();
        }
        // If parsing fails, this returns the unchanged string that is already in searchParams.
        return searchParams.depDate;
    }

    /**
     * The same as previousDay but 86,400,000 ms later. On a parse failure nothing changes and the
     * old depDate string is returned.
     */
    private String nextDay() {
        try {
            Date str = DateUtils2.parseDateWithPattern(searchParams.depDate, "yyyy-MM-dd");
            Date af = new Date(str.getTime() + 24 * 60 * 60 * 1000);
            // 更新日期
            updateDateHeader(af);
            FlightDetailData.setDepartDateFromDate(af);
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(af);
            String s = DateUtils2.formatMonthDayRelative(calendar);
            currentDayText.setText(s);
            searchParams.depDate = DateUtils2.formatDate(af, "yyyy-MM-dd");
        } catch (ParseException e) {

            e.printStackTrace();
        }

        return searchParams.depDate;
    }

    /**
     * Stores the tapped flight in FlightDetailData as the depart or return flight, marks it as the
     * only selected row and opens FlightClassDetailActivity for the current leg.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        JDMtaUtils.onClickWithPageId(this, "AirTicket_Query_FlightClick", getClass().getSimpleName(), "国内", "AirTicket_SearchResult");
        Intent intent = new Intent(this, FlightClassDetailActivity.class);
        intent.putExtra("FLIGHT_GO", isGoFlight);
        // 将点击的的航班信息传递过去
        if (position < resultAdapter.getCount()) {//有可能点击footerview
            if (isGoFlight) {

                final FlightInfo flight = resultAdapter.getFlight(position);
                // Only the go leg sets flight.selected; the return flight is stored as it is.
                flight.selected = true;
                FlightDetailData.setDepartFlight(flight);
            } else {

               FlightDetailData.setReturnFlight(resultAdapter.getFlight(position));
            }

            // Clearing before marking leaves exactly one highlighted row, and notifyDataSetChanged
            // redraws it.
            resultAdapter.clearSelection();
            resultAdapter.markSelected(position);
            resultAdapter.notifyDataSetChanged();
        }
        returnedFromDetail = true;
        // The progress UI is closed and the controls are enabled before leaving, so the list is
        // usable on return even if a load was still running.
        progressWindow.dismiss();
        progressBar.setVisibility(View.GONE);
        setControlsClickable(true);
        startActivity(intent);
    }



    /**
     * Handles only request 100 with RESULT_OK, which is the calendar opened from onClick. data
     * must then carry a "pickedDate1" Calendar.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // 日历界面返回请求的处理

        if (resultCode == RESULT_OK && requestCode == 100) {

            clearList();
            Bundle bundle = data.getExtras();
            Calendar pickedDate1 = (Calendar)bundle.getSerializable("pickedDate1");
            // The picked day goes into searchParams as yyyy-MM-dd and into FlightDetailData as a
            // Calendar, and the header is redrawn from it.
            String depDate = DateUtils2.formatDate(pickedDate1.getTime(), "yyyy-MM-dd");
            searchParams.depDate = depDate;
            FlightDetailData.setDepartDate(pickedDate1);
            updateDateHeader(pickedDate1.getTime());
            searchParams.pageSize = mPageSize;

            // The order matches the day buttons: clear, set the date, resend, then reset sort and
            // filter.
            refreshData();
            resetSortAndFilter();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    // 确定对话框
    static void showConfirmDialog(FlightListActivity activity, String pnString, String nString, String msgString) {

        // 初始化确定，取消按钮
        DialogController control = new ConfirmDialogClickListener(activity);
        // The message and both button labels are set before init(activity), then show() displays
        // the dialog. Clicks are handled by ConfirmDialogClickListener.
        control.setMessage(msgString);
        control.setPositiveButton(pnString);
        control.setNegativeButton(nString);
        control.setCanBack(true);
        control.init(activity);
        control.show();
    }

    // 保存当前Activity数据
    @Override
    protected void onSaveInstanceState(Bundle outState) {

        Bundle savedata = new Bundle();
        savedata.putBoolean("flightGo", isGoFlight);

        savedata.putBoolean("isSingle", FlightDetailData.isOneWay());

        if(isGoFlight)
        {
            savedata.putString("depCity", FlightDetailData.getDepartCity());
            savedata.putString("arrCity", FlightDetailData.getArriveCity());
            savedata.putString("depDate", FlightDetailData.getDepartDateText());
        }
        else
        {
            savedata.putString("depCity", FlightDetailData.getArriveCity());
            savedata.putString("arrCity", FlightDetailData.getDepartCity());
            savedata.putString("depDate", FlightDetailData.getReturnDateText());
        }
        
        outState.putBundle("savedata", savedata);
        super.onSaveInstanceState(outState);
    }

    /**
     * Clears the filter state (filterStore and all four adapters), disables the reset button, and
     * removes the compound drawables from all four tab buttons. It does not deselect
     * screeningLayout; resetSortAndFilter does that.
     */
    final void resetFilters() {
        if (filterStore != null) {

            filterStore.reset();
        }

        if (timeFilterAdapter != null) {
            timeFilterAdapter.resetData();
        }

        if (airlineFilterAdapter != null) {
            airlineFilterAdapter.resetData();
        }

        if (planeStyleFilterAdapter != null) {
            planeStyleFilterAdapter.resetData();
        }
        
        if (airportFilterAdapter != null) {
            airportFilterAdapter.resetData();
        }

        filterResetButton.setEnabled(false);
        filterResetButton.setBackgroundResource(R.drawable.flight_filter_butn_disable);

        airportRadio.setCompoundDrawables(null, null, null, null);

        airlineRadio.setCompoundDrawables(null, null, null, null);

        deptimeRadio.setCompoundDrawables(null, null, null, null);

        planeStyleRadio.setCompoundDrawables(null, null, null, null);
    }

    /**
     * Static entry point so code that holds only the activity can trigger applyFilter.
     */
    static void applyFilters(FlightListActivity activity) {
        activity.applyFilter();
    }

    /**
     * Copies each filter category into filterStore, then re-filters the list. A value containing
     * "不限" means that category is unrestricted; any other value counts as a filter. The mapping
     * is: timeFilterAdapter names 2 go to the arrival-airport rules, names 1 to the
     * departure-airport rules, the airline adapter's values to the departure-time rules, the
     * plane-style names to the plane-style rules, and the airport adapter's names to the airline
     * rules.
     */
    final void applyFilter() {

        // s carries over between steps. When an adapter is null, the previous string is checked
        // and stored again. If timeFilterAdapter is null, the empty start value lacks "不限" and
        // counts as filtered.
        String s = "";
        boolean filtered = false;
        if (timeFilterAdapter != null) {
            s = timeFilterAdapter.getAirportNames(2);
        }

        if (!s.contains("不限")) {
            // 发生了过滤
            filtered = true;
        }

        if (filterStore != null) {

            filterStore.setArrAirPortRules(s);
        }

        if (timeFilterAdapter != null) {
            s = timeFilterAdapter.getAirportNames(1);
        }

        if (!s.contains("不限")) {
            // 发生了过滤
            filtered = true;
        }

        if (filterStore != null) {

            filterStore.setDepAirPortRules(s);
        }

        if (airlineFilterAdapter != null) {
            s = airlineFilterAdapter.getSelectedValues();
        }

        if (!s.contains("不限")) {
            // 发生了过滤
            filtered = true;
        }

        if (filterStore != null) {

            filterStore.setDepTimeRules(s);
        }

        if (planeStyleFilterAdapter != null) {
            s = planeStyleFilterAdapter.getSelectedNames();
        }

        if (!s.contains("不限")) {
            // 发生了过滤
            filtered = true;
        }

        if (filterStore != null) {

            filterStore.setPlaneStyleRules(s);
        }

        if (airportFilterAdapter != null) {
            s = airportFilterAdapter.getSelectedNames();
        }

        if (!s.contains("不限")) {
            // 发生了过滤
            filtered = true;
        }
        if (filterStore != null) {

            filterStore.setAirLineRules(s);
        }
        
        // The filter entry is highlighted and reset is enabled only when at least one category is
        // restricted.
        if (filtered) {
            screeningLayout.setSelected(true);
            filterResetButton.setEnabled(true);
            filterResetButton.setBackgroundResource(R.drawable.flight_filter_reset_selector);
        } else {
            screeningLayout.setSelected(false);
            filterResetButton.setEnabled(false);
            filterResetButton.setBackgroundResource(R.drawable.flight_filter_butn_disable);
        }

        resultAdapter.refreshView();
        // The selection update is posted so it runs after refreshView has rebuilt the adapter
        // contents.
        post(new ApplyFilterSelectionRunnable(this));
    }

    static void onFilterRadioClick(FlightListActivity activity, int itemId) {
        activity.selectFilterTab(itemId);
    }

    /**
     * First sets all four tabs to the unselected grey look with hidden lists, then highlights the
     * tab whose id matches itemId and shows its list. An unknown id leaves all four lists hidden.
     */
    final void selectFilterTab(int itemId) {
        airportRadio.setBackgroundColor(Color.parseColor("#f0f2f5"));
        deptimeRadio.setBackgroundColor(Color.parseColor("#f0f2f5"));
        planeStyleRadio.setBackgroundColor(Color.parseColor("#f0f2f5"));
        airlineRadio.setBackgroundColor(Color.parseColor("#f0f2f5"));

        filterAirportLayout.setBackgroundResource(R.drawable.flight_filter_btn_normal);
        filterDeptimeLayout.setBackgroundResource(R.drawable.flight_filter_btn_normal);
        filterPlanestyleLayout.setBackgroundResource(R.drawable.flight_filter_btn_normal);
        filterAirlineLayout.setBackgroundResource(R.drawable.flight_filter_btn_normal);

        airportRadio.setTextColor(grayColor);
        deptimeRadio.setTextColor(grayColor);
        planeStyleRadio.setTextColor(grayColor);
        airlineRadio.setTextColor(grayColor);
        filterAirportList.setVisibility(View.GONE);
        filterDeptimeList.setVisibility(View.GONE);
        filterPlanestyleList.setVisibility(View.GONE);
        filterAirlineList.setVisibility(View.GONE);

        switch (itemId) {
            case R.id.filter_radio_airport:
                filterAirportLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                airportRadio.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset));
                airportRadio.setTextColor(redColor);// 机场红色
                airportRadio.setBackgroundColor(Color.parseColor("#ffffff"));
                filterAirportList.setVisibility(View.VISIBLE);
                break;
            case R.id.filter_radio_deptime:
                filterDeptimeLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                deptimeRadio.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset));
                deptimeRadio.setTextColor(redColor);// 时间红色
                deptimeRadio.setBackgroundColor(Color.parseColor("#ffffff"));
                filterDeptimeList.setVisibility(View.VISIBLE);
                break;
            case R.id.filter_radio_airline:
                filterAirlineLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                airlineRadio.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset));
                airlineRadio.setTextColor(redColor);// 航空公司红色
                airlineRadio.setBackgroundColor(Color.parseColor("#ffffff"));
                filterAirlineList.setVisibility(View.VISIBLE);
                break;
            case R.id.filter_radio_planestyle:
                filterPlanestyleLayout.setBackgroundColor(Color.parseColor("#ffffff"));
                planeStyleRadio.setCompoundDrawablePadding(getResources().getDimensionPixelOffset(R.dimen.ranklist_red_point_offset));
                planeStyleRadio.setTextColor(redColor);// 飞机类型红色
                planeStyleRadio.setBackgroundColor(Color.parseColor("#ffffff"));
                filterPlanestyleList.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // The relayout is posted with a delay of 10, so it runs after the visibility changes
        // above.
        if (filterScrollView != null) {
            post(new RelayoutListRunnable(this), 10);
        }

    }

    /**
     * Empties the adapter and removes the footer, so no stale rows or footer tip show while the
     * next search loads.
     */
    private void clearList() {
        resultAdapter.clearData();
        resultAdapter.notifyDataSetChanged();
        if (footerView != null) {
            mList.removeFooterView(footerView);
        }
    }

    /**
     * Clears the filters and sets the time order back to "desc" with the time tab selected, so the
     * time label reads "从早到晚". The price order is not reset here.
     */
    private void resetSortAndFilter() {
        resetFilters();
        screeningLayout.setSelected(false);
        FlightFilterSort.setTimeOrder("desc");
        sortFlyLayout.setSelected(true);
        sortPriceLayout.setSelected(false);
        refreshSortLabels();
    }
    
    /**
     * Undoes the 0.5 dimming applied when the filter popup opened, however the popup was closed.
     */
    private class DismissListener implements PopupWindow.OnDismissListener {

        @Override
        public void onDismiss() {
            TravelRuntime.setWindowAlpha(FlightListActivity.this, 1f);
        }
    }

    /**
     * Makes the bar visible and animates from `from` to `to` over 500 ms with an
     * accelerate-decelerate curve. ProgressUpdateListener receives each intermediate value.
     */
    final void startProgressAnimation(int from, int to) {
        
        progressBar.setVisibility(View.VISIBLE);
        scrollAnimator = ValueAnimator.ofInt(from, to);
        scrollAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scrollAnimator.addUpdateListener(new ProgressUpdateListener(this));
        scrollAnimator.setDuration(500);
        scrollAnimator.start();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Runs only on the first focus gain, when the window is attached and the popup can be
        // shown. Later focus changes, such as returning from the detail screen, do not reopen it.
        if (hasFocus && firstFocus) {
            progressWindow.showAtLocation((View) findViewById(R.id.current_view), Gravity.BOTTOM, 0, 0);
            startProgressAnimation(0, 30);
            firstFocus = false;
        }
    }

}
