/*
 * Runs the flight search screen: it collects departure and arrival cities, a one-way or round-trip
 * date pair, a seat class and passenger counts, then opens a domestic or an international result
 * list. State is kept in three places that handlers update together: fields of this activity,
 * TravelPreferences keys that survive restarts, and the static setters of FlightDetailData
 * (domestic) and FlightDetailData2 (international). onCreate clears stale preferences after an app
 * version change, restores the form, and starts three asynchronous requests whose listener classes
 * receive this activity. The calendar and city pickers are separate activities started with
 * request codes 100, 101 and 102, and onActivityResult reads their choices back, partly from
 * preferences rather than from the result intent.
 */
package com.weltetia.common.jdtravel;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.common.jdtravel.citylist.TravelPreferences;
import com.weltetia.common.jdtravel.city.FlightCityActivity;
import com.weltetia.common.jdtravel.flight.Banner;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.FlightDetailData2;
import com.weltetia.common.jdtravel.ui.IdSelectDialog;
import com.weltetia.common.jdtravel.ui.TravelTitle;
import com.weltetia.common.jdtravel.util.AirlineLogoUtils;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.jdtravel.util.TravelRuntime;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.model.calendar.CalendarActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.PackageInfoUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.ParseException;
import java.util.Calendar;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles clicks on the main form itself. Popups, the title bar, dialogs and network responses use
 * separate listener classes that are given this activity, which is why several fields and two
 * methods are package-visible and not private.
 */
public class FlightSearchActivity extends MyActivity implements View.OnClickListener {

  private Calendar departDate; // 出发时间
  private Calendar returnDate; // 返回时间
  LinearLayout dynamicContainer;
  View splitView;
  /**
   * Passenger counts are kept as the strings read from "adtNum" and "chdNum". restoreState
   * defaults them to "1" and "0", and the search button passes them to FlightDetailData2 unparsed.
   */
  String adultCount;
  String childCount;

  private RadioButton singleRadio;
  private RadioButton returnRadio;
  private View singleLine;
  private View returnLine;
  private RelativeLayout singleDateLayout;
  private RelativeLayout returnDateLayout;

  /**
   * Display names of the two cities. The search button overwrites them with the text views'
   * contents before it validates.
   */
  private String mFrom = "";
  private String fromPinyin = "";
  private String toCity = "";
  private String toPinyin = "";
  /**
   * City ids from the picker. The search only checks them when either end is international, and
   * they are written only to FlightDetailData2.
   */
  private String fromCode = "";
  private String toCode = "";
  /**
   * International flags for each end. If either one is true the search is international and the
   * passenger row is shown.
   */
  private boolean isIntTo = false;
  private boolean isIntFrom = false;

  FrameLayout bannerContainer;
  CarouselFigureView carousel; // 头部图片轮播
  List<Banner> bannerList;

  private ValueAnimator flipAnimator = null;
  /**
   * Mirrors the "selected" preference: an empty value or "single" means one-way, and any other
   * value means round trip.
   */
  private boolean isSingleTrip = true;
  /**
   * Direction of the next swap-button rotation. Toggling it on each press makes the icon turn
   * 0→180, then 180→0, and so on.
   */
  private boolean cityFlipped = true;
  private TextView goDaySingleTv, goYearSingleTv, goDayTv, goYearTv, returnDayTv, returnYearTv;

  private View calendarLayout, searchBtn;
  private RelativeLayout seatLayout,passengerLayout;
  private ImageView changeCityBtn;
  private View fromLayout, arrivalLayout;
  private TextView fromTv, arrivalTv, fromPinyinTv, arrivalPinyinTv;
  private View citySearchView;
  private TravelTitle titleBar;//自定义标题栏
  private LinearLayout customServiceLayout;

  TextView seatTv,passengerTv;
  // 成人量
  TextView adultCountEt;
  TextView childCountEt;
  /**
   * A new popup is created on each showPassengerPopup, so the count views and buttons below always
   * belong to the popup opened most recently.
   */
  PopupWindow passengerPopup;
  private ImageButton adultReduceBtn;
  private ImageButton adultAddBtn;
  private ImageButton childReduceBtn;
  private ImageButton childAddBtn;
  TextView adultNumTv;
  TextView childNumTv;
  PopupWindow contactPopup;
  // 航班配置：客服电话、是否显示航班动态
  String servicePhone;
  boolean showFlightDynamic;
  /**
   * Seat picker dialog, rebuilt on every tap of the seat row.
   */
  IdSelectDialog optionPicker;

  /**
   * TravelRuntime.init here pairs with TravelRuntime.release in onDestroy. The shared click listeners
   * are created here because their fields are final.
   */
  public FlightSearchActivity() {
    TravelRuntime.init();
    passengerClickListener = new PassengerDialogClickListener(this);
    contactClickListener = new ContactClickListener(this);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The layout must be set before initViews, or every findViewById returns null.
    setContentView(R.layout.flight_fly_search_activity);
    setPageId("AirTicket_InOut");
    // 处理版本号的变化，清空上一版本的Flight缓存资料
    String lastCode = TravelPreferences.getInstance().get("version_code");
    // An empty or different stored version code resets every city, date, trip type and passenger
    // key and then stores the current code. The reset therefore runs only on the first launch
    // after an install or upgrade.
    if (TextUtils.isEmpty(lastCode)
        || !lastCode.equals(String.valueOf(PackageInfoUtil.getVersionCode()))) {
      TravelPreferences.getInstance().set("from", "");
      TravelPreferences.getInstance().set("fromPinyin", "");
      TravelPreferences.getInstance().set("to", "");
      TravelPreferences.getInstance().set("toPinyin", "");
      TravelPreferences.getInstance().set("fromCode", "");
      TravelPreferences.getInstance().set("toCode", "");
      TravelPreferences.getInstance().set("version_code", String.valueOf(PackageInfoUtil.getVersionCode()));
      TravelPreferences.getInstance().set("selected", "");
      TravelPreferences.getInstance().set("dpdate", "");
      TravelPreferences.getInstance().set("dpdate2", "");

      TravelPreferences.getInstance().set("internationalTo", "");
      TravelPreferences.getInstance().set("internationalFrom", "");
      TravelPreferences.getInstance().set("adtNum", "");
      TravelPreferences.getInstance().set("chdNum", "");
      TravelPreferences.getInstance().setBoolean("flight_tab_is_international", false);
    }

    // Both holders are initialised before the trip type and dates are pushed into them here and in
    // onResume.
    FlightDetailData.init();
    FlightDetailData2.init();

    String selectedTab = TravelPreferences.getInstance().get("selected");
    // Example: "" or "single" gives one-way, while "return" (written by the round-trip tab) gives
    // round trip.
    if ("".equals(selectedTab) || "single".equals(selectedTab)) {
      isSingleTrip = true;
    } else {
      isSingleTrip = false;
    }

    FlightDetailData.setOneWay(isSingleTrip);
    FlightDetailData2.setSingleTrip(isSingleTrip);

    AirlineLogoUtils.getInstance().fetchLogoUrls();

    // initViews must run before restoreState, because restoreState writes into the text, radio and
    // layout views that initViews looks up.
    initViews();

    // 更新时间
    departDate = Calendar.getInstance();
    // This departure date is temporary. onResume runs after onCreate, and its refreshDates call
    // replaces both dates before they are displayed.
    restoreState();

    // 读取轮播图Banner
    JSONObject param = new JSONObject();
    try {
      // A JSONException is only logged, and the banner request is still sent with whatever params
      // hold.
      param.put("businessType", 35);
    } catch (JSONException e) {
      Log.w("FlightSearchActivity", "error json = " + param);
    }
    requestFlightApi("getBanner", param);

    // 拉取错误列表
    requestErrorTips();

    requestJpConfig();
  }


  @Override
  protected void onResume() {
    super.onResume();

    //日期控件--处理选择后切换页面，出现
    refreshDates();
    goDaySingleTv.setText(DateUtils2.formatMonthDay(departDate));
    goYearSingleTv.setText(DateUtils2.getRelativeDayLabel(departDate));
    goDayTv.setText(DateUtils2.formatMonthDay(departDate));
    goYearTv.setText(DateUtils2.getRelativeDayLabel(departDate));
    returnDayTv.setText(DateUtils2.formatMonthDay(returnDate));
    returnYearTv.setText(DateUtils2.getRelativeDayLabel(returnDate));
    FlightDetailData.setDepartDate(departDate);
    FlightDetailData.setReturnDate(returnDate);
    FlightDetailData.setSelectedDate(departDate);
    FlightDetailData2.setStartDate(departDate);
    FlightDetailData2.setEndDate(returnDate);

    // carousel is nulled in onDestroy, hence the null checks here and in onPause.
    if (carousel!=null) {
      carousel.onResume();
    }
  }

  @Override
  protected void onPause() {
    super.onPause();
    if (carousel!=null) {
      carousel.onPause();
    }
  }

  private void initViews() {
    //自定义机票tab
    customServiceLayout = (LinearLayout)findViewById(R.id.fly_custom_service);
    singleRadio = (RadioButton)findViewById(R.id.radioBtn_single);
    returnRadio = (RadioButton)findViewById(R.id.radioBtn_return);
    singleLine = findViewById(R.id.line_single);
    returnLine = findViewById(R.id.line_return);
    singleDateLayout = (RelativeLayout)findViewById(R.id.single_date_layout);
    returnDateLayout = (RelativeLayout)findViewById(R.id.return_date_layout);

    // These are the one-way defaults. restoreState later switches them when the stored trip type
    // is round trip.
    singleRadio.setChecked(true);
    returnRadio.setChecked(false);
    singleLine.setVisibility(View.VISIBLE);
    returnLine.setVisibility(View.GONE);
    singleDateLayout.setVisibility(View.VISIBLE);
    returnDateLayout.setVisibility(View.GONE);

    //城市查找组件
    changeCityBtn = (ImageView)findViewById(R.id.change_city);
    arrivalTv = (TextView)findViewById(R.id.arrival_tv);
    arrivalPinyinTv = (TextView)findViewById(R.id.arrival_tv_pinyin);
    fromLayout = findViewById(R.id.from_layout);
    arrivalLayout = findViewById(R.id.land_layout);
    fromLayout.setOnClickListener(this);
    arrivalLayout.setOnClickListener(this);
    fromTv = (TextView)findViewById(R.id.from_tv);
    fromPinyinTv = (TextView)findViewById(R.id.from_tv_pinyin);

    //日历组件
    calendarLayout = findViewById(R.id.calendar_layout);

    //查找组件
    searchBtn = findViewById(R.id.fly_search_btn);

    //成人儿童组件
    passengerLayout = (RelativeLayout) findViewById(R.id.passenger_layout);
    passengerTv = (TextView) findViewById(R.id.passenger_tv);

    //舱位组件
    seatLayout = (RelativeLayout)findViewById(R.id.seat_layout);
    seatTv = (TextView)findViewById(R.id.seat_tv);

    //管理bannerLayout
    float viewHeight = getResources().getDimensionPixelSize(R.dimen.jdtravel_banner);

    carousel = new CarouselFigureView(this);
    bannerContainer = (FrameLayout) findViewById(R.id.fly_indicator_banner);
    carousel.init(this, bannerContainer, (int) viewHeight, true, true, 5);
    bannerContainer.addView(carousel);

    //日历组件
    goDaySingleTv = (TextView)findViewById(R.id.calendar_go_day_single);
    goYearSingleTv = (TextView)findViewById(R.id.calendar_go_year_single);
    goDayTv = (TextView)findViewById(R.id.calendar_go_day);
    goYearTv = (TextView)findViewById(R.id.calendar_go_year);
    returnDayTv = (TextView)findViewById(R.id.calendar_return_day);
    returnYearTv = (TextView)findViewById(R.id.calendar_return_year);

    citySearchView = findViewById(R.id.fly_search_city);
    titleBar = (TravelTitle) findViewById(R.id.fly_title);
    // The title bar's clicks go to a helper listener holding this activity, not to onClick.
    titleBar.setOnTitleClickListener(new FlightSearchTitleListener(this));
    splitView = findViewById(R.id.fly_view_splite_v);
    dynamicContainer = (LinearLayout) findViewById(R.id.fly_flight_dynamic);

    // Every clickable row of the form is routed to onClick below, which tells them apart by view
    // id.
    passengerLayout.setOnClickListener(this);
    seatLayout.setOnClickListener(this);
    changeCityBtn.setOnClickListener(this);
    calendarLayout.setOnClickListener(this);
    searchBtn.setOnClickListener(this);
    singleRadio.setOnClickListener(this);
    returnRadio.setOnClickListener(this);
    customServiceLayout.setOnClickListener(this);
  }

  @Override
  protected void onDestroy() {
    Log.d("FlightSearchActivity", "onDestroy....");
    super.onDestroy();
    // Releases what the constructor's TravelRuntime.init set up, then drops the view references so
    // the lifecycle methods skip the carousel.
    TravelRuntime.release();
    bannerContainer = null;
    titleBar = null;
    carousel = null;
  }

  private void showSeatPicker(int type, String[] options, String selected) {
      // The listener receives the type and the option array, so it can map the chosen index back
      // to a label.
      this.optionPicker = new IdSelectDialog(this, new FlightSearchSelectListener(this, type, options), options);
      // With no current seat text, the selection is cleared with clearSelection(99). Otherwise the
      // current text is preselected. Type 101 is the only caller.
      if (TextUtils.isEmpty(selected))
      {
          this.optionPicker.setSelectedId("");
          this.optionPicker.clearSelection(99);
      }
      else
      {
          this.optionPicker.setSelectedId(selected);
      }
      this.optionPicker.show();
  }

  @Override
  public void onClick(View v) {
    // Each case first logs a click event under page id "AirTicket_InOut" and then acts on the
    // view.
    switch (v.getId()) {
      case R.id.fly_custom_service:
        //埋点
        JDMtaUtils.onClickWithPageId(this,"AirTicket_ContactUs",getClass().getSimpleName(),
                "AirTicket_InOut");
        showContactPopup();
        break;
      case R.id.radioBtn_single:
        //埋点
        JDMtaUtils.onClickWithPageId(this,"AirTicket_SwitchTab_One",getClass().getSimpleName(),
            "AirTicket_InOut");
        // Switching tabs updates the radios, underline and date row, and writes the trip type to
        // both holders and to "selected" so the next launch restores it.
        singleRadio.setChecked(true);
        returnRadio.setChecked(false);
        singleLine.setVisibility(View.VISIBLE);
        returnLine.setVisibility(View.GONE);
        singleDateLayout.setVisibility(View.VISIBLE);
        returnDateLayout.setVisibility(View.GONE);
        isSingleTrip = true;
        FlightDetailData.setOneWay(isSingleTrip);
        FlightDetailData2.setSingleTrip(isSingleTrip);
        TravelPreferences.getInstance().set("selected", isSingleTrip ? "single" : "return");
        break;
      case R.id.radioBtn_return:
        //埋点
        JDMtaUtils.onClickWithPageId(this,"AirTicket_SwitchTab_Round",getClass().getSimpleName(),
            "AirTicket_InOut");
        singleRadio.setChecked(false);
        returnRadio.setChecked(true);
        singleLine.setVisibility(View.GONE);
        returnLine.setVisibility(View.VISIBLE);
        singleDateLayout.setVisibility(View.GONE);
        returnDateLayout.setVisibility(View.VISIBLE);
        isSingleTrip = false;
        FlightDetailData.setOneWay(isSingleTrip);
        FlightDetailData2.setSingleTrip(isSingleTrip);
        TravelPreferences.getInstance().set("selected", isSingleTrip ? "single" : "return");
        break;
      case R.id.change_city:
        //埋点
        JDMtaUtils.onClickWithPageId(this,"AirTicket_SwitchTab_CitySwitch",getClass().getSimpleName(),
            "AirTicket_InOut");
        // The rotation uses the current direction before it is toggled. The swap then exchanges
        // the cities in the views, the preferences and the fields.
        rotateView(v, cityFlipped);
        cityFlipped = !cityFlipped;
        swapFromAndTo();
        break;
      case R.id.from_layout:
        //埋点
        JDMtaUtils.onClickWithPageId(this,"AirTicket_SwitchTab_StartCity",getClass().getSimpleName(),
            "AirTicket_InOut");
        // The departure picker gets request code 101 and the current departure international flag
        // under "flight_tab_is_international".
        Intent intent = new Intent(this, FlightCityActivity.class);
        intent.putExtra("flight_tab_is_international", isIntFrom);
        startActivityForResult(intent, 101);
        break;
      case R.id.land_layout:
        //埋点
        JDMtaUtils.onClickWithPageId(this,"AirTicket_SwitchTab_ReachCity",getClass().getSimpleName(),
            "AirTicket_InOut");
        // The arrival picker gets request code 102 and the arrival international flag.
        Intent intent2 = new Intent(this, FlightCityActivity.class);
        intent2.putExtra("flight_tab_is_international", isIntTo);
        startActivityForResult(intent2, 102);
        break;
      case R.id.calendar_layout:
        //埋点
        JDMtaUtils.onClickWithPageId(this,"AirTicket_SwitchTab_Calendar",getClass().getSimpleName(),
            "AirTicket_InOut");
        Intent dateIntent = new Intent(this, CalendarActivity.class);
        // One-way mode sends only the departure time, and range mode sends both times in
        // milliseconds. A null date is simply left out. The result comes back under request code
        // 100.
        dateIntent.putExtra("select_mode", isSingleTrip ? "single" : "range");
        if (isSingleTrip) {
          if (departDate != null) {
            dateIntent.putExtra("selected_single_time", departDate.getTimeInMillis());
          }
        } else {
          if (departDate != null) {
            dateIntent.putExtra("selected_start_time", departDate.getTimeInMillis());
          }
          if (returnDate != null) {
            dateIntent.putExtra("selected_end_time", returnDate.getTimeInMillis());
          }
        }
        startActivityForResult(dateIntent, 100);
        break;
      case R.id.seat_layout:
        String[] options = {"经济舱优先","头等舱"};
        // The current seat text is passed as the selection, so an empty text clears the picker.
        showSeatPicker(101,options,seatTv.getText().toString());
        break;
      case R.id.passenger_layout:
        JDMtaUtils.onClickWithPageId(this,"AirTicket_PassengerType",getClass().getSimpleName(),
                "AirTicket_InOut");
        showPassengerPopup();
        break;
      case R.id.fly_search_btn:
        /* 查询机票的条件
         * 1、出发城市不能为空，不能为未知；2、到达城市不能为空；
         * 3、出发城市和到达城市不能相同
         */

        FlightDetailData2.setAdultNumber(adultCount);
        FlightDetailData2.setChildNumber(childCount);
        // The city names are taken from what is displayed. The international flags are reread from
        // preferences, where the picker and the swap both store them.
        mFrom = fromTv.getText().toString();
        toCity = arrivalTv.getText().toString();
        isIntFrom = Boolean.parseBoolean(TravelPreferences.getInstance().get("internationalFrom"));
        isIntTo = Boolean.parseBoolean(TravelPreferences.getInstance().get("internationalTo"));
        //是否国内查询
        StringBuilder builder=new StringBuilder();
        if (!isIntFrom && !isIntTo) {
          builder.append("国内_");
          if(FlightDetailData.isOneWay()){
            builder.append("单程");

          }else{
            builder.append("往返");

          }
        } else {
          builder.append("国际_");
          if(FlightDetailData2.isSingleTrip()){
            builder.append("单程_");

          }else{
            builder.append("往返_");

          }

          builder.append(FlightDetailData2.getTrackLabel());

        }
        //埋点
        JDMtaUtils.onClickWithPageId(this,"AirTicket_TicketSearch",getClass().getSimpleName(),
            builder
            .toString(),
            "AirTicket_InOut");

        // 更新最新的选择日期
        if (departDate != null) {
          FlightDetailData.setDepartDate(departDate);
          FlightDetailData.setSelectedDate(departDate);
          FlightDetailData2.setStartDate(departDate);
        }

        if (returnDate != null) {
          FlightDetailData.setReturnDate(returnDate);
          FlightDetailData2.setEndDate(returnDate);
        }
        // The "未知" placeholder, set by restoreState when location fails, is checked first. Then
        // come the empty and same-name checks. City codes are compared only for international
        // searches, where names alone are not checked against codes.
        if ("未知".equals(mFrom)) {
          ToastUtils.showToast(this, "输入信息有误,出发城市不能为未知");
          return;
        } else if (TextUtils.isEmpty(mFrom)) {
          ToastUtils.showToast(this, "输入信息有误,出发城市不能为空");
          return;
        } else if (TextUtils.isEmpty(toCity)) {
          ToastUtils.showToast(this, "输入信息有误,到达城市不能为空");
          return;
        } else if (mFrom.equals(toCity)) {
          ToastUtils.showToast(this, "出发城市和到达城市不能相同");
          return;
        } else if (isIntFrom || isIntTo) {
          if (TextUtils.isEmpty(fromCode)) {
            ToastUtils.showToast(this, "输入信息有误,出发城市不能为空");
            return;
          }
          if (TextUtils.isEmpty(toCode)) {
            ToastUtils.showToast(this, "输入信息有误,到达城市不能为空");
            return;
          }
          if (fromCode.equals(toCode)) {
            ToastUtils.showToast(this, "出发城市和到达城市不能相同");
            return;
          }
        }
        // 设置到达和出发城市
        FlightDetailData.setDepartCity(mFrom);
        FlightDetailData.setArriveCity(toCity);
        Log.d("FlightSearchActivity", "mFromCode =" + fromCode + "mToCode =" + toCode);
        FlightDetailData2.setDepartCityCode(fromCode);
        FlightDetailData2.setDepartCity(mFrom);
        FlightDetailData2.setArriveCity(toCity);
        FlightDetailData2.setArriveCityCode(toCode);
        // The search type is recorded under "flight_search_is_int". Domestic searches open
        // FlightListActivity with FLIGHT_GO true, and international ones open
        // IntFlightListActivity.
        if (!(isIntFrom || isIntTo)) {
          putBooleanToPreference("flight_search_is_int", false);
          startActivity(new Intent(this, FlightListActivity.class).putExtra("FLIGHT_GO", true));
        } else {
          putBooleanToPreference("flight_search_is_int", true);
          startActivity(new Intent(this, IntFlightListActivity.class));
        }
        break;
      default:
        break;
    }
  }

  private void rotateView(View v, boolean isNeg) {
    // With isNeg true the view turns 0→180 degrees about Y, and with false it turns 180→0, each
    // over 300 ms with ease-in-out.
    ObjectAnimator oa = ObjectAnimator.ofFloat(v, "rotationY", isNeg ? 0 : 180, isNeg ? 180 : 0);
    // set the duration to this animation
    oa.setDuration(300);
    // set the interpolator(Accelerate first, and then decelerate,AccelerateDecelerate)
    oa.setInterpolator(new AccelerateDecelerateInterpolator());
    // set the repeat mode
    oa.setRepeatMode(ValueAnimator.INFINITE);
    // Start
    oa.start();
  }

  /**
   * 换城市
   */
  private void swapFromAndTo() {
    // Steps run in order: the texts are swapped first; the code and international preferences are
    // written crosswise from the still-unswapped fields; the name preferences are read back from
    // the swapped views; the fields are swapped last. Example: from A (code a, domestic) to B
    // (code b, international) stores fromCode=b, toCode=a, internationalFrom=true,
    // internationalTo=false. The passenger row needs no update, because the OR of the two flags
    // does not change.
    String temp = arrivalTv.getText().toString();
    String tempPinyin = arrivalPinyinTv.getText().toString();
    arrivalTv.setText(fromTv.getText());
    arrivalPinyinTv.setText(fromPinyinTv.getText());
    fromTv.setText(temp);
    fromPinyinTv.setText(tempPinyin);

    TravelPreferences.getInstance().set("fromCode", toCode);
    TravelPreferences.getInstance().set("toCode", fromCode);
    Log.d("FlightSearchActivity",
        "changeCity " + "isInternationalTo = " + isIntTo + " isInternationalFrom ="
            + isIntFrom);
    // swap the boolean
    TravelPreferences.getInstance().set("internationalTo",
        String.valueOf(isIntFrom));
    TravelPreferences.getInstance().set("internationalFrom",
        String.valueOf(isIntTo));
    TravelPreferences.getInstance().set("from", fromTv.getText().toString());
    TravelPreferences.getInstance().set("fromPinyin",
        fromPinyinTv.getText().toString());
    TravelPreferences.getInstance().set("to", arrivalTv.getText().toString());
    TravelPreferences.getInstance().set("toPinyin",
        arrivalPinyinTv.getText().toString());

    // change the variable
    temp = toCity;
    toCity = mFrom;
    mFrom = temp;

    temp = toCode;
    toCode = fromCode;
    fromCode = temp;
    boolean flag = isIntTo;
    isIntTo = isIntFrom;
    isIntFrom = flag;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Cancelled pickers return a code other than RESULT_OK and leave all state untouched.
    if (resultCode == RESULT_OK) {

      // 选择日期
      if (requestCode == 100) {
        // The result extras are read without a null check on the intent.
        this.departDate = (Calendar) data.getExtras().getSerializable("pickedDate1");
        if (departDate != null) {
          Log.d("FlightSearchActivity", "mSelectCalendar is not null");
          goDaySingleTv.setText(DateUtils2.formatMonthDay(this.departDate));
          goYearSingleTv.setText(DateUtils2.getRelativeDayLabel(this.departDate));

          goDayTv.setText(DateUtils2.formatMonthDay(this.departDate));
          goYearTv.setText(DateUtils2.getRelativeDayLabel(this.departDate));
          FlightDetailData.setDepartDate(this.departDate);
          FlightDetailData.setSelectedDate(this.departDate);
          FlightDetailData2.setStartDate(departDate);

          TravelPreferences.getInstance().set("dpdate",
              DateUtils2.formatDate(departDate.getTime(), "yyyy-MM-dd"));

          // A return date earlier than the new departure is replaced with departure plus two days,
          // capped at today plus six months minus one day. Example: today Jan 1 gives a cap of Jun
          // 30; departing Mar 10 gives a return of Mar 12, and departing Jun 29 gives Jun 30
          // instead of Jul 1. The check reads the return date held by FlightDetailData, not the
          // returnDate field.
          if (-1 == DateUtils2.compareDate(FlightDetailData.getReturnDate(), departDate)) {
            // The departure date is cloned so that adding two days does not move departDate
            // itself.
            Calendar temp = (Calendar) departDate.clone();
            Calendar maxCal = Calendar.getInstance();
            maxCal.add(Calendar.MONTH, 6);
            maxCal.add(Calendar.DATE, -1);
            //单程->往返
            Calendar returnCal;
            temp.add(Calendar.DATE, 2);
            if (1 == DateUtils2.compareDate(temp, maxCal)) {
              returnCal = (Calendar) maxCal.clone();
            } else {
              returnCal = (Calendar) temp.clone();
            }
            FlightDetailData.setReturnDate(returnCal);
            FlightDetailData2.setEndDate(returnCal);

            TravelPreferences.getInstance().set("dpdate2",
                DateUtils2.formatDate(returnCal.getTime(), "yyyy-MM-dd"));

            returnDate = returnCal;
            returnDayTv.setText(DateUtils2.formatMonthDay(returnDate));
            returnYearTv.setText(DateUtils2.getRelativeDayLabel(returnDate));
          }

        } else {
          Log.d("FlightSearchActivity", "mSelectCalendar is  null");
        }

        // The return pick is applied after the automatic adjustment above, so an explicit
        // "pickedDate2" replaces any computed return date.
        Calendar rInfo = (Calendar) data.getExtras().getSerializable("pickedDate2");
        if (rInfo != null) {
          returnDate = rInfo;
          returnDayTv.setText(DateUtils2.formatMonthDay(returnDate));
          returnYearTv.setText(DateUtils2.getRelativeDayLabel(returnDate));
          FlightDetailData.setReturnDate(returnDate);
          FlightDetailData2.setEndDate(returnDate);

          TravelPreferences.getInstance().set("dpdate2",
              DateUtils2.formatDate(rInfo.getTime(), "yyyy-MM-dd"));
        } else {
          Log.d("FlightSearchActivity", "mReturnCalendar is  null");
        }

      } else if (requestCode == 102) {
        // 选择到达城市
        FlightDetailData2.setArriveCityCode(getCityPref("current_city_id"));
        toCode = getCityPref("current_city_id");
        arrivalTv.setText(getCityPref("current_city"));
        arrivalPinyinTv.setText(getCityPref("current_city_name_pinyin"));
        toCity = getCityPref("current_city");
        isIntTo = TravelPreferences.getInstance().getBoolean("current_city_is_int");
        if (isIntTo || isIntFrom) {
          passengerLayout.setVisibility(View.VISIBLE);
        } else {
          passengerLayout.setVisibility(View.GONE);
        }
        TravelPreferences.getInstance().set("internationalTo", String.valueOf(isIntTo));
        TravelPreferences.getInstance().set("to", getCityPref("current_city"));
        TravelPreferences.getInstance().set("toPinyin",
            getCityPref("current_city_name_pinyin"));
        TravelPreferences.getInstance().set("toCode",
            getCityPref("current_city_id"));
      } else if (requestCode == 101) {
        // 选择出发城市
        FlightDetailData2.setDepartCityCode(getCityPref("current_city_id"));
        fromCode = getCityPref("current_city_id");
        fromTv.setText(getCityPref("current_city"));
        fromPinyinTv.setText(getCityPref("current_city_name_pinyin"));
        mFrom = getCityPref("current_city");
        isIntFrom = TravelPreferences.getInstance().getBoolean("current_city_is_int");
        if (isIntFrom || isIntTo) {
          passengerLayout.setVisibility(View.VISIBLE);
        } else {
          passengerLayout.setVisibility(View.GONE);
        }
        TravelPreferences.getInstance().set("internationalFrom",
            String.valueOf(isIntFrom));
        TravelPreferences.getInstance().set("from", getCityPref("current_city"));
        TravelPreferences.getInstance().set("fromPinyin",
            getCityPref("current_city_name_pinyin"));
        TravelPreferences.getInstance().set("fromCode",
            getCityPref("current_city_id"));
      }
    }
  }

  /**
   * Shorthand for a string read from TravelPreferences.
   */
  private String getCityPref(String key) {
    return TravelPreferences.getInstance().get(key);
  }

  /**
   * Defaults are DateUtils2.nextDay(now) for departure and DateUtils2.addThreeDays(now, 3) for
   * return. The stored pair is used only when both keys are non-empty. If the stored departure
   * compares below now, both dates fall back to the defaults. A ParseException also leaves the
   * defaults, but unlike the empty case it does not rewrite the preferences.
   */
  private void refreshDates() {
    Calendar today = Calendar.getInstance();
    Calendar tomorrow = Calendar.getInstance();
    today = DateUtils2.nextDay(today);
    tomorrow = DateUtils2.addThreeDays(tomorrow, 3);
    String selectedStartTime = TravelPreferences.getInstance().get("dpdate");
    String selectedReturnTime = TravelPreferences.getInstance().get("dpdate2");
    if (!selectedStartTime.equals("") && !selectedReturnTime.equals("")) {
      try {
        // Clones of the default are used as containers, so the defaults stay intact for the
        // fallback branch.
        Calendar std = (Calendar) today.clone();
        std.setTime(DateUtils2.parseDateWithPattern(selectedStartTime, "yyyy-MM-dd"));
        Calendar etd = (Calendar) today.clone();
        etd.setTime(DateUtils2.parseDateWithPattern(selectedReturnTime, "yyyy-MM-dd"));
        // 缓存的出发日期已过期时使用默认日期
        if (DateUtils2.compareDate(std, Calendar.getInstance()) < 0) {
          std = today;
          etd = tomorrow;
        }
        today = std;
        tomorrow = etd;
      } catch (ParseException e) {
        e.printStackTrace();
      }
    } else {
      TravelPreferences.getInstance().set("dpdate",
          DateUtils2.formatDate(today.getTime(), "yyyy-MM-dd"));
      TravelPreferences.getInstance().set("dpdate2",
          DateUtils2.formatDate(tomorrow.getTime(), "yyyy-MM-dd"));
    }

    // The fields are replaced with new Calendar objects on every call, including the one onResume
    // makes.
    departDate = today;
    returnDate = tomorrow;
  }

  // 从缓存恢复城市、乘客数和行程类型
  private void restoreState() {
    // Preferences win over the current fields. After a version reset these values are empty, and
    // the branches below fill in defaults.
    mFrom = TravelPreferences.getInstance().get("from");
    fromPinyin = TravelPreferences.getInstance().get("fromPinyin");
    toCity = TravelPreferences.getInstance().get("to");
    toPinyin = TravelPreferences.getInstance().get("toPinyin");

    fromCode = TravelPreferences.getInstance().get("fromCode");
    toCode = TravelPreferences.getInstance().get("toCode");
    isIntFrom = Boolean.parseBoolean(TravelPreferences.getInstance().get("internationalFrom"));
    isIntTo = Boolean.parseBoolean(TravelPreferences.getInstance().get("internationalTo"));
    adultCount = TravelPreferences.getInstance().get("adtNum");
    childCount = TravelPreferences.getInstance().get("chdNum");
    // An empty adult count resets both counts, and an empty child count alone resets only
    // children. Example: "adtNum"="2" and "chdNum"="" show "2成人 0儿童".
    if (TextUtils.isEmpty(adultCount)) {
      adultCount = "1";// 首次进入的时候进行初始化
      childCount = "0";
    }
    if (TextUtils.isEmpty(childCount)) {
      childCount = "0";
    }
    passengerTv.setText(adultCount + "成人 " + childCount + "儿童");

    if (isIntFrom || isIntTo) {
      passengerLayout.setVisibility(View.VISIBLE);
    } else {
      passengerLayout.setVisibility(View.GONE);
    }
    Log.d("FlightSearchActivity",
        "updateUI " + "isInternationalTo = " + isIntTo
            + " isInternationalFrom =" + isIntFrom);
    // Without a stored departure, the located city is used. A trailing "市" is stripped only from
    // names longer than one character, for example "杭州市" becomes "杭州". If location gives nothing,
    // "未知" is shown and stored, and fromCode is cleared.
    if (!mFrom.equals("")) {
      fromTv.setText(mFrom);
      fromPinyinTv.setText(fromPinyin);
    } else {
      String cityName = locateCityName();
      if (!TextUtils.isEmpty(cityName) && (cityName.length() > 1)) {
        // 处理特殊字符"市"
        if (cityName.endsWith("市")) {
          cityName = cityName.substring(0, cityName.length() - 1);
        }
        fromTv.setText(cityName);
        fromPinyinTv.setText(fromPinyin);
        TravelPreferences.getInstance().set("from", cityName);
        mFrom = cityName;
      } else {
        fromTv.setText("未知");
        fromPinyinTv.setText(fromPinyin);
        TravelPreferences.getInstance().set("from",
            "未知");
        TravelPreferences.getInstance().set("fromCode", "");
        mFrom = "未知";
      }
    }
    if (toCity.equals("")) {
      arrivalTv.setText("");
      arrivalPinyinTv.setText("");
    } else {
      arrivalTv.setText(toCity);
      arrivalPinyinTv.setText(toPinyin);
    }

    // isSingleTrip is already set by onCreate from "selected" before this runs.
    if (isSingleTrip) {
      singleRadio.setChecked(true);
      returnRadio.setChecked(false);
      singleLine.setVisibility(View.VISIBLE);
      returnLine.setVisibility(View.GONE);
      singleDateLayout.setVisibility(View.VISIBLE);
      returnDateLayout.setVisibility(View.GONE);
    } else {
      singleRadio.setChecked(false);
      returnRadio.setChecked(true);
      singleLine.setVisibility(View.GONE);
      returnLine.setVisibility(View.VISIBLE);
      singleDateLayout.setVisibility(View.GONE);
      returnDateLayout.setVisibility(View.VISIBLE);
    }
  }

  // 直辖市使用省名，其余使用定位城市名
  private String locateCityName() {
    String provinceName = LocManager.provinceName;
    String cityName = LocManager.cityName;
    // Because contains is used on the joined string, a province such as "北京" or "北京市" counts as a
    // municipality and its province name is returned. An empty city name returns "" in that case.
    // Any other province returns the located city name.
    if ("北京市上海市天津市重庆市".contains(provinceName)) {
      if (TextUtils.isEmpty(cityName)) {
        provinceName = "";
      }
    } else {
      provinceName = LocManager.cityName;
    }
    return provinceName;
  }

  // 获取航班轮播图
  private void requestFlightApi(String func, JSONObject jsonParams) {
    // Only getBanner is sent through here. It uses no user notification, one attempt and 30-second
    // timeouts, and BannerLoadListener receives the reply.
    HttpSetting httpSetting = new HttpSetting();
    httpSetting.setHost(Configuration.getJDTravelHost());
    httpSetting.setFunctionId(func);
    httpSetting.setJsonParams(jsonParams);
    httpSetting.setNotifyUser(false);
    httpSetting.setEffect(1);
    httpSetting.setAttempts(1);
    httpSetting.setReadTimeout(30000);
    httpSetting.setConnectTimeout(30000);
    httpSetting.setListener(new BannerLoadListener(this));
    getHttpGroupaAsynPool().add(httpSetting);
  }


  private void requestErrorTips() {
    // Same settings as the banner request, with empty params. The reply goes to
    // ErrorTipsResponseListener.
    HttpSetting httpSetting = new HttpSetting();
    httpSetting.setHost(Configuration.getJDTravelHost());
    httpSetting.setFunctionId("getErrorTips");
    httpSetting.setJsonParams(new JSONObject());
    httpSetting.setNotifyUser(false);
    httpSetting.setEffect(1);
    httpSetting.setAttempts(1);
    httpSetting.setReadTimeout(30000);
    httpSetting.setConnectTimeout(30000);
    httpSetting.setListener(new ErrorTipsResponseListener(this));
    getHttpGroupaAsynPool().add(httpSetting);
  }

  // UI线程刷新UI
  final void postRefreshUi() {
    // Package-visible and final so listener classes in this package can ask for a refresh without
    // touching views directly.
    post(new UiRefreshTask(this));
  }


  private void requestJpConfig() {
    // Same request settings again. JpConfigResponseListener handles the reply.
    HttpSetting httpSetting = new HttpSetting();
    httpSetting.setHost(Configuration.getJDTravelHost());
    httpSetting.setFunctionId("getJpConfig");
    httpSetting.setJsonParams(new JSONObject());
    httpSetting.setNotifyUser(false);
    httpSetting.setEffect(1);
    httpSetting.setAttempts(1);
    httpSetting.setReadTimeout(30000);
    httpSetting.setConnectTimeout(30000);
    httpSetting.setListener(new JpConfigResponseListener(this));
    getHttpGroupaAsynPool().add(httpSetting);
  }

  private void showPassengerPopup() {
    View view = getLayoutInflater().inflate(R.layout.flight_passenger_popup_layout, null);
    // A focusable popup with a background drawable (here an empty bitmap) lets touches outside and
    // the back key dismiss it. The key listener and dismiss listener receive this activity.
    passengerPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT, true);
    passengerPopup.setTouchable(true);
    passengerPopup.setOutsideTouchable(true);
    passengerPopup.setBackgroundDrawable(new BitmapDrawable(getResources(),(Bitmap) null));
    passengerPopup.setAnimationStyle(R.style.flight_filter_anim_bottombar);
    passengerPopup.getContentView().setFocusableInTouchMode(true);
    passengerPopup.getContentView().setFocusable(true);
    passengerPopup.getContentView().setOnKeyListener(new SearchKeyListener(this));
    passengerPopup.setOnDismissListener(new PopupDismissListener2(this));

    adultReduceBtn = (ImageButton) view.findViewById(R.id.passenger_adt_num_reduce);
    adultAddBtn = (ImageButton) view.findViewById(R.id.passenger_adt_num_add);
    childReduceBtn = (ImageButton) view.findViewById(R.id.passenger_chd_num_reduce);
    childAddBtn = (ImageButton) view.findViewById(R.id.passenger_chd_num_add);
    Button okBtn = (Button) view.findViewById(R.id.ok_btn);

    adultReduceBtn.setOnClickListener(passengerClickListener);
    adultAddBtn.setOnClickListener(passengerClickListener);
    childReduceBtn.setOnClickListener(passengerClickListener);
    childAddBtn.setOnClickListener(passengerClickListener);
    okBtn.setOnClickListener(passengerClickListener);

    adultCountEt = (TextView) view.findViewById(R.id.passenger_adt_et_num);
    childCountEt = (TextView) view.findViewById(R.id.passenger_chd_et_num);
    // The popup starts from the saved counts. Both the adjustable value views and the label views
    // show them.
    adultCountEt.setText(String.valueOf(adultCount));
    childCountEt.setText(String.valueOf(childCount));

    adultNumTv = (TextView) view.findViewById(R.id.adt_num_tv);
    childNumTv = (TextView) view.findViewById(R.id.chd_num_tv);
    adultNumTv.setText(String.valueOf(adultCount));
    childNumTv.setText(String.valueOf(childCount));

    // Must come after the count views are filled, because it parses their text to decide which
    // buttons are enabled.
    updatePassengerButtons();

    ImageButton cancelBtn = (ImageButton) view.findViewById(R.id.cancel_btn);
    cancelBtn.setOnClickListener(passengerClickListener);

    // The window is dimmed to 50% while the popup is open. The shared dismiss listener class is
    // attached to both popups.
    TravelRuntime.setWindowAlpha(this,0.5f);
    passengerPopup.showAtLocation((View) findViewById(R.id.flight_search_layout),Gravity.BOTTOM, 0, 0);
  }

  /**
   * Adults stay within 1..9. Children cannot be added once they reach twice the adults, once
   * adults plus children reach 9, or at 8 children. Example: 2 adults and 3 children leave every
   * button enabled, and a fourth child disables child add (4 ≥ 2×2). 5 adults and 4 children also
   * block it (sum 9). Unparsable text is caught, leaving the buttons unchanged.
   */
  final void updatePassengerButtons() {
    try {
      int adultNum = Integer.parseInt(adultCountEt.getText().toString());
      if (adultNum <= 1) {
        adultReduceBtn.setEnabled(false);
      } else {
        adultReduceBtn.setEnabled(true);
      }
      if (adultNum >= 9) {
        adultAddBtn.setEnabled(false);
      } else {
        adultAddBtn.setEnabled(true);
      }

      int childNum = Integer.parseInt(childCountEt.getText().toString());
      if (childNum <= 0) {
        childReduceBtn.setEnabled(false);
      } else {
        childReduceBtn.setEnabled(true);
      }
      if ((childNum >= (adultNum * 2)) || ((adultNum + childNum) >= 9)
              || (childNum >= 8)) {
        childAddBtn.setEnabled(false);
      } else {
        childAddBtn.setEnabled(true);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  private void showContactPopup() {
    // Built like the passenger popup, but its key listener is also given the popup. Its three
    // buttons share one click listener.
    View view = getLayoutInflater().inflate(R.layout.flight_contact_popup_layout, null);
    contactPopup = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
    contactPopup.setTouchable(true);
    contactPopup.setOutsideTouchable(true);
    contactPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
    contactPopup.setAnimationStyle(R.style.flight_filter_anim_bottombar);
    contactPopup.getContentView().setFocusableInTouchMode(true);
    contactPopup.getContentView().setFocusable(true);
    contactPopup.getContentView().setOnKeyListener(new PopupKeyListener(this, contactPopup));
    contactPopup.setOnDismissListener(new PopupDismissListener2(this));

    TextView onlineBtn = (TextView) view.findViewById(R.id.flight_online_contact_btn);
    TextView phoneBtn = (TextView) view.findViewById(R.id.flight_phone_contact_btn);
    TextView cancelBtn = (TextView) view.findViewById(R.id.flight_cancel_contact_btn);
    onlineBtn.setOnClickListener(contactClickListener);
    phoneBtn.setOnClickListener(contactClickListener);
    cancelBtn.setOnClickListener(contactClickListener);

    TravelRuntime.setWindowAlpha(this,0.5f);
    contactPopup.showAtLocation((View) findViewById(R.id.flight_search_layout), Gravity.BOTTOM, 0,0);
  }
  /**
   * Final listeners created once in the constructor and reused by every popup instance.
   */
  private final View.OnClickListener passengerClickListener;
  private final View.OnClickListener contactClickListener;

}
