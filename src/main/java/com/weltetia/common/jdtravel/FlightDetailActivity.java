/*
 * Runs the order-filling screen for a chosen flight. It shows the outbound flight and, for round
 * trips, the return flight from the static FlightDetailData store, collects passengers through
 * BoarderHelper and contact details through edit fields, and hands the order to
 * JpSubmitOrderAction. onCreate resets the passenger state, binds the views and queues
 * asynchronous HttpSetting requests for insurance, prices, refund rules, extra info and coupons.
 * The price-type requests raise pendingRequests, and that count decides whether a transparent
 * input mask covers the page. onResume, the activity results and passenger deletion all re-render
 * through refreshFlightInfo, so FlightDetailData and BoarderHelper are the shared state that every
 * path reads and writes.
 */
package com.weltetia.common.jdtravel;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkAddressHelper;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.entity.UserInfo;
import com.weltetia.common.jdtravel.adapter.BoarderListAdapter;
import com.weltetia.common.jdtravel.bean.Boarder;
import com.weltetia.common.jdtravel.bean.BoarderHelper;
import com.weltetia.common.jdtravel.bean.FlightNotice;
import com.weltetia.common.jdtravel.flight.BookTripParam;
import com.weltetia.common.jdtravel.flight.ClassInfo;
import com.weltetia.common.jdtravel.flight.FlightDetailData;
import com.weltetia.common.jdtravel.flight.FlightInfo;
import com.weltetia.common.jdtravel.bean.StopQueryRequest;
import com.weltetia.common.jdtravel.flight.ContactInfo;
import com.weltetia.common.jdtravel.flight.DeliveryInfo2;
import com.weltetia.common.jdtravel.flight.Insurance;
import com.weltetia.common.jdtravel.order.JpSubmitOrderAction;
import com.weltetia.common.jdtravel.ui.FlightDialogs;
import com.weltetia.common.jdtravel.ui.JDFlightClearEditText;
import com.weltetia.common.jdtravel.ui.NoScrollListView;
import com.weltetia.common.jdtravel.ui.IdSelectDialog;
import com.weltetia.common.jdtravel.ui.SecurityPaymentDialog;
import com.weltetia.common.jdtravel.util.BoarderValidator;
import com.weltetia.common.jdtravel.util.ContactManager;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.jdtravel.util.SecureUtils;
import com.weltetia.common.jdtravel.util.AirlineLogoUtils;
import com.weltetia.common.jdtravel.citylist.TravelPreferences;
import com.weltetia.common.jdtravel.util.TravelRuntime;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.CalculationUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes three listener roles. View clicks from its own widgets and from popup buttons go to
 * onClick by view id. List item taps open passenger editing. BoarderListAdapter reports passenger
 * deletions back through onBoarderDelete.
 */
public class FlightDetailActivity extends MyActivity implements View.OnClickListener, AdapterView.OnItemClickListener,
        BoarderListAdapter.BoarderActionListener {
    /**
     * Assigned only at the end of a fresh onCreate, so it stays null when the activity redirects
     * to the flight list because of a saved instance state.
     */
    InputMethodManager inputMethodManager;
    private BoarderListAdapter boarderAdapter;
    private NoScrollListView boarderListView;
    private TextView titleFrom;
    private TextView titleTo;
    private TextView stopPlace;
    private TextView spendTime;
    private ImageView stopLoading;
    private View stopView;
    private ImageView backArrowIcon;
    private SimpleDraweeView flightClassGoIcon;
    private View returnLayout; // 往返
    private SimpleDraweeView companyLogo;
    private TextView depDateText;
    private TextView airwaysName;
    private TextView depTimeText;
    private TextView arrTimeText;
    private TextView depAirportText;
    private TextView arrAirportText;
    private TextView planeStyleText;
    private TextView flightNoText;
    private ImageView detailType;
    private TextView addPersonText;
    private LinearLayout contactsList;
    private ImageView contactIcon;
    JDFlightClearEditText phoneEdit;
    JDFlightClearEditText nameEdit;
    JDFlightClearEditText emailEdit;
    private TextView airCompanyTag;// 航线标记
    private View ticketInformation;
    private View ruleIcon;
    private TextView ruleText;// 退改签文案
    private RelativeLayout deliveryLayout;
    private CheckBox deliveryCheckBox;
    private TextView deliveryCheckText;
    View deliveryContentLayout;
    private TextView classNoCnText;
    private TextView boarderSizeText;
    private TextView childPriceText;
    View boardInfo;
    TextView cabinNumLimit;
    private View addrLayout;
    private TextView districtName;
    private TextView districtAddr;
    private TextView districtZip;
    private SimpleDraweeView bottomBarImg;
    private TextView backDepDateText;
    private TextView backArrDateText;
    private TextView priceText;
    private TextView taxText;
    private TextView childTaxText;
    LinearLayout submitOrderLayout;
    TextView totalPriceText;
    RelativeLayout couponLayout;
    private TextView addPersonHint;
    private LinearLayout topSplitLine;
    TextView boarderNumText;
    private LinearLayout boardNumInfo;
    IdSelectDialog itineraryDialog;
    private LinearLayout itineraryAirCompanyLayout;
    String[] itineraryTypes;
    String[] itineraryTypesShort;
    private RelativeLayout itineraryFeeLayout;
    TextView itineraryFeeHead;
    TextView itineraryFeeText;
    CheckBox itineraryFeeCheckBox;
    private View insuranceInvoices;
    private TextView insuranceInvoicesText;
    private TextView insuranceInvoicesHead;
    private TextView insuranceInvoicesTip;
    private CheckBox insuranceCheckBox;
    LinearLayout insuranceListLayout;
    LinearLayout headerTipLayout;
    TextView headerTipText;
    View headerTipSplitLine;
    RelativeLayout childDetailLayout;
    RelativeLayout backChildDetailLayout;
    private RelativeLayout invoiceNameLayout;
    private TextView districtTel;
    SecurityPaymentDialog.ResultCallback payPasswordCallback;
    private LinearLayout backTopLayout;
    private SimpleDraweeView backCompanyLogo;
    private TextView backAirwaysName;
    private TextView backFlightNoText;
    private TextView backPlaneStyleText;
    private TextView backDepTimeText;
    private TextView backArrTimeText;
    private TextView backSpendTime;
    private TextView backStopPlace;
    private ImageView backStopLoading;
    private View backStopView;
    private TextView backDepAirportText;
    private TextView backArrAirportText;
    private TextView backClassNoCnText;
    private TextView backPriceText;
    private TextView backTaxText;
    private TextView backChildTaxText;
    private TextView backAirCompanyTag;// 回程航线标记
    private TextView backChildPriceText;
    private View backTicketInformation;
    private View backRuleIcon;
    private TextView backRuleText;
    private ImageView backDetailType;
    JDFlightClearEditText invoiceNameEdit;
    Button bookButton;
    View transparentView;
    private SimpleDraweeView noStopIcon;
    private View singleLayout;
    private TextView goMessage;
    private TextView returnMessage;
    private SimpleDraweeView backNoStopIcon;
    private TextView seatNumText;
    private LinearLayout showDetailPrice;
    private SimpleDraweeView titleArrow;
    Dialog currentDialog;
    JDDialog payPasswordDialog;
    private View discountSplitLine;
    private RelativeLayout discountLayout;
    private TextView discountValue;
    private TextView itineraryShowText;// 价格解释
    PopupWindow pricePopup;
    /**
     * Receives the outbound and return BookTripParam just before submission. submitOrder is then
     * called either directly or after the coupon pay-password step.
     */
    final JpSubmitOrderAction orderPresenter = new JpSubmitOrderAction(this);
    final Handler mHandler = new Handler();
    /**
     * Caps the passenger count, starting at 9. refreshFlightInfo lowers it when a leg reports
     * fewer than 9 numeric seats, and every assignment there is below 9. When no leg is below 9,
     * it keeps whatever value it held before. It is passed to the adapter and to
     * BoarderListActivity, checked at submit, and shown in the price popup.
     */
    private int maxSeat = 9;// 剩余票数
    /**
     * Taken from FlightDetailData in onCreate. backTicket is filled only for round trips and stays
     * null for one-way orders.
     */
    BookTripParam goTicket = null;
    BookTripParam backTicket = null;
    /**
     * Set for one second after a tap on "add person" hits the nine-passenger limit, so repeated
     * taps in that window do nothing.
     */
    boolean addPersonLocked = false;
    /**
     * Passenger count at the last coupon refresh. Result 201 compares it with the current count to
     * decide whether a coupon in use must be reset.
     */
    int couponBoarderCount = 0;
    /**
     * Address and user info returned by the address page under request 1000. They are sent back to
     * that page the next time it opens, so it can start from the previous choice.
     */
    private UserAddress selectedAddress = null;
    private UserInfo userInfo = null;
    /**
     * "true" means the phone or email field holds what the user typed, so submit reads the field.
     * "false" means the field shows a masked value and the real value lives in mobile or email.
     * Saved to and restored from TravelPreferences.
     */
    String isEmailType = "true";
    String isMobileType = "true";
    String mobile = "";
    String email = "";
    /**
     * Reset to 3 each time showConfirmPopup opens, just before countdownTask is first posted.
     */
    int countdown = 3;
    boolean priceQueryDone = false;
    boolean ctripInverseDone = false;
    boolean deliveryFeeDone = false;
    /**
     * Built from goTicket by PriceRequestBuilder and used as the priceQuery request body. It is
     * built for every goTicket, even when the vendor check fails and no query is sent.
     */
    JSONObject priceQueryResult = null;
    JSONObject ctripInverseResult = null;
    JSONObject deliveryFeeParams = null;
    /**
     * Number of counted requests still in flight. queryPrice, queryDeliveryFee, getFlightPriceInfo
     * and queryCtripInverse raise it before sending. updatePendingMask shows the blocking mask
     * while it is above zero.
     */
    int pendingRequests = 0;
    /**
     * Contact text read from a picked contacts URI in the form "number|name". It is a field, so it
     * keeps its last value between picks.
     */
    String contactInfo = "";
    /**
     * These listeners are created once per activity with a reference to it, and the same instances
     * are reused for every dialog, countdown run and popup.
     */
    private final SecurityPaymentDialog.PasswordCallback payPasswordListener = new PasswordDialogCallback(this);
    final Handler countdownHandler = new Handler();
    private final Runnable countdownTask = new CountdownTask(this);
    private View.OnClickListener priceDetailClickListener = new BottomBarClickListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.flight_fly_detail_activity);
        setPageId("AirTicket_FillOrder");
        // 判断是否被回收，被回收则回到航班列表
        if (savedInstanceState != null) {
            // A non-null savedInstanceState means the system is re-creating the page. Instead of
            // restoring it, the flight list is reopened with CLEAR_TOP, using the search values
            // still readable from FlightDetailData, and this page finishes. Because finish() runs
            // inside onCreate, onStart and onResume are skipped and nothing below is bound, so
            // onDestroy runs on unbound views.
            Intent traveltip = new Intent(FlightDetailActivity.this, FlightListActivity.class);
            traveltip.putExtra("com.360buy:clearTopFlag", true);
            traveltip.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            traveltip.putExtra("FLIGHT_GO", true); //添加标志位
            traveltip.putExtra("depCity", FlightDetailData.getDepartCity()); //出发地
            traveltip.putExtra("arrCity", FlightDetailData.getArriveCity());//目的地
            traveltip.putExtra("depDate", FlightDetailData.getDepartDateText());//获取离开日期
            // Sent as the strings "true" or "false", not as a boolean extra.
            traveltip.putExtra("single", FlightDetailData.isOneWay() ? "true" : "false"); //true--单程，false--往返。
            startActivity(traveltip);
            finish();
        } else {
            // Passenger flags and the selected list are reset on every fresh entry, so passengers
            // from an earlier order do not carry over. initPassengerAdapter then reads this empty
            // list.
            BoarderHelper.setBoarderSelectFlag(false);//每次进入重置数据
            BoarderHelper.setBoarderEditFlag(false);//每次进入重置数据
            BoarderHelper.saveSelectedBoarders(new ArrayList<Boarder>());//清空乘机人
            goTicket = FlightDetailData.getDepartFlightInfo();
            if (!FlightDetailData.isOneWay()) {
                backTicket = FlightDetailData.getReturnFlightInfo();
            }

            // Only the outbound ticket's sourceId decides the special-vendor flag. When goTicket
            // is null the flag keeps its earlier value.
            if (null != goTicket) {
                if ("124207".equals(goTicket.sourceId)) {
                    BoarderHelper.setSpecialVendor(true);
                } else {
                    BoarderHelper.setSpecialVendor(false);
                }
            }

            // Order matters here. initPassengerAdapter needs boarderListView from bindViews, and
            // loadOrderData ends with updatePendingMask, which needs transparentView.
            bindViews();
            initPassengerAdapter();
            loadOrderData();

            // 如果无优惠券信息，则查询
            if (!FlightDetailData.isVerified()) {
                FlightDetailData.getCouponInfo().clear();
                FlightDetailData.clearSelectedCoupons();
                FlightDetailData.setDiscountAmount(0.0);
                queryCouponList();
            }
            inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }

    private void initPassengerAdapter() {
        // The adapter shares BoarderHelper's selected list and reports deletions to this activity.
        // maxSeat is still 9 at this point, because refreshFlightInfo first runs in onResume.
        boarderAdapter = new BoarderListAdapter(this, BoarderHelper.getSelectedBoarders(), true, this, maxSeat,
                isCapitalAirline());
        boarderListView.setAdapter(boarderAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The flag is cleared before navigating, so it acts only once. The search page opens with
        // CLEAR_TOP and this page finishes without re-rendering.
        if (BoarderHelper.isBackToSearch()) {
            BoarderHelper.setBackToSearch(false);
            Intent filght = new Intent(FlightDetailActivity.this, FlightSearchActivity.class);
            filght.putExtra("com.360buy:clearTopFlag", true);
            filght.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(filght);
            finish();
        } else {

            // Runs on every resume. This covers the first display after onCreate and any refresh
            // after returning from the passenger pages.
            refreshFlightInfo();
            boarderAdapter.setBoarders(BoarderHelper.getSelectedBoarders());
            // 优惠券有更新的话，刷新数据
            if (!FlightDetailData.isVerified() && BoarderHelper.isCouponChanged()) {
                if (FlightDetailData.isCouponUsed()) {
                    FlightDialogs.showAcknowledgeDialog(this, getString(R.string.jdtravel_coupons_change));
                    FlightDetailData.resetCouponSelection();
                }
                refreshCoupons();
                couponBoarderCount = BoarderHelper.getSelectedBoarders().size();
                BoarderHelper.setCouponChanged(false);
            }
        }
    }

    /**
     * Queues all the initial server requests and then updates the mask. Result code 200 calls it
     * again, which queues every request again and raises pendingRequests once more for each
     * counted one.
     */
    private void loadOrderData() {
        JSONObjectProxy params = new JSONObjectProxy();
        try {
            // A JSONException is ignored, and the insurance request then goes out without the type
            // field.
            params.put("type", "1");
        } catch (JSONException e) {
        }

        // 保险列表
        getInsuranceInfo(params);

        try {
            // go and goback stay null when their ticket is missing. Only non-null legs are added
            // to the array, so a one-way order sends a one-element array.
            JSONObject go = null, goback = null;
            if (goTicket != null) {
                go = new JSONObject();
                go.put("depAirportCode", goTicket.depCityCode);// 出发机场代码
                go.put("arrAirportCode", goTicket.arrCityCode);// 到达机场代码
                go.put("depDate", goTicket.depdate);// 出发日期
                go.put("arrDate", goTicket.arrDate);// 到达日期
                go.put("flightNumber", goTicket.flightNumber);// 航班号
                go.put("classNo", goTicket.classNo);// 舱位等级
                go.put("price", goTicket.price);// 价格
                go.put("uniqueKey", goTicket.uniqueKey);// 唯一key
                go.put("sourceId", goTicket.sourceId);// 供应商标识
                go.put("policyId", goTicket.policyId);// 政策标识
                go.put("sourceId", goTicket.sourceId);// 供应商ID
                go.put("productCode", goTicket.productCode);// 产品代码
                go.put("fareItemId", goTicket.fareItemId);// 运价唯一标识

                // lineType and queryModule depend on the trip kind: one-way sends OW with 1, the
                // outbound leg of a round trip sends RT with 2, and the return leg below sends RT
                // with 3.
                if (FlightDetailData.isOneWay()) {
                    go.put("lineType", "OW");// 单程OW 回程 RT
                    go.put("queryModule", "1"); // 1.国内单程下单
                } else {
                    go.put("lineType", "RT");// 单程OW 回程 RT
                    go.put("queryModule", "2"); // 2.国内往返预订
                }

            }
            if (!FlightDetailData.isOneWay()) {
                if (backTicket != null) {
                    goback = new JSONObject();
                    // 返程
                    goback.put("depAirportCode", backTicket.depCityCode);// 出发机场代码
                    goback.put("arrAirportCode", backTicket.arrCityCode);// 到达机场代码
                    goback.put("depDate", backTicket.depdate);// 出发日期
                    goback.put("arrDate", backTicket.arrDate);// 到达日期
                    goback.put("flightNumber", backTicket.flightNumber);// 航班号
                    goback.put("classNo", backTicket.classNo);// 舱位等级
                    goback.put("price", backTicket.price);// 价格
                    goback.put("uniqueKey", backTicket.uniqueKey);// 唯一key
                    goback.put("sourceId", backTicket.sourceId);// 供应商标识
                    goback.put("policyId", backTicket.policyId);// 政策标识
                    goback.put("sourceId", backTicket.sourceId);// 供应商ID
                    goback.put("productCode", backTicket.productCode);// 产品代码
                    goback.put("fareItemId", backTicket.fareItemId);// 运价唯一标识
                    goback.put("lineType", "RT");// 单程OW 回程 RT
                    goback.put("queryModule", "3"); // 回程
                }
            }

            // For a round trip with both legs present, each leg's arrDate is overwritten with the
            // other direction's date text: the outbound leg gets the return date and the return
            // leg gets the depart date. Because this runs after the fields above were set, it
            // replaces the ticket's own arrDate.
            if (!FlightDetailData.isOneWay()) {
                if (backTicket != null && go != null) {
                    go.put("arrDate", FlightDetailData.getReturnDateText());// 到达日期
                }
                if (goTicket != null && goback != null) {
                    goback.put("arrDate", FlightDetailData.getDepartDateText());// 到达日期
                }
            }
            // The final body has the shape {"orderFlightList":{"OrderFlightPara":[go, goback]}},
            // with the return leg present only for round trips.
            JSONArray orderFlightPara = new JSONArray();
            if (go != null) {
                orderFlightPara.put(go);
            }
            if (goback != null) {
                orderFlightPara.put(goback);
            }

            JSONObject goAndgoback = new JSONObject();
            goAndgoback.put("OrderFlightPara", orderFlightPara);

            JSONObject prices = new JSONObject();
            prices.put("orderFlightList", goAndgoback);

            // 批量查询价格
            getFlightPriceInfo(prices);

        } catch (JSONException e1) {
            // A JSONException aborts the whole price body. getFlightPriceInfo is then not called,
            // and pendingRequests is not raised for it.
            e1.printStackTrace();
        }

        if (goTicket != null) {
            // For the vendors listed in isSpecialVendor an extra priceQuery is sent. It raises
            // pendingRequests, so the input mask also waits for this reply. A failed price answer
            // sends the same query again.
            priceQueryResult = PriceRequestBuilder.build(goTicket);
            if (isSpecialVendor(goTicket)) {
                queryPrice(priceQueryResult);
            }
            // A directType of 1 skips the delivery-fee query. bindViews uses the same test to hide
            // the fee row and fix deliveryType to "NOD".
            if (goTicket.directType != 1) {
                try {
                    deliveryFeeParams = new JSONObject();
                    deliveryFeeParams.put("sourceType", "app");
                    deliveryFeeParams.put("sourceId", goTicket.sourceId);
                    queryDeliveryFee(deliveryFeeParams);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 退改签规则
            JSONObjectProxy params1 = new JSONObjectProxy();
            // The refund-rule request uses the outbound ticket's fields with the depart date text
            // from FlightDetailData. uniqueKey is sent only when it is non-empty. A JSONException
            // stops filling the object, but the partial object is still sent.
            try {
                params1.put("fareItemId", goTicket.fareItemId);
                params1.put("airways", goTicket.airways);
                params1.put("classNO", goTicket.classNo);
                params1.put("beginDate", FlightDetailData.getDepartDateText());
                params1.put("depCity", goTicket.depCityCode);
                params1.put("arrCity", goTicket.arrCityCode);
                params1.put("sourceId", goTicket.sourceId);
                if (!TextUtils.isEmpty(goTicket.uniqueKey)) {
                    params1.put("uniqueKey", goTicket.uniqueKey);
                }
            } catch (JSONException e) {
            }
            queryRefundRule(params1);

            JSONObjectProxy params2 = new JSONObjectProxy();
            // backAirways is an empty string for one-way orders, or when the return ticket is
            // missing.
            try {
                params2.put("venderId", goTicket.sourceId);
                params2.put("airways", goTicket.airways);
                if (FlightDetailData.isOneWay() || backTicket == null) {
                    params2.put("backAirways", "");
                } else {
                    params2.put("backAirways", backTicket.airways);
                }
            } catch (JSONException e) {
            }
            queryExtraInfo(params2);
        }

        // Decided after every request is queued. For example, a special-vendor round trip with
        // directType 2 has counted getFlightPriceInfo, priceQuery and deliveryFeeQuery, so
        // pendingRequests is 3 and the mask shows.
        updatePendingMask();
    }

    /**
     * Exact string matches against three fixed source IDs, so a null sourceId yields false. ft
     * itself must not be null.
     */
    private boolean isSpecialVendor(BookTripParam ft) {
        return "138669".equals(ft.sourceId)       // 中国国航
                || "616066".equals(ft.sourceId)
                || "616106".equals(ft.sourceId);
    }

    private void showDeliveryAddress(DeliveryInfo2 info) {
        // Hidden when info is null or its name is exactly the empty string. Otherwise the name is
        // shown, followed by padding and the masked mobile.
        if (info == null || "".equals(info.name)) {
            addrLayout.setVisibility(View.GONE);
        } else {
            districtName.setText(info.name + "        "
                    + SecureUtils.maskPhone(info.mobile));
            String province = info.province;
            String city = info.city;
            String distinct = info.district;
            String nativename = info.address;
            // Province, city, district and street are joined with no separators into the single
            // argument of the address format string.
            districtAddr.setText(getString(R.string.jdtravel_district_string_addr, province + city + distinct + nativename));
            String zip = info.zip;
            districtZip.setText(getString(R.string.jdtravel_district_string_zip, zip));//区号
        }
    }

    /**
     * Re-renders the whole page from FlightDetailData and BoarderHelper. It finishes the activity
     * when the outbound flight or its selected class is missing, or, on round trips, the return
     * flight or class. Every call that meets a stop flight with an empty stop name sends another
     * stopQueryNew request.
     */
    final void refreshFlightInfo() {
        titleFrom.setText(FlightDetailData.getDepartCity());
        titleTo.setText(FlightDetailData.getArriveCity());
        if (FlightDetailData.isOneWay()) {
            titleArrow.setImageResource(R.drawable.flight_title_arrow_go);
        } else {
            titleArrow.setImageResource(R.drawable.flight_title_arrow_goback);
        }

        // The header tip starts visible for vendor 138669 or when isCapitalAirline is true.
        // Otherwise it shows only for package orders whose tip text is non-empty. The two blocks
        // below can override this visibility.
        if ((goTicket != null && "138669".equals(goTicket.sourceId)) || isCapitalAirline()) {
            headerTipLayout.setVisibility(View.VISIBLE);
            headerTipSplitLine.setVisibility(View.VISIBLE);
        } else {
            if (BoarderHelper.isPackageOrder() && !TextUtils.isEmpty(BoarderValidator.getText(headerTipText))) {
                headerTipLayout.setVisibility(View.VISIBLE);
                headerTipSplitLine.setVisibility(View.VISIBLE);
            } else {
                headerTipLayout.setVisibility(View.GONE);
                headerTipSplitLine.setVisibility(View.GONE);
            }
        }
        // 中国国航旗舰店显示儿童提示
        if (goTicket != null && "138669".equals(goTicket.sourceId)) {
            // For vendor 138669, supportChild decides the layout. Without child support, a fixed
            // tip appears and the child price rows are hidden; with it, the tip is hidden and the
            // rows are shown. The return row is touched only on round trips, because bindViews
            // binds backChildDetailLayout only then.
            if (!goTicket.supportChild) {
                headerTipText.setText("\u4e2d\u56fd\u56fd\u822a\u65d7\u8230\u5e97\u6682\u4e0d\u652f\u6301\u8d2d\u4e70\u513f\u7ae5\u7968\u4ea7\u54c1\u3002");
                headerTipLayout.setVisibility(View.VISIBLE);
                headerTipSplitLine.setVisibility(View.VISIBLE);
                childDetailLayout.setVisibility(View.GONE);
                if (!FlightDetailData.isOneWay())
                    backChildDetailLayout.setVisibility(View.GONE);
            } else {
                headerTipLayout.setVisibility(View.GONE);
                headerTipSplitLine.setVisibility(View.GONE);
                childDetailLayout.setVisibility(View.VISIBLE);
                if (!FlightDetailData.isOneWay())
                    backChildDetailLayout.setVisibility(View.VISIBLE);
            }
        }
        if (isCapitalAirline()) {
            // Sets the header tip text and hides only the outbound child row. Visibility was
            // already set above, and the return child row is not changed here.
            headerTipText.setText("\u9996\u90fd\u822a\u7a7a\u516c\u53f8\u65d7\u8230\u5e97\u6682\u4e0d\u652f\u6301\u8d2d\u4e70\u513f\u7ae5\u7968\u4ea7\u54c1\u3002");
            childDetailLayout.setVisibility(View.GONE);
        }

        ClassInfo tmpClass = FlightDetailData.getDepartSelectedItem();
        if (tmpClass != null) {
            // The tag shows one fixed text when sourceId is 188126 with saleType "jdzy", or when
            // sourceId is 588586. Otherwise it shows a second text if airCompanyFlag is set, and
            // is hidden if not. A null class leaves the tag untouched.
            if (("188126".equals(tmpClass.sourceId) && "jdzy".equals(tmpClass.saleType)) || ("588586".equals(tmpClass.sourceId))) {
                airCompanyTag.setText("\u793a\u4f8b\u81ea\u8425");
                airCompanyTag.setVisibility(View.VISIBLE);
            } else {
                if (tmpClass.airCompanyFlag) {
                    airCompanyTag.setText("\u822a\u53f8\u76f4\u8425");
                    airCompanyTag.setVisibility(View.VISIBLE);
                } else {
                    airCompanyTag.setVisibility(View.GONE);
                }
            }
        }
        ClassInfo backTmpClass = null;
        if (!FlightDetailData.isOneWay()) {
            // Same tag rule for the return class, applied only on round trips.
            backTmpClass = FlightDetailData.getReturnSelectedItem();
            if (backTmpClass != null) {
                if (("188126".equals(backTmpClass.sourceId) && "jdzy".equals(backTmpClass.saleType)) || ("588586".equals(backTmpClass.sourceId))) {
                    backAirCompanyTag.setText("\u793a\u4f8b\u81ea\u8425");
                    backAirCompanyTag.setVisibility(View.VISIBLE);
                } else {
                    if (backTmpClass.airCompanyFlag) {
                        backAirCompanyTag.setText("\u822a\u53f8\u76f4\u8425");
                        backAirCompanyTag.setVisibility(View.VISIBLE);
                    } else {
                        backAirCompanyTag.setVisibility(View.GONE);
                    }
                }
            }
        }

        // Both guards must pass before any field is drawn. The else branches finish the page and
        // log, so every view update below can assume the outbound flight and class exist, and on
        // round trips the return pair as well.
        if (FlightDetailData.getDepartFlight() != null && tmpClass != null) {
            if (FlightDetailData.isOneWay()
                    || (FlightDetailData.getReturnFlight() != null && backTmpClass != null)) {
                airwaysName.setText(FlightDetailData.getDepartTerminal());
                if (companyLogo != null) {
                    // The logo URL comes from the same two values that fill airwaysName and
                    // flightNoText.
                    String logoImageUrl = AirlineLogoUtils.getLogoUrl(FlightDetailData.getDepartTerminal(), FlightDetailData.getDepartAirportName());
                    companyLogo.setImageURI(Uri.parse(logoImageUrl));
                    companyLogo.setVisibility(View.VISIBLE);
                }
                flightNoText.setText(FlightDetailData.getDepartAirportName());
                String model = FlightDetailData.getDepartCityName();
                String modelName = FlightDetailData.getDepartCityCode();
                // A non-empty getDepartCityCode is put in front of getDepartCityName. If it is
                // empty or null, only the name is shown.
                if (modelName != null && modelName.length() > 0) {
                    model = modelName + model;
                }
                planeStyleText.setText(model);// 设置机型


                String jipiaoNum = tmpClass.getSeatNum();
                String backJipiaoNum = null;
                if (FlightDetailData.isOneWay()) {
                    // Seat counts come as strings. "a" in any case means plenty, and digits give a
                    // count. Example: "5" is below 9, so maxSeat becomes 5, the tip gets 5 in both
                    // placeholders and the seat label appears. "A" hides both. Any other
                    // non-numeric value makes Integer.parseInt throw NumberFormatException.
                    if (
                            // 剩余票数小于9张，给出余票不足信息
                            !("a".equals(jipiaoNum.toLowerCase()))
                                    && Integer.parseInt(jipiaoNum) < 9) {
                        maxSeat = Integer.parseInt(jipiaoNum);
                        String tempJdTraveltip = FlightNotice.getRemainTicketTip().replace("[jipiao_replace_remainAirTickets]", jipiaoNum).replace("[jipiao_replace_remainPsgNum]", jipiaoNum);
                        cabinNumLimit.setText(tempJdTraveltip);// 机票数量
                        boardInfo.setVisibility(View.VISIBLE);
                        seatNumText.setVisibility(View.VISIBLE);
                        seatNumText.setText(getString(R.string.jdtravel_flight_left_num, jipiaoNum));
                    } else {
                        boardInfo.setVisibility(View.GONE);
                        seatNumText.setVisibility(View.GONE);
                    }
                } else {
                    // backTmpClass is non-null here, because the round-trip guard above required
                    // it.
                    backJipiaoNum = backTmpClass.getSeatNum();
                    // True when either leg has a numeric count below 9. Example: outbound "A" and
                    // return "3" set maxSeat to 3. Outbound "4" and return "a" set maxSeat to 4
                    // and copy "4" into backJipiaoNum.
                    if (!("a".equals(jipiaoNum
                            .toLowerCase())) && Integer.parseInt(jipiaoNum) < 9
                            || !("a".equals(backJipiaoNum.toLowerCase()))
                            && Integer.parseInt(backJipiaoNum) < 9) {
                        // 往返票数需要比较去程和回程的票数
                        if ("a".equals(jipiaoNum
                                .toLowerCase())) {
                            maxSeat = Integer.parseInt(backJipiaoNum);
                        } else if ("a".equals(backJipiaoNum
                                .toLowerCase())) {
                            maxSeat = Integer.parseInt(jipiaoNum);
                            backJipiaoNum = jipiaoNum;
                        } else {
                            // When both legs are numeric, the smaller one wins. Example: "6" and
                            // "2" set maxSeat to 2 and backJipiaoNum to "2", so the tip and label
                            // below always show the limiting leg.
                            maxSeat = (Integer.parseInt(jipiaoNum) < Integer
                                    .parseInt(backJipiaoNum)) ? Integer
                                    .parseInt(jipiaoNum) : Integer
                                    .parseInt(backJipiaoNum);
                            backJipiaoNum = (Integer.parseInt(jipiaoNum) < Integer
                                    .parseInt(backJipiaoNum)) ? jipiaoNum
                                    : backJipiaoNum;
                        }

                        String tempJdTraveltip = FlightNotice.getRemainTicketTip()
                                .replace("[jipiao_replace_remainAirTickets]", backJipiaoNum)
                                .replace("[jipiao_replace_remainPsgNum]", backJipiaoNum);

                        cabinNumLimit.setText(tempJdTraveltip);
                        boardInfo.setVisibility(View.VISIBLE);
                        seatNumText.setVisibility(View.VISIBLE);
                        seatNumText.setText(getString(R.string.jdtravel_flight_left_num, backJipiaoNum));
                    } else {
                        boardInfo.setVisibility(View.GONE);
                        seatNumText.setVisibility(View.GONE);
                    }
                }

                depTimeText.setText(FlightDetailData.getDepartTime());
                arrTimeText.setText(FlightDetailData.getArriveTime());
                depAirportText.setText(FlightDetailData.getDepartPriceText());
                arrAirportText.setText(FlightDetailData.getDepartTaxText());
                // Per-ticket prices are formatted as integers through Integer.valueOf and the
                // price format string.
                priceText.setText(getString(R.string.jdtravel_flight_detail_price,
                        Integer.valueOf(FlightDetailData.getDepartPrice())));
                StringBuilder priceTax = new StringBuilder();
                // Builds a line of the form fixed sign, ticket price, "+", fixed sign, tax, from
                // getDepartTicketPrice and getDepartTax.
                priceTax.append("\u00a5").append(FlightDetailData.getDepartTicketPrice()).append("+\u00a5")
                        .append(FlightDetailData.getDepartTax());
                taxText.setText(priceTax);

                StringBuilder cdtPriceTax = new StringBuilder();
                cdtPriceTax.append("\u00a5").append(FlightDetailData.getDepartInfantPrice());
                childTaxText.setText(cdtPriceTax);

                Log.d("FlightDetailActivity", "tmpClass = " + tmpClass + " classNoCn = "
                        + classNoCnText);

                classNoCnText.setText(tmpClass.classNameCn);
                // A null selected list counts as zero passengers in the size label.
                int count = 0;
                if (BoarderHelper.getSelectedBoarders() != null) {
                    count = BoarderHelper.getSelectedBoarders().size();
                }
                boarderSizeText.setText(getString(R.string.jdtravel_flight_boarder_num,
                        Integer.valueOf(count)));
                childPriceText.setText(getString(R.string.jdtravel_flight_detail_price,
                        Integer.valueOf(FlightDetailData.getDepartChildPrice())));
                spendTime.setText(FlightDetailData.getDepartDuration());
                // For a stop flight, a known stop name is shown at once and the spinner is
                // stopped. An empty name starts the spinner animation and asks stopQueryNew, whose
                // StopQueryListener receives the same two views to fill.
                if (FlightDetailData.getDepartFlight().isStop) {
                    stopView.setVisibility(View.VISIBLE);
                    noStopIcon.setVisibility(View.GONE);
                    String stopPlaceName = FlightDetailData.getTripType();
                    if (TextUtils.isEmpty(stopPlaceName)) {
                        stopPlace.setText("");
                        stopLoading.setVisibility(View.VISIBLE);
                        if (stopLoading.getDrawable() instanceof AnimationDrawable) {
                            ((AnimationDrawable) stopLoading.getDrawable()).start();
                        }
                        queryStopInfo(FlightDetailData.getDepartFlight(), true, stopLoading, stopPlace);
                    } else {
                        stopPlace.setText(stopPlaceName);
                        stopLoadingAnimation(stopLoading);
                    }
                } else {
                    stopView.setVisibility(View.GONE);
                    noStopIcon.setVisibility(View.VISIBLE);
                }

                // The total to pay (less the coupons) uses CalculationUtil's decimal format, unlike
                // the per-ticket prices, which are formatted as integers.
                totalPriceText.setText(getString(R.string.jdtravel_flight_detail_price,
                        CalculationUtil.resultDecimalFormat(FlightDetailData.getPayableAmount())));

                depDateText.setText(DateUtils2.formatDateWeekday(FlightDetailData.getDepartDateText()));
                // Round-trip-only rendering. It repeats the outbound steps for the back* views,
                // which bindViews binds only in this mode.
                if (!FlightDetailData.isOneWay()) {
                    if (FlightDetailData.getReturnFlight() == null || backTmpClass == null) {
                        finish();
                        Log.e("FlightDetailActivity", "updateUI error! mFlightInfo is null,finish!");
                        return;
                    }
                    flightClassGoIcon.setImageDrawable(getResources().getDrawable(R.drawable.int_flight_noti_icon_go));
                    StringBuilder builder = new StringBuilder();
                    // Summary lines join the weekday date, the time and the price text with two
                    // spaces, one line per direction.
                    builder.append(DateUtils2.formatDateWeekday(FlightDetailData.getDepartDateText())).append("  ")
                            .append(FlightDetailData.getDepartTime()).append("  ")
                            .append(FlightDetailData.getDepartPriceText());
                    goMessage.setText(builder);

                    StringBuilder retbuilder = new StringBuilder();
                    retbuilder.append(DateUtils2.formatDateWeekday(FlightDetailData.getReturnDateText()))
                            .append("  ").append(FlightDetailData.getReturnDepartTime())
                            .append("  ").append(FlightDetailData.getReturnPriceText());
                    returnMessage.setText(retbuilder);

                    backDepDateText.setText(DateUtils2.formatDateWeekday(FlightDetailData.getReturnDateText()));
                    backArrDateText.setText(DateUtils2.formatDateWeekday(FlightDetailData.getReturnPlace()));

                    if (backCompanyLogo != null) {
                        String logoImageUrl = AirlineLogoUtils.getLogoUrl(FlightDetailData.getReturnTerminal(), FlightDetailData.getReturnAirportName());
                        // A null logo URL hides the return logo, so Uri.parse is not reached with
                        // null here.
                        if (logoImageUrl == null) {
                            backCompanyLogo.setVisibility(View.GONE);
                        } else {
                            backCompanyLogo.setImageURI(Uri.parse(logoImageUrl));
                            backCompanyLogo.setVisibility(View.VISIBLE);
                        }
                    }
                    backAirwaysName.setText(FlightDetailData.getReturnTerminal());
                    backFlightNoText.setText(FlightDetailData.getReturnAirportName());
                    String goBackmode = FlightDetailData.getReturnCityName();
                    String goBackmodename = FlightDetailData.getReturnCityCode();
                    if (goBackmodename != null && goBackmodename.length() > 0) {
                        goBackmode = goBackmodename + goBackmode;
                    }
                    backPlaneStyleText.setText(goBackmode);

                    backDepTimeText.setText(FlightDetailData.getReturnDepartTime());
                    backArrTimeText.setText(FlightDetailData.getReturnArriveTime());
                    backDepAirportText.setText(FlightDetailData.getReturnPriceText());
                    backArrAirportText.setText(FlightDetailData.getReturnTaxText());
                    backPriceText.setText(getString(R.string.jdtravel_flight_detail_price,
                            Integer.valueOf(FlightDetailData.getReturnPrice())));
                    StringBuilder backPriceTax = new StringBuilder();
                    backPriceTax.append("\u00a5").append(FlightDetailData.getReturnTicketPrice())
                            .append("+\u00a5").append(FlightDetailData.getReturnTax());
                    backTaxText.setText(backPriceTax);

                    StringBuilder backCdtPriceTax = new StringBuilder();
                    backCdtPriceTax.append("\u00a5").append(FlightDetailData.getReturnInfantPrice());
                    backChildTaxText.setText(backCdtPriceTax);

                    backClassNoCnText.setText(backTmpClass.classNameCn);
                    backChildPriceText.setText(getString(
                            R.string.jdtravel_flight_detail_price, Integer.valueOf(FlightDetailData.getReturnChildPrice())));

                    backSpendTime.setText(FlightDetailData.getReturnDuration());
                    if (FlightDetailData.getReturnFlight().isStop) {
                        // The return leg's stop name comes from getTripKey, while the outbound
                        // uses getTripType. Each leg otherwise follows the same lookup-or-show
                        // rule.
                        String backStopPlaceName = FlightDetailData.getTripKey();
                        backNoStopIcon.setVisibility(View.GONE);
                        backStopView.setVisibility(View.VISIBLE);
                        if (TextUtils.isEmpty(backStopPlaceName)) {
                            backStopPlace.setText("");
                            backStopLoading.setVisibility(View.VISIBLE);
                            if (backStopLoading.getDrawable() instanceof AnimationDrawable) {
                                ((AnimationDrawable) backStopLoading.getDrawable()).start();
                            }
                            queryStopInfo(FlightDetailData.getReturnFlight(), false, backStopLoading, backStopPlace);
                        } else {
                            backStopPlace.setText(backStopPlaceName);
                            stopLoadingAnimation(backStopLoading);
                        }
                    } else {
                        backNoStopIcon.setVisibility(View.VISIBLE);
                        backStopView.setVisibility(View.GONE);
                    }
                } else {
                    flightClassGoIcon.setImageDrawable(getResources().getDrawable(R.drawable.flight_tickets_date_icon));
                }

                // The passenger count badge and the contacts list appear only when at least one
                // passenger is selected.
                if (BoarderHelper.getSelectedBoarders().size() > 0) {
                    boardNumInfo.setVisibility(View.VISIBLE);
                    boarderNumText.setText(String.valueOf(BoarderHelper.getSelectedBoarders().size()));
                    contactsList.setVisibility(View.VISIBLE);
                } else {
                    boardNumInfo.setVisibility(View.GONE);
                    contactsList.setVisibility(View.GONE);
                }

                if (BoarderHelper.hasDiscount()) {
                    discountSplitLine.setVisibility(View.VISIBLE);
                    discountLayout.setVisibility(View.VISIBLE);
                    // Discount text is fixed text wrapped around BoarderHelper.getDiscount(),
                    // shown only while hasDiscount() is true.
                    discountValue.setText("\u7acb\u51cf" + String.valueOf(BoarderHelper.getDiscount()) + "\u5143");
                } else {
                    discountSplitLine.setVisibility(View.GONE);
                    discountLayout.setVisibility(View.GONE);
                }

            } else {
                finish();
                Log.e("FlightDetailActivity", "updateUI error! mFlightInfo2 is null,finish!");
            }

        } else {
            finish();
            Log.e("FlightDetailActivity", "updateUI error! mFlightInfo is null,finish!");
        }
    }

    private boolean isCapitalAirline() {
        // True when the outbound selected class has sourceId 86385, or, on round trips, when the
        // return class has it. A missing class counts as not matching.
        boolean isCapital = false;
        ClassInfo tmpClass = FlightDetailData.getDepartSelectedItem();
        if (tmpClass != null) {
            if ("86385".equals(tmpClass.sourceId)) {//首都航空供应商id
                isCapital = true;
            }
        }
        if (!FlightDetailData.isOneWay()) {
            ClassInfo backTmpClass = FlightDetailData.getReturnSelectedItem();
            if (isCapital || (backTmpClass != null && "86385".equals(backTmpClass.sourceId))) {//首都航空供应商id
                isCapital = true;
            }
        }
        return isCapital;
    }

    /**
     * Only reflects the counter. Callers must invoke it after they change pendingRequests.
     */
    final void updatePendingMask() {
        if (pendingRequests > 0) {
            transparentView.setVisibility(View.VISIBLE);
        } else {
            transparentView.setVisibility(View.GONE);
        }
    }

    private void getInsuranceInfo(JSONObject params) {
        // Sends getInsurance with one attempt, 30-second timeouts and no user notification. It is
        // not counted in pendingRequests, so the mask does not wait for it.
        // FlightDetailDataListener handles the reply.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setFunctionId("getInsurance");
        httpSetting.setJsonParams(params);
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setAttempts(1);
        httpSetting.setReadTimeout(30000);
        httpSetting.setConnectTimeout(30000);
        httpSetting.setListener(new FlightDetailDataListener(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    final void updateInsuranceState() {
        // Invoice is enabled when the cart is null or empty, or when at least one insurance item
        // is selected.
        ArrayList<Insurance> arrayList = FlightDetailData.getCartItems();
        // 判断保险状态，判断保险发票要不要显示
        boolean enabled;
        if (arrayList != null && arrayList.size() > 0) {
            int size = arrayList.size();
            int i;
            for (i = 0; i < size; i++) {
                Insurance tmp = arrayList.get(i);
                if (tmp != null && tmp.selected) {
                    break;
                }
            }
            // The loop stops at the first selected item, so i equals size only when none is
            // selected. Example: two unselected items leave i at 2, so enabled is false.
            enabled = i != size;
        } else {
            enabled = true;
        }
        if (!enabled) {
            // Disabling forces insuranceInvoice to "0", greys the texts, and hides and unchecks
            // the checkbox. Unchecking a checked box fires ReceiptCheckListener.
            FlightDetailData.getExtraServiceInfo().insuranceInvoice = "0";
            int colorGray = getResources().getColor(com.weltetia.common.R.color.c_A0A0A0);
            insuranceInvoicesText.setTextColor(colorGray);
            insuranceInvoicesHead.setTextColor(colorGray);
            insuranceInvoicesTip.setTextColor(colorGray);
            insuranceCheckBox.setVisibility(View.GONE);
            insuranceCheckBox.setChecked(false);
        } else {
            int colorGray = getResources().getColor(com.weltetia.common.R.color.c_666666);
            insuranceInvoicesText.setTextColor(getResources().getColor(R.color.text_normal_black_color));
            insuranceInvoicesHead.setTextColor(getResources().getColor(R.color.text_normal_black_color));
            insuranceInvoicesTip.setTextColor(colorGray);
            insuranceCheckBox.setVisibility(View.VISIBLE);
        }
        insuranceInvoices.setEnabled(enabled);
    }

    /**
     * Call after anything that changes passengers, coupons, insurance or delivery, since the
     * bottom bar does not update by itself. It shows what is to pay: the total less the coupons.
     */
    final void refreshTotalPrice() {
        // Same expression as the total in refreshFlightInfo, so both paths show identical text for
        // the same getPayableAmount.
        totalPriceText.setText(getString(R.string.jdtravel_flight_detail_price, CalculationUtil.resultDecimalFormat(FlightDetailData.getPayableAmount())));
    }

    // 查询去程退改签规则
    private void queryRefundRule(JSONObject params) {
        // Outbound refund rules. The reply goes to TicketRulesCallback, and the request is not
        // counted in pendingRequests.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setFunctionId("getTgqRuleNew");
        httpSetting.setJsonParams(params);
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setAttempts(1);
        httpSetting.setReadTimeout(30000);
        httpSetting.setConnectTimeout(30000);
        httpSetting.setListener(new TicketRulesCallback(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Uses the same getTgqRuleNew function but replies to TicketRuleListener. It is called on each
     * tap of a return rule view, so every tap sends a new request.
     */
    public void queryReturnRule(JSONObject params) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setFunctionId("getTgqRuleNew");
        httpSetting.setJsonParams(params);
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setAttempts(1);
        httpSetting.setReadTimeout(30000);
        httpSetting.setConnectTimeout(30000);
        httpSetting.setListener(new TicketRuleListener(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * Binds the views and wires their listeners, restores the saved contact fields, and picks the
     * itinerary layout by directType. The back* fields are bound only for round trips and stay
     * null one-way.
     */
    private void bindViews() {
        titleFrom = (TextView) findViewById(R.id.title_from);
        titleTo = (TextView) findViewById(R.id.title_to);
        backArrowIcon = (ImageView) findViewById(R.id.back_arrow_icon);
        backArrowIcon.setOnClickListener(this);

        titleArrow = (SimpleDraweeView) findViewById(R.id.iv_flight_title_arrow);

        boarderNumText = (TextView) findViewById(R.id.boarder_num);
        boardNumInfo = (LinearLayout) findViewById(R.id.board_num_info);

        transparentView = findViewById(R.id.transparent_view);
        // A view with a click listener consumes taps, so the visible mask keeps touches away from
        // the form beneath it while requests are pending.
        transparentView.setOnClickListener(new NoOpClickListener(this));

        invoiceNameLayout = (RelativeLayout) findViewById(R.id.jdtravel_invoice_name_layout);
        invoiceNameEdit = (JDFlightClearEditText) findViewById(R.id.jdtravel_invoice_name_et);
        childDetailLayout = (RelativeLayout) findViewById(R.id.cdt_detail_layout);
        headerTipLayout = (LinearLayout) findViewById(R.id.header_tip_layout);
        headerTipSplitLine = findViewById(R.id.header_tip_layout_splite_line);
        headerTipText = (TextView) findViewById(R.id.header_tip_tv);
        depDateText = (TextView) findViewById(R.id.detail_depDate);// 出发时间
        ticketInformation = findViewById(R.id.ticket_information);
        ticketInformation.setOnClickListener(this);
        ruleIcon = findViewById(R.id.detail_rule_icon);
        ruleIcon.setOnClickListener(this);

        ruleText = (TextView) findViewById(R.id.detail_rule);
        ruleText.setOnClickListener(this);

        cabinNumLimit = (TextView) findViewById(R.id.cabin_num_limit);
        boardInfo = findViewById(R.id.board_info);
        addrLayout = findViewById(R.id.jdtravel_addr_layout);
        districtName = (TextView) findViewById(R.id.jdtravel_district_name);
        districtAddr = (TextView) findViewById(R.id.jdtravel_district_addr);
        districtZip = (TextView) findViewById(R.id.jdtravel_district_zip);
        districtTel = (TextView) findViewById(R.id.jdtravel_district_tel);
        nameEdit = (JDFlightClearEditText) findViewById(R.id.detail_check_name);
        phoneEdit = (JDFlightClearEditText) findViewById(R.id.detail_phonenumber_et);
        emailEdit = (JDFlightClearEditText) findViewById(R.id.detail_email_et);
        phoneEdit.setHint("\u7528\u4e8e\u63a5\u6536\u822a\u73ed\u77ed\u4fe1");
        emailEdit.setHint("\u7528\u4e8e\u63a5\u6536\u822a\u73ed\u4fe1\u606f\uff08\u975e\u5fc5\u586b\uff09");
        // The watchers are attached before the saved name and phone are restored below, so that
        // restore already fires NameWatcher and MobileWatcher.
        emailEdit.setOnTouchListener(new EmailClearTouchListener(this));
        phoneEdit.setOnTouchListener(new MobileClearTouchListener(this));
        nameEdit.addTextChangedListener(new NameWatcher(this));
        phoneEdit.addTextChangedListener(new MobileWatcher(this));

        companyLogo = (SimpleDraweeView) findViewById(R.id.flight_company_logo);
        airwaysName = (TextView) findViewById(R.id.detail_airwaysCn); // 航空公司名称
        flightNoText = (TextView) findViewById(R.id.detail_flightNo);// 航班号
        planeStyleText = (TextView) findViewById(R.id.detail_planeStyle);// 机型
        depTimeText = (TextView) findViewById(R.id.detail_deptime); // 起飞时间
        arrTimeText = (TextView) findViewById(R.id.detail_arrtime);// 到达时间
        spendTime = (TextView) findViewById(R.id.spend_time);
        priceText = (TextView) findViewById(R.id.detail_price); // 机票价格
        taxText = (TextView) findViewById(R.id.detail_tax);// 机建和燃油税
        childTaxText = (TextView) findViewById(R.id.cdt_detail_tax);
        depAirportText = (TextView) findViewById(R.id.detail_depAirdrome);
        arrAirportText = (TextView) findViewById(R.id.detail_arrAirdrome);

        // 文字航司
        airCompanyTag = (TextView) findViewById(R.id.detail_aircompany);

        couponLayout = (RelativeLayout) findViewById(R.id.jdtravel_coupon_layout);
        contactsList = (LinearLayout) findViewById(R.id.contacts_list);
        boarderListView = (NoScrollListView) findViewById(R.id.contacts_listview);
        addPersonText = (TextView) findViewById(R.id.detail_add_person);
        deliveryLayout = (RelativeLayout) findViewById(R.id.jdtravel_delivery);
        deliveryCheckBox = (CheckBox) findViewById(R.id.jdtravel_check_cb);
        deliveryCheckText = (TextView) findViewById(R.id.jdtravel_check_tv);
        deliveryContentLayout = findViewById(R.id.jdtravel_delivery_layout);
        deliveryCheckBox.setOnCheckedChangeListener(new ReimburseCheckListener(this));

        submitOrderLayout = (LinearLayout) findViewById(R.id.submit_order);
        contactIcon = (ImageView) findViewById(R.id.jdtravel_contact_icon);
        stopPlace = (TextView) findViewById(R.id.stop_place);
        stopLoading = (ImageView) findViewById(R.id.stop_loading);
        stopView = findViewById(R.id.stop);

        noStopIcon = (SimpleDraweeView) findViewById(R.id.iv_flight_tickets_no_stop);
        returnLayout = findViewById(R.id.rl_flight_detail_return);
        // The return layout is hidden unconditionally here. Round trips show their return leg
        // through backTopLayout instead.
        returnLayout.setVisibility(View.GONE);// 往返
        singleLayout = findViewById(R.id.ll_flight_detail_single);
        goMessage = (TextView) findViewById(R.id.tv_flight_go_message);
        returnMessage = (TextView) findViewById(R.id.tv_flight_return_message);
        flightClassGoIcon = (SimpleDraweeView) findViewById(R.id.iv_flight_class_go);

        classNoCnText = (TextView) findViewById(R.id.classNoCn);
        childPriceText = (TextView) findViewById(R.id.cdt_detail_price);
        totalPriceText = (TextView) findViewById(R.id.count_all_price);
        boarderSizeText = (TextView) findViewById(R.id.count_board_size);
        couponLayout.setOnClickListener(this);
        addPersonText.setOnClickListener(this);
        contactsList.setOnClickListener(this);
        deliveryLayout.setOnClickListener(this);
        contactIcon.setOnClickListener(this);
        submitOrderLayout.setOnClickListener(this);
        backTopLayout = (LinearLayout) findViewById(R.id.flight_fly_detail_top2);
        topSplitLine = (LinearLayout) findViewById(R.id.flight_detail_top_splite_line);
        topSplitLine.setVisibility(View.GONE);
        detailType = (ImageView) findViewById(R.id.detail_type);
        backDetailType = (ImageView) findViewById(R.id.detail_type2);
        // Only round trips bind the return-leg views and hook their child-ticket and rule click
        // targets to onClick.
        if (FlightDetailData.isOneWay()) {
            backTopLayout.setVisibility(View.GONE);
            detailType.setVisibility(View.GONE);
            backDetailType.setVisibility(View.GONE);
        } else {
            backChildDetailLayout = (RelativeLayout) findViewById(R.id.cdt_detail_layout2);
            backTopLayout.setVisibility(View.VISIBLE);
            detailType.setVisibility(View.GONE);
            backDetailType.setVisibility(View.VISIBLE);
            backDepDateText = (TextView) findViewById(R.id.detail_depDate2);
            backArrDateText = (TextView) findViewById(R.id.detail_arrDate2);
            backAirwaysName = (TextView) findViewById(R.id.detail_airwaysCn2);
            backCompanyLogo = (SimpleDraweeView) findViewById(R.id.flight_company_logo2);
            backFlightNoText = (TextView) findViewById(R.id.detail_flightNo2);
            backPlaneStyleText = (TextView) findViewById(R.id.detail_planeStyle2);
            backDepTimeText = (TextView) findViewById(R.id.detail_deptime2);
            backArrTimeText = (TextView) findViewById(R.id.detail_arrtime2);
            backSpendTime = (TextView) findViewById(R.id.spend_time2);
            backStopPlace = (TextView) findViewById(R.id.stop_place2);
            backStopLoading = (ImageView) findViewById(R.id.stop_loading2);
            backStopView = findViewById(R.id.stop2);
            backNoStopIcon = (SimpleDraweeView) findViewById(R.id.iv_flight_tickets_no_stop2);
            backDepAirportText = (TextView) findViewById(R.id.detail_depAirdrome2);
            backArrAirportText = (TextView) findViewById(R.id.detail_arrAirdrome2);
            backClassNoCnText = (TextView) findViewById(R.id.classNoCn2);
            backPriceText = (TextView) findViewById(R.id.detail_price2);
            backTaxText = (TextView) findViewById(R.id.detail_tax2);
            backChildTaxText = (TextView) findViewById(R.id.cdt_detail_tax2);
            backAirCompanyTag = (TextView) findViewById(R.id.detail_aircompany2);
            backChildPriceText = (TextView) findViewById(R.id.cdt_detail_price2);
            backTicketInformation = findViewById(R.id.ticket_information2);
            backTicketInformation.setOnClickListener(this);
            backRuleIcon = findViewById(R.id.detail_rule_icon2);
            backRuleIcon.setOnClickListener(this);
            backRuleText = (TextView) findViewById(R.id.detail_rule2);
            backRuleText.setOnClickListener(this);
        }
        String userName = TravelPreferences.getInstance().get("name");
        // mobile and email hold the raw saved values. The type flags decide whether the fields
        // show them as typed or masked.
        mobile = TravelPreferences.getInstance().get("mobile");
        email = TravelPreferences.getInstance().get("email");
        if (!TextUtils.isEmpty(TravelPreferences.getInstance().get("isMobileType"))) {
            isMobileType = TravelPreferences.getInstance().get("isMobileType");
        }
        if (!TextUtils.isEmpty(TravelPreferences.getInstance().get("isEmailType"))) {
            isEmailType = TravelPreferences.getInstance().get("isEmailType");
        }

        if (!TextUtils.isEmpty(userName)) {
            nameEdit.setText(userName);
        }

        // A saved "false" type shows the masked value. The real number stays in mobile, which
        // submit then uses without reading the field.
        if (!TextUtils.isEmpty(mobile)) {
            if ("true".equals(isMobileType)) {
                phoneEdit.setText(mobile);
            } else {
                phoneEdit.setText(SecureUtils.maskPhone(mobile));
            }
        }
        if (!TextUtils.isEmpty(email)) {
            if ("true".equals(isEmailType)) {
                emailEdit.setText(email);
            } else {
                emailEdit.setText(SecureUtils.maskEmail(email));
            }
        }

        itineraryAirCompanyLayout = (LinearLayout) findViewById(R.id.jdtravel_itinerary_aircompany_layout);
        itineraryFeeLayout = (RelativeLayout) findViewById(R.id.jdtravel_itinerary_fee_layout);
        itineraryFeeHead = (TextView) findViewById(R.id.jdtravel_itinerary_fee_head);
        itineraryFeeText = (TextView) findViewById(R.id.jdtravel_itinerary_fee_tv);
        itineraryFeeCheckBox = (CheckBox) findViewById(R.id.jdtravel_itinerary_fee_check_cb);

        // Without goTicket, or with directType 1, the airline itinerary notice replaces the fee
        // row, and deliveryType is fixed to "NOD" when extra-service info exists.
        if (goTicket == null || goTicket.directType == 1) {
            itineraryAirCompanyLayout.setVisibility(View.VISIBLE);
            itineraryFeeLayout.setVisibility(View.GONE);
            if (FlightDetailData.getExtraServiceInfo() != null) {
                FlightDetailData.getExtraServiceInfo().deliveryType = "NOD";
            }
        } else {
            itineraryAirCompanyLayout.setVisibility(View.GONE);
            itineraryFeeLayout.setVisibility(View.VISIBLE);
        }

        // itineraryDialog is created here from itinerary_type_array. ensureDeliveryVisibility
        // depends on it being non-null.
        if (getResources() != null
                && getResources().getStringArray(R.array.itinerary_type_array) != null) {
            itineraryTypes = getResources().getStringArray(
                    R.array.itinerary_type_array);
            itineraryTypesShort = getResources().getStringArray(
                    R.array.itinerary_type_array_short);
            itineraryDialog = new IdSelectDialog(this, new ItinerarySelectListener(this), itineraryTypes);
            itineraryDialog.setOnCancelListener(new DeliveryDialogCancelListener(this));
        }
        insuranceInvoices = findViewById(R.id.jdtravel_insurance_invoices);
        insuranceCheckBox = (CheckBox) findViewById(R.id.jdtravel_insurance_check_cb);
        // ReceiptCheckListener reacts to the insurance-invoice checkbox. updateInsuranceState can
        // uncheck the box, which fires it.
        insuranceCheckBox.setOnCheckedChangeListener(new ReceiptCheckListener(this));
        insuranceInvoicesText = (TextView) findViewById(R.id.jdtravel_insurance_invoices_tv);
        insuranceInvoicesHead = (TextView) findViewById(R.id.jdtravel_insurance_invoices_head);
        insuranceInvoicesTip = (TextView) findViewById(R.id.jdtravel_insurance_invoices_tip);
        seatNumText = (TextView) findViewById(R.id.sub_seatnum);
        showDetailPrice = (LinearLayout) findViewById(R.id.show_detail_price);
        bottomBarImg = (SimpleDraweeView) findViewById(R.id.bottom_bar_img);
        showDetailPrice.setOnClickListener(this);
        discountSplitLine = findViewById(R.id.jdtravel_hui_splite);
        discountLayout = (RelativeLayout) findViewById(R.id.jdtravel_hui_layout);
        discountValue = (TextView) findViewById(R.id.jdtravel_hui_val);

        itineraryShowText = (TextView) findViewById(R.id.jdtravel_itinerary_show_tv);
        itineraryShowText.setText(FlightNotice.getItineraryShowTip());
    }

    final void ensureDeliveryVisibility() {
        // The delivery row hides only when neither of the two fixed itinerary choices is selected
        // and both checkboxes are clear. Any one of these four conditions keeps it visible.
        if (!"\u514d\u8d39\u90ae\u5bc4\uff087-14\u4e2a\u5de5\u4f5c\u65e5\uff09".equals(itineraryDialog.getSelectedId())
                && !"\u5feb\u9012\u5230\u4ed8\uff082-3\u4e2a\u5de5\u4f5c\u65e5\uff09".equals(itineraryDialog.getSelectedId())
                && !(insuranceCheckBox.isChecked())
                && !itineraryFeeCheckBox.isChecked()) {
            deliveryLayout.setVisibility(View.GONE);
        } else {
            deliveryLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the shared FlightDetailData when this page goes away. The loading animations are
        // stopped through the null-safe helper, since views may be unbound after a redirect and
        // back views are bound only for round trips.
        FlightDetailData.clearAll();
        stopLoadingAnimation(stopLoading);
        stopLoadingAnimation(backStopLoading);
    }

    /**
     * Null-safe, because backStopLoading is null for one-way orders and every view is null when
     * onCreate redirected.
     */
    final void stopLoadingAnimation(ImageView imageView) {
        if (imageView != null) {
            imageView.setVisibility(View.GONE);
            if (imageView.getDrawable() instanceof AnimationDrawable) {
                ((AnimationDrawable) imageView.getDrawable()).stop();
            }
        }

    }

    @Override
    public void onClick(View arg0) {
        switch (arg0.getId()) {
            case R.id.submit_order:
                // Closes the price popup first. Its own submit button also calls onClick, so this
                // case serves both entry points.
                togglePriceDetail(false);

                // Label example: with delivery checked on a one-way trip, it becomes "on_"
                // followed by two fixed segments. After validation, "_0" or "_1" is added for an
                // empty or present email.
                String prefix = bOLPrefix();
                prefix += "\u56fd\u5185_";
                String label;
                if (FlightDetailData.isOneWay()) {
                    label = prefix + "\u5355\u7a0b";
                } else {
                    label = prefix + "\u5f80\u8fd4";
                }
                BoarderHelper.setOrderLabel(label);

                // When isDataReady() returns true or the back-to-search flag is set, the tap only
                // records the label and goes no further.
                if (FlightDetailData.isDataReady() || BoarderHelper.isBackToSearch()) {
                    break;
                }
                // The submit area is disabled and re-enabled by EnableConfirmRunnable 1000 ms
                // later. Every validation failure below also re-enables it at once.
                submitOrderLayout.setEnabled(false);
                post(new EnableConfirmRunnable(this), 1000);// 延迟恢复提交按钮，防止重复提交订单

                if (BoarderHelper.isPackageOrder()) {
                    JDMtaUtils.onClickWithPageId(FlightDetailActivity.this, "AirTicket_Order_Confirm", getClass().getSimpleName(), "AirTicket_FillOrder");
                }

                // The fields are read only when the type is "true". Otherwise they show masked
                // text and the held raw values are used.
                if ("true".equals(isMobileType)) {
                    mobile = BoarderValidator.getText(phoneEdit);
                }
                if ("true".equals(isEmailType)) {
                    email = BoarderValidator.getText(emailEdit);
                }


                if (BoarderHelper.getSelectedBoarders().isEmpty()) {
                    FlightDialogs.showAcknowledgeDialog(FlightDetailActivity.this, "\u8f93\u5165\u4fe1\u606f\u4e0d\u5b8c\u6574,\u4e58\u673a\u4eba\u4e0d\u80fd\u4e3a\u7a7a");
                    submitOrderLayout.setEnabled(true);
                    break;
                }

                // If the child price is zero on the one-way leg, or on either leg of a round trip,
                // any child passenger blocks the order.
                if ((FlightDetailData.isOneWay() && FlightDetailData.getDepartChildPrice() == 0)
                        || (!FlightDetailData.isOneWay() && (FlightDetailData.getDepartChildPrice() == 0 || FlightDetailData.getReturnChildPrice() == 0))) {
                    if ((BoarderHelper.getChildCount(BoarderHelper.getSelectedBoarders()) > 0)) {
                        FlightDialogs.showAcknowledgeDialog(FlightDetailActivity.this,
                                "\u6b64\u4ef7\u683c\u4e0d\u652f\u6301\u513f\u7ae5\u7968\u8d2d\u4e70\uff0c\u8bf7\u91cd\u65b0\u9009\u62e9");
                        submitOrderLayout.setEnabled(true);
                        break;
                    }
                }
                // Example: with maxSeat 3 and 4 passengers, the remaining-ticket tip appears with
                // 3 in both placeholders.
                if (BoarderHelper.getSelectedBoarders().size() > maxSeat) {
                    // 查看乘机人数量是否超过余票数
                    FlightDialogs.showAcknowledgeDialog(
                            FlightDetailActivity.this,
                            FlightNotice
                                    .getRemainTicketTip()
                                    .replace("[jipiao_replace_remainAirTickets]",
                                            String.valueOf(maxSeat)).replace(
                                    "[jipiao_replace_remainPsgNum]",
                                    String.valueOf(maxSeat)));
                    submitOrderLayout.setEnabled(true);
                    break;
                }

                // The remaining checks form one chain, and only the first failing rule shows its
                // message. In order: more than 9 passengers, too few for a package, children only,
                // duplicate names, minors with children, then the two vendor child bans.
                if (BoarderHelper.getSelectedBoarders().size() > 9) {
                    FlightDialogs.showAcknowledgeDialog(FlightDetailActivity.this,
                            FlightNotice.getMaxBoarderTip());
                    submitOrderLayout.setEnabled(true);
                } else if (BoarderHelper.isPackageOrder()
                        && BoarderHelper.getPackageInfo() != null
                        // 乘机人少于必须购买的数量
                        && BoarderHelper.getSelectedBoarders().size() < BoarderHelper.getPackageInfo().minBoarderCount) {
                    FlightDialogs.showAcknowledgeDialog(FlightDetailActivity.this,
                            FlightNotice.getMinBoarderTip());
                    submitOrderLayout.setEnabled(true);
                } else if (BoarderHelper.getChildCount(BoarderHelper.getSelectedBoarders()) == BoarderHelper.getSelectedBoarders().size()) {
                    // 儿童总数等于乘机人总数时，提示儿童单独不允许乘机
                    FlightDialogs.showAcknowledgeDialog(FlightDetailActivity.this, "\u513f\u7ae5\u5355\u72ec\u4e0d\u5141\u8bb8\u4e58\u673a");
                    submitOrderLayout.setEnabled(true);
                } else if (BoarderHelper
                        .hasSameName(BoarderHelper.getSelectedBoarders())) {
                    FlightDialogs.showAcknowledgeDialog(FlightDetailActivity.this,
                            FlightNotice.getSameNameTip());
                    submitOrderLayout.setEnabled(true);
                } else if (BoarderHelper
                        .hasMinorWithChild(BoarderHelper.getSelectedBoarders())) {
                    FlightDialogs.showAcknowledgeDialog(FlightDetailActivity.this,
                            FlightNotice.getMinorWithChildTip());
                    submitOrderLayout.setEnabled(true);
                } else if (isCapitalAirline() && BoarderHelper.getChildCount(BoarderHelper.getSelectedBoarders()) > 0) {
                    FlightDialogs.showAcknowledgeDialog(FlightDetailActivity.this, "\u9996\u90fd\u822a\u7a7a\u516c\u53f8\u65d7\u8230\u5e97\u6682\u4e0d\u652f\u6301\u8d2d\u4e70\u513f\u7ae5\u7968\u4ea7\u54c1");
                    submitOrderLayout.setEnabled(true);
                } else if (goTicket != null && "138669".equals(goTicket.sourceId)
                        && BoarderHelper.getChildCount(BoarderHelper.getSelectedBoarders()) > 0) {
                    FlightDialogs.showAcknowledgeDialog(FlightDetailActivity.this, "\u4e2d\u56fd\u56fd\u822a\u65d7\u8230\u5e97\u6682\u4e0d\u652f\u6301\u8d2d\u4e70\u513f\u7ae5\u7968\u4ea7\u54c1");
                    submitOrderLayout.setEnabled(true);
                } else {
                    // Contact validation runs only after every passenger rule has passed.
                    if (BoarderValidator.isEmpty(nameEdit)) {
                        // 姓名为空
                        showEditError(nameEdit, "\u8bf7\u5c06\u8054\u7cfb\u4eba\u4fe1\u606f\u586b\u5199\u5b8c\u6574");
                        submitOrderLayout.setEnabled(true);
                        break;
                    }
                    try {
                        // Length is measured in GBK bytes, where ASCII takes 1 byte and CJK
                        // characters 2. Example: "abc" is 3 bytes and fails, while two CJK
                        // characters give 4 and pass. More than 30 bytes also fails.
                        if (BoarderValidator.getText(nameEdit)
                                .getBytes("GBK").length < 4) {
                            showEditError(nameEdit, "\u8f93\u5165\u4fe1\u606f\u4e0d\u6b63\u786e,\u8054\u7cfb\u4eba\u59d3\u540d\u4e0d\u80fd\u5c11\u4e8e4\u4e2a\u5b57\u7b26");
                            submitOrderLayout.setEnabled(true);
                            break;
                        }
                        // 如果姓名输入超过30个字符
                        else if (BoarderValidator.getText(nameEdit)
                                .getBytes("GBK").length > 30) {
                            showEditError(nameEdit, "\u8f93\u5165\u4fe1\u606f\u4e0d\u6b63\u786e,\u8054\u7cfb\u4eba\u59d3\u540d\u4e0d\u80fd\u8d85\u8fc730\u4e2a\u5b57\u7b26");
                            submitOrderLayout.setEnabled(true);
                            break;
                        }
                    } catch (UnsupportedEncodingException e) {
                        // If GBK is unsupported, the name-length check is skipped and validation
                        // continues.
                        e.printStackTrace();
                    }

                    // The phone is required and must pass isMobileValid. The email is optional but
                    // must pass isEmailValid when present.
                    if (TextUtils.isEmpty(mobile)) {
                        showEditError(phoneEdit, "\u8bf7\u5c06\u8054\u7cfb\u4eba\u4fe1\u606f\u586b\u5199\u5b8c\u6574");

                        submitOrderLayout.setEnabled(true);
                        break;
                    } else if (!BoarderValidator.isMobileValid(mobile)) {
                        showEditError(phoneEdit, "\u8f93\u5165\u4fe1\u606f\u4e0d\u5b8c\u6574,\u624b\u673a\u53f7\u7801\u4e0d\u5408\u6cd5");

                        submitOrderLayout.setEnabled(true);
                        break;
                    } else if (!TextUtils.isEmpty(email) && !BoarderValidator.isEmailValid(email)) {
                        showEditError(emailEdit, "\u90ae\u7bb1\u8f93\u5165\u4e0d\u5408\u6cd5\uff0c\u8bf7\u91cd\u65b0\u8f93\u5165");

                        submitOrderLayout.setEnabled(true);
                        break;
                    }

                    if (TextUtils.isEmpty(email)) {
                        label += "_0";
                    } else {
                        label += "_1";
                    }
                    BoarderHelper.setOrderLabel(label);

                    // Contact details and type flags are saved here, before the invoice and
                    // delivery checks. They are saved even if those later checks stop the submit.
                    TravelPreferences.getInstance().set("name", BoarderValidator.getText(nameEdit));
                    TravelPreferences.getInstance().set("mobile", mobile);
                    TravelPreferences.getInstance().set("email", email);
                    TravelPreferences.getInstance().set("isMobileType", isMobileType);
                    TravelPreferences.getInstance().set("isEmailType", isEmailType);

                    // With extra service checked, an invoice title, when required, must be
                    // non-empty and at most 50 characters, measured by String.length. The delivery
                    // info must also pass isDeliveryComplete.
                    if (FlightDetailData.getExtraServiceInfo() != null && FlightDetailData.getExtraServiceInfo().isChecked) {
                        if (FlightDetailData.getExtraServiceInfo().needInvoiceTitle) {
                            if (BoarderValidator.isEmpty(invoiceNameEdit)) {
                                showEditError(invoiceNameEdit, "\u8bf7\u5c06\u53d1\u7968\u62ac\u5934\u4fe1\u606f\u586b\u5199\u5b8c\u6574");
                                submitOrderLayout.setEnabled(true);
                                break;
                            }
                            // 如果发票抬头名字输入超过50个字符
                            if (BoarderValidator.getText(invoiceNameEdit).length() > 50) {
                                showEditError(invoiceNameEdit, "\u8f93\u5165\u4fe1\u606f\u4e0d\u6b63\u786e,\u8054\u7cfb\u4eba\u59d3\u540d\u4e0d\u80fd\u8d85\u8fc750\u4e2a\u5b57\u7b26");
                                submitOrderLayout.setEnabled(true);
                                break;
                            }
                            FlightDetailData.getExtraServiceInfo().invoiceTitle = BoarderValidator.getText(invoiceNameEdit);
                            TravelPreferences.getInstance().set("invoice", BoarderValidator.getText(invoiceNameEdit));
                        }
                        if (!BoarderValidator.isDeliveryComplete()) {
                            FlightDialogs.showAcknowledgeDialog(FlightDetailActivity.this, "\u8bf7\u5c06\u914d\u9001\u5730\u5740\u4fe1\u606f\u586b\u5199\u5b8c\u6574");
                            submitOrderLayout.setEnabled(true);
                            break;
                        }
                    }

                    // The return ticket is set only for round trips, so a one-way order never
                    // passes a null return to the presenter.
                    orderPresenter.setTripInfo(goTicket);
                    if (!FlightDetailData.isOneWay()) {
                        orderPresenter.setReturnTripInfo(backTicket);
                    }

                    // A new ContactInfo replaces the shared linkman. The confirm popup reads it
                    // from BoarderHelper.
                    ContactInfo info = new ContactInfo();
                    info.name = BoarderValidator.getText(nameEdit);
                    info.mobile = mobile;
                    info.email = email;
                    // Stored through setOrderParams. showConfirmPopup reads it back from
                    // FlightDetailData.getOrderParams() to show the name with a masked phone and
                    // email.
                    FlightDetailData.setOrderParams(info);

                    // A coupon in use outside package orders needs a password step. New users get
                    // the pay-password dialog, and others get dialog 2002, the
                    // SecurityPaymentDialog. Every other case submits at once.
                    if (FlightDetailData.isCouponUsed() && !BoarderHelper.isPackageOrder()) {
                        if (FlightDetailData.isNewUser()) {// 首次使用优惠券
                            showPayPasswordDialog(null);
                        } else {
                            showDialog(2002);
                        }
                    } else {
                        orderPresenter.submitOrder();
                    }
                }

                break;

            case R.id.boarder_layout: {
                // The tapped row's tag holds its Boarder, which is sent to the edit page.
                Intent intent = new Intent(FlightDetailActivity.this, FlightAddBoarderActivity.class);
                intent.putExtra("boarder", (Boarder) arg0.getTag());
                startActivity(intent);
            }

            break;

            case R.id.delete_btn: {
                Log.d("FlightDetailActivity", "delete icon");
                RelativeLayout dlg = (RelativeLayout) arg0.getParent();
                Boarder b = (Boarder) dlg.getTag();
                // The index must be read before removeBoarder, since indexOf afterwards would
                // return -1 and removeViewAt would get an invalid position.
                int index = BoarderHelper.getSelectedBoarders().indexOf(b);
                BoarderHelper.removeBoarder(b);
                contactsList.removeViewAt(index);
                // 删除乘机人的时候，刷新一下界面
                refreshFlightInfo();
            }

            break;
            case R.id.back_arrow_icon:
                showLeaveConfirmDialog("\u60a8\u7684\u8ba2\u5355\u8fd8\u6ca1\u63d0\u4ea4\uff0c\u786e\u5b9a\u79bb\u5f00?");
                break;
            case R.id.show_detail_price:
                togglePriceDetail(true);
                break;

            case R.id.detail_add_person: {
                JDMtaUtils.onClickWithPageId(FlightDetailActivity.this, "AirTicket_Order_PeoplePlus", getClass().getSimpleName(), "AirTicket_FillOrder");

                if (!addPersonLocked) {
                    // At 9 passengers, a notice shows and AddPersonResetRunnable unlocks after
                    // 1000 ms. Until then, further taps skip this whole branch.
                    if (boarderAdapter.getCount() >= 9) {
                        FlightDialogs.showAcknowledgeDialog(FlightDetailActivity.this, "\u6700\u591a\u53ea\u80fd\u6dfb\u52a09\u4e2a\u4e58\u673a\u4eba");
                        addPersonLocked = true;
                        post(new AddPersonResetRunnable(this), 1000);// 延迟解除锁定，防止重复点击
                        break;
                    }

                    // Logged-in users pick passengers with result code 201, receiving maxSeat and
                    // the isCapitalAirline flag. Others are sent to login as a single-instance
                    // activity.
                    if (LoginUserBase.hasLogin()) {
                        Intent ii = new Intent(FlightDetailActivity.this, BoarderListActivity.class);
                        ii.putExtra("maxseat", maxSeat); // Max seats
                        ii.putExtra("isCapitalStore", isCapitalAirline());
                        startActivityForResult(ii, 201);
                    } else {
                        Intent intent2 = new Intent(FlightDetailActivity.this, LoginActivity.class);
                        intent2.putExtra("com.360buy:navigationDisplayFlag", -1);
                        intent2.putExtra("com.360buy:singleInstanceFlag",
                                true); // 表示LoginActivity需要开启SingleInstance功能
                        startSingleActivityInFrame(intent2);
                    }
                }
            }

            break;


            case R.id.jdtravel_contact_icon: {
                JDMtaUtils.onClickWithPageId(FlightDetailActivity.this, "AirTicket_Order_LinkmanIcon", getClass().getSimpleName(), "AirTicket_FillOrder");

                Intent linkman = new Intent(FlightDetailActivity.this, LinkmanListActivity.class);
                // Request code 105. The chosen linkman's name, mobile and email come back in
                // onActivityResult.
                startActivityForResult(linkman, 105);
            }

            break;

            case R.id.jdtravel_delivery: {
                // 跳转到地址界面
                JDMtaUtils.onClickWithPageId(FlightDetailActivity.this, "AirTicket_Order_Address", getClass().getSimpleName(), "AirTicket_FillOrder");

                Bundle bundle = new Bundle();
                if (selectedAddress != null) {
                    bundle.putParcelable("UserAddress", selectedAddress);
                }
                if (userInfo != null) {
                    bundle.putSerializable(UserInfo.class.getSimpleName(), userInfo);
                }
                // Request code 1000. onActivityResult handles it in its branch for results other
                // than RESULT_OK.
                DeepLinkAddressHelper.startEditOrderAddressListDynamic(this, bundle,
                        true, 1000);
            }
            break;

            case R.id.jdtravel_coupon_layout: {
                // 跳转到优惠券界面
                JDMtaUtils.onClickWithPageId(FlightDetailActivity.this, "AirTicket_Order_Coupons", getClass().getSimpleName(), "AirTicket_FillOrder");

                Intent intent2 = new Intent(this, FlightUseCouponListActivity.class);
                // Request code 104. A successful return refreshes coupons when the order is not
                // verified.
                startActivityForResult(intent2, 104);
            }

            break;

            case R.id.ticket_information:
            case R.id.ticket_information2:
                JDMtaUtils.onClickWithPageId(FlightDetailActivity.this, "AirTicket_Order_Kids", getClass().getSimpleName(), "AirTicket_FillOrder");
                showTipDialog(getResources().getString(
                        R.string.jdtravel_detail_popu_chd_title),
                        FlightNotice.getChildTicketTip());
                break;

            case R.id.detail_rule:
            case R.id.detail_rule_icon:
                JDMtaUtils.onClickWithPageId(FlightDetailActivity.this, "AirTicket_Order_MealProvision", getClass().getSimpleName(), "AirTicket_FillOrder");

                if (goTicket != null) {
                    // The outbound rule text is built locally as HTML from the ticket fields. Each
                    // section appears only when its text is non-empty, and a fixed closing line
                    // always ends it.
                    StringBuilder msg = new StringBuilder();
                    if (!TextUtils.isEmpty(goTicket.companyName)) {
                        msg
                                .append("<b><font color='#232326'>\u4ea7\u54c1\u4f9b\u5e94\u5546\uff1a</font></b><br>");
                        msg.append(goTicket.companyName).append(" ");
                        // 字段为"0"或"1"时不展示
                        if (!"0".equals(goTicket.vendorTag) && !"1".equals(goTicket.vendorTag)) {
                            msg.append(goTicket.vendorTag);
                        }

                        msg.append("<br><br>");
                    }

                    String baggageDesc = goTicket.baggageRule;
                    String baggChangeSign = goTicket.endorseRule;
                    String baggChange = goTicket.changeRule;
                    String baggRefund = goTicket.refundRule;

                    if (!TextUtils.isEmpty(baggageDesc)) {
                        msg.append("<b><font color='#232326'>\u884c\u674e\u9650\u989d\uff1a</font></b><br>");
                        msg.append(baggageDesc).append("<br><br>");
                    }
                    if (!TextUtils.isEmpty(baggChangeSign)) {
                        msg.append("<b><font color='#232326'>\u7b7e\u8f6c\u89c4\u5b9a\uff1a</font></b><br>");
                        msg.append(baggChangeSign).append("<br><br>");
                    }
                    if (!TextUtils.isEmpty(baggChange)) {
                        msg.append("<b><font color='#232326'>\u6539\u671f\u89c4\u5b9a\uff1a</font></b><br>");
                        msg.append(baggChange).append("<br><br>");
                    }
                    if (!TextUtils.isEmpty(baggRefund)) {
                        // Without endorse or change rules, the refund text gets a combined heading
                        // only when baggage text exists, and no heading otherwise. With either
                        // rule present, it gets a refund-specific heading.
                        if (TextUtils.isEmpty(baggChangeSign) && TextUtils.isEmpty(baggChange)) {
                            if (!TextUtils.isEmpty(baggageDesc))
                                msg.append("<b><font color='#232326'>\u9000\u6539\u7b7e\u89c4\u5219\uff1a</font></b><br>");
                        } else {
                            msg.append("<b><font color='#232326'>\u9000\u7968\u89c4\u5b9a\uff1a</font></b><br>");
                        }
                        msg.append(baggRefund).append("<br><br>");
                    }
                    msg.append("<b><font color='#232326'>\u9000\u6539\u7b7e\u89c4\u5219\u4ee5\u822a\u7a7a\u516c\u53f8\u6700\u65b0\u516c\u5e03\u4e3a\u51c6</font></b>");

                    showRuleDialog("\u9000\u6539\u7b7e\u89c4\u5219", msg.toString());

                }
                break;
            case R.id.detail_rule2:
            case R.id.detail_rule_icon2:
                JDMtaUtils.onClickWithPageId(FlightDetailActivity.this, "AirTicket_Order_MealProvision", getClass().getSimpleName(), "AirTicket_FillOrder");
                // Unlike the outbound leg, the return rules are fetched from the server on each
                // tap and shown by TicketRuleListener.
                if (backTicket != null) {
                    JSONObjectProxy params1 = new JSONObjectProxy();
                    try {
                        params1.put("fareItemId", backTicket.fareItemId);
                        params1.put("airways", backTicket.airways);
                        params1.put("classNO", backTicket.classNo);
                        params1.put("beginDate", FlightDetailData.getReturnDateText());
                        params1.put("depCity", backTicket.depCityCode);
                        params1.put("arrCity", backTicket.arrCityCode);
                        params1.put("sourceId", backTicket.sourceId);
                        if (!TextUtils.isEmpty(backTicket.uniqueKey)) {
                            params1.put("uniqueKey", backTicket.uniqueKey);
                        }
                    } catch (JSONException e) {
                    }
                    queryReturnRule(params1);
                }
                break;

            default:
                break;
        }
    }

    private String bOLPrefix() {
        // Label prefix taken from the delivery checkbox state at submit time.
        return deliveryCheckBox.isChecked() ? "on_" : "off_";
    }

    final void showRuleDialog(String title, String message) {
        // The back key can cancel this dialog but an outside tap cannot. showTipDialog builds it
        // the same way.
        JDDialog dialog = FlightDialogs.getInstance().createMessageDialog(this, title, message, "\u6211\u77e5\u9053\u4e86");

        dialog.setOnLeftButtonClickListener(new CloseDialogListener(this, dialog));

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    final void showTipDialog(String title, String message) {
        JDDialog dialog = FlightDialogs.getInstance().createMessageDialog(this, title, message, "\u6211\u77e5\u9053\u4e86");

        dialog.setOnLeftButtonClickListener(new CloseDialogListener(this, dialog));

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    private void showLeaveConfirmDialog(String message) {
        // The left button closes the dialog. The right one goes to ConfirmSaveClickListener, and
        // leaving the page is decided there.
        JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle2(this, message, "\u53d6\u6d88", "\u786e\u5b9a");

        dialog.setOnLeftButtonClickListener(new CloseDialogListener(this, dialog));

        dialog.setOnRightButtonClickListener(new ConfirmSaveClickListener(this, dialog));

        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    private void showEditError(EditText e, String txt) {
        // Not cancelable, so the user must press the button. DialogDismissListener receives the
        // offending EditText.
        JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle1(this, txt, "\u6211\u77e5\u9053\u4e86");

        dialog.setOnLeftButtonClickListener(new DialogDismissListener(this, dialog, e));

        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    @Override
    public void onItemClick(AdapterView<?> adapter, View view, int position,
                            long arg3) {
        Intent intent = new Intent(this, FlightAddBoarderActivity.class);
        // editNum carries the list position together with the Boarder, for the edit page.
        intent.putExtra("boarder", (Boarder) boarderAdapter.getItem(position));
        intent.putExtra("editNum", position);
        startActivity(intent);
    }

    /**
     * Sets each insurance item's count to the passenger count, doubled on round trips. Example: 3
     * passengers on a round trip give 6. The loop stops at the first null item.
     */
    private void updateInsuranceCounts() {
        if (FlightDetailData.getCartItems() == null)
            return;

        int count = BoarderHelper.getSelectedBoarders().size();
        if (!FlightDetailData.isOneWay()) {
            count = count * 2;
        }

        for (int i = 0; i < FlightDetailData.getCartItems().size()
                && FlightDetailData.getCartItems().get(i) != null; i++) {
            FlightDetailData.getCartItems().get(i).count = count;
            // Row views are read at offset i + 1, so child 0 of insuranceListLayout is not treated
            // as an item row. Missing rows or count views are skipped.
            RelativeLayout layout = (RelativeLayout) insuranceListLayout.getChildAt(i + 1);
            if (layout != null) {
                TextView tv = (TextView) layout
                        .findViewById(R.id.insurance_count);
                if (tv != null) {
                    tv.setText(String.valueOf(count));
                }
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK results are routed by request code. The address page's 1000 is handled in the
        // trailing branch instead.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 104:
                    // 优惠券有更新的话，刷新数据
                    if (!FlightDetailData.isVerified()) {
                        refreshCoupons();
                    }
                    break;

                case 105:
                    if (data != null) {
                        // email and mobile are overwritten with the picked values even when they
                        // are null. The checks below then clear the fields and set the types back
                        // to "true".
                        String name = data.getStringExtra("name");
                        email = data.getStringExtra("email");
                        mobile = data.getStringExtra("mobile");

                        if (name != null) {
                            Log.d("FlightDetailActivity", "name>>" + name);

                            // Names of 30 characters or more are kept to their first 30. Example:
                            // a 35-character name loses its last 5.
                            if (name.length() >= 30) {
                                name = name.substring(0, 30);
                                Log.d("FlightDetailActivity", "name>>>" + name);
                            }
                        }
                        nameEdit.setText(name);
                        if (mobile != null) {
                            Log.d("FlightDetailActivity", ".....mobile" + mobile);
                            // Dashes and spaces are removed, then a leading "+86" and then a
                            // leading "86" are cut. Example: "+86 138-0000-0000" becomes
                            // "+8613800000000", then "13800000000".
                            mobile = mobile.replaceAll("-", "");

                            mobile = mobile.replaceAll(" ", "");
                            if (mobile.startsWith("+86")) {
                                mobile = mobile.substring(3);
                            }
                            if (mobile.startsWith("86")) {
                                mobile = mobile.substring(2);
                            }
                            Log.d("FlightDetailActivity", ".....mobile..." + mobile);
                        }

                        // Picked values are shown masked, with the type set to "false", so submit
                        // uses the raw values held in mobile and email.
                        if (!TextUtils.isEmpty(mobile)) {
                            phoneEdit.setText(SecureUtils.maskPhone(mobile));
                            isMobileType = "false";
                        } else {
                            phoneEdit.setText("");
                            isMobileType = "true";
                        }

                        if (!TextUtils.isEmpty(email)) {
                            emailEdit.setText(SecureUtils.maskEmail(email));
                            isEmailType = "false";
                        } else {
                            emailEdit.setText("");
                            isEmailType = "true";
                        }

                        // getOrderParams() must be non-null here, because the fields are written
                        // on it directly.
                        FlightDetailData.getOrderParams().name = name;
                        FlightDetailData.getOrderParams().mobile = mobile;
                        FlightDetailData.getOrderParams().email = email;
                    }
                    break;

                case 200:
                    // Queues every initial request again, as loadOrderData does in onCreate.
                    loadOrderData();
                    break;

                case 201: { // 添加乘机人的时候，刷新界面
                    if (data != null) {
                        String errType = data.getStringExtra("ret_reason");
                        // Any ret_reason ends the case after at most one notice. An unknown reason
                        // shows nothing, and the adapter, coupon and insurance refresh below is
                        // skipped.
                        if (errType != null) {
                            if (errType.equals("ctrip_psg_type_limit")) {
                                FlightDialogs.showAcknowledgeDialog(
                                        FlightDetailActivity.this,
                                        "\u6682\u4e0d\u652f\u6301\u8d2d\u4e70\u513f\u7ae5\u7968");
                                break;
                            } else if (errType.equals("ctrip_psg_age_range")) {
                                FlightDialogs.showAcknowledgeDialog(
                                        FlightDetailActivity.this,
                                        FlightNotice.getAgeRangeTip());
                                break;
                            } else if (errType
                                    .equals("ctrip_psg_certificate_type")) {
                                FlightDialogs.showAcknowledgeDialog(
                                        FlightDetailActivity.this,
                                        FlightNotice.getCertificateTypeTip());
                                break;
                            } else if (errType.equals("ctrip_psg_num_limit")) {
                                FlightDialogs.showAcknowledgeDialog(
                                        FlightDetailActivity.this,
                                        FlightNotice.getBoarderLimitTip());
                                break;
                            } else if (errType.equals("same_name")) { // 名字重复
                                FlightDialogs.showAcknowledgeDialog(
                                        FlightDetailActivity.this,
                                        FlightNotice.getSameNameTip());
                                break;
                            } else if (errType.equals("less18_with_less12")) {
                                FlightDialogs.showAcknowledgeDialog(
                                        FlightDetailActivity.this,
                                        FlightNotice.getMinorWithChildTip());
                                break;
                            } else if (errType.equals("child_restrict_capital_air")) {
                                FlightDialogs.showAcknowledgeDialog(
                                        FlightDetailActivity.this,
                                        "\u9996\u90fd\u822a\u7a7a\u516c\u53f8\u65d7\u8230\u5e97\u6682\u4e0d\u652f\u6301\u8d2d\u4e70\u513f\u7ae5\u7968\u4ea7\u54c1");
                                break;
                            } else if (errType.equals("child_restrict_air_china")) {
                                FlightDialogs.showAcknowledgeDialog(
                                        FlightDetailActivity.this,
                                        "\u4e2d\u56fd\u56fd\u822a\u65d7\u8230\u5e97\u6682\u4e0d\u652f\u6301\u8d2d\u4e70\u513f\u7ae5\u7968\u4ea7\u54c1");
                            }
                            break;
                        }
                    }

                    boarderAdapter.setBoarders(BoarderHelper.getSelectedBoarders());

                    // 优惠券有更新的话，刷新数据
                    if (!FlightDetailData.isVerified()) {
                        // A coupon in use is reset with a notice only when the passenger count
                        // differs from the count at the last coupon refresh.
                        if (FlightDetailData.isCouponUsed() && couponBoarderCount != BoarderHelper.getSelectedBoarders().size()) {
                            FlightDialogs.showAcknowledgeDialog(this, getString(R.string.jdtravel_coupons_change));
                            FlightDetailData.resetCouponSelection();
                        }
                        refreshCoupons();
                        couponBoarderCount = BoarderHelper.getSelectedBoarders().size();
                    }

                    updateInsuranceCounts();
                    break;
                }

                case 202:
                    if (FlightDetailData.getExtraServiceInfo() != null
                            && !FlightDetailData.getExtraServiceInfo().deliveryType.equals("NOD")) {
                    }
                    break;

                default: {
                    // Any other request code is treated as a contacts pick whose URI is in data.
                    if (data == null) {
                        break;
                    }
                    Uri uri = data.getData();
                    if (uri != null) {
                        // contactInfo is read only when the permission is already granted.
                        // FilePermissionCallback gets the URI otherwise, and contactInfo keeps its
                        // earlier value.
                        if (PermissionHelper.hasGrantedContacts(this,
                                PermissionHelper.generateBundle("airticket", "FlightDetailActivity", "onClick"),
                                new FilePermissionCallback(this, uri))) {
                            contactInfo = ContactManager.getContactInfo(this, uri);
                        }
                        if (TextUtils.isEmpty(contactInfo)) {
                            FlightDialogs.showAcknowledgeDialog(FlightDetailActivity.this,
                                    "\u8bfb\u53d6\u8054\u7cfb\u4eba\u5931\u8d25");
                            break;
                        }
                        // Spaces are removed first. Fewer than 2 characters counts as a failed
                        // read.
                        contactInfo = contactInfo.replace(" ", "");
                        if (contactInfo.length() < 2) {
                            FlightDialogs.showAcknowledgeDialog(FlightDetailActivity.this,
                                    "\u8bfb\u53d6\u8054\u7cfb\u4eba\u5931\u8d25");
                            break;
                        }
                        // Accepted only when '|' sits at index 11 and the text starts with '1'.
                        // Example: "13800000000|Name" has '|' at 11, while "+8613800000000|Name"
                        // is rejected.
                        if (contactInfo.indexOf("|") == 11
                                && contactInfo.replaceAll(" ", "").charAt(0) == '1') {
                            fillContactFromPhone(contactInfo);
                        } else {
                            FlightDialogs.showAcknowledgeDialog(FlightDetailActivity.this,
                                    "\u6b64\u8054\u7cfb\u4eba\u624b\u673a\u53f7\u7801\u4e0d\u6b63\u786e");
                        }
                    }
                    break;
                }

            }
        } else if (requestCode == 1000) {
            // Handles the address page, but only when its result is not RESULT_OK. A missing user
            // address leaves everything unchanged.
            loadUserInfo(data);
            if (userInfo != null && userInfo.getUserAddress() != null) {
                UserAddress userAddress = userInfo.getUserAddress();
                if (FlightDetailData.getExtraServiceInfo() != null) {
                    // The address is copied into the extra-service info with a fixed zip of
                    // "000000". The district comes from getCountryName, and the street is the town
                    // name followed by the address detail.
                    FlightDetailData.getExtraServiceInfo().addressId = Long.toString(userAddress.id);
                    FlightDetailData.getExtraServiceInfo().name = userAddress.getName();
                    FlightDetailData.getExtraServiceInfo().mobile = userAddress.getMobile();
                    FlightDetailData.getExtraServiceInfo().province = userAddress.getProvinceName();
                    FlightDetailData.getExtraServiceInfo().city = userAddress.getCityName();
                    FlightDetailData.getExtraServiceInfo().district = userAddress.getCountryName();
                    FlightDetailData.getExtraServiceInfo().address = userAddress.getTownName() + userAddress.getAddressDetail();
                    FlightDetailData.getExtraServiceInfo().zip = "000000";
                }
                selectedAddress = userAddress;
                addrLayout.setVisibility(View.VISIBLE);
                showDeliveryAddress(FlightDetailData.getExtraServiceInfo());
            }
        }
    }

    /**
     * Errors while reading the extra, such as a wrong type, leave userInfo unchanged. The stack
     * trace is printed only when Log.D is set.
     */
    private void loadUserInfo(Intent intent) {
        if (intent != null) {
            try {
                userInfo = (UserInfo) intent.getSerializableExtra(UserInfo.class.getSimpleName());
            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void fillContactFromPhone(String str) {
        // Splits at the first '|'. Example: "13800000000|Name" gives the number and "Name". A name
        // that contains the number is cleared.
        int nPos = str.indexOf("|");
        String number = str.substring(0, nPos);
        String name = str.substring(nPos + 1, str.length());
        phoneEdit.setText(SecureUtils.maskPhone(number));
        if (name.contains(number)) {
            name = "";
        }
        nameEdit.setText(name);
        mobile = number;
        isMobileType = "false";
        FlightDetailData.getOrderParams().name = name;
        FlightDetailData.getOrderParams().mobile = number;

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret;
        // Back is consumed by showing the leave dialog, so the activity does not close directly.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLeaveConfirmDialog("\u60a8\u7684\u8ba2\u5355\u8fd8\u6ca1\u63d0\u4ea4\uff0c\u786e\u5b9a\u79bb\u5f00?");
            ret = true;
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    public void onBoarderDelete(Boarder passenger) {
        // After removal, the page is re-rendered. When unverified, a coupon in use is reset and
        // coupons refreshed. Insurance counts and the total are then updated.
        BoarderHelper.removeBoarder(passenger);

        refreshFlightInfo();

        // 优惠券有更新的话，刷新数据
        if (!FlightDetailData.isVerified()) {
            if (FlightDetailData.isCouponUsed()) {
                FlightDialogs.showAcknowledgeDialog(this, getString(R.string.jdtravel_coupons_change));
                FlightDetailData.resetCouponSelection();
            }
            refreshCoupons();
            couponBoarderCount = BoarderHelper.getSelectedBoarders().size();
        }

        updateInsuranceCounts();
        refreshTotalPrice();
    }

    @Override
    public void onBoarderEdit(Boarder passenger) {

    }

    @Override
    public void openAddBoarder() {

    }

    private void queryCouponList() {
        // Asks for page 1 with pageSize 10000, so the whole coupon list comes back in one reply,
        // handled by CouponListCallback.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setFunctionId("getFlightCouponList");
        httpSetting.setNotifyUser(false);

        httpSetting.putJsonParam("page", "1");
        httpSetting.putJsonParam("pageSize", "10000");

        httpSetting.setAttempts(1);
        httpSetting.setReadTimeout(30000);
        httpSetting.setConnectTimeout(30000);
        httpSetting.setListener(new CouponListCallback(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }


    final void checkPayPassword(String password) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setFunctionId("checkPayPwdAndErrorTime");
        httpSetting.putJsonParam("pwd", password);
        httpSetting.setNotifyUser(false);
        httpSetting.setAttempts(1);
        httpSetting.setReadTimeout(30000);
        httpSetting.setConnectTimeout(30000);

        // The password is stored in the coupon params before the check is sent, whatever the check
        // returns.
        FlightDetailData.getCouponParams().paymentPassword = password;
        httpSetting.setListener(new PayPasswordVerifyCallback(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    final void refreshCoupons() {
        // Coupon count updates are deferred through post, not run inline.
        post(new CouponCountUpdater(this));
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog;
        switch (id) {
            // Dialog 2002 is built by onCreateDialog, so the platform creates it on the first
            // showDialog(2002) and reuses it afterwards. It keeps the cabin name and function ID
            // read at that first call.
            case 2002:
                dialog = new SecurityPaymentDialog(this, this, 2002,
                        FlightDetailData.getDepartCabinName(), FlightDetailData.getFunctionId(), payPasswordListener);
                break;

            default:
                dialog = super.onCreateDialog(id);
                break;
        }

        return dialog;
    }

    final void queryPrice(JSONObject params) {
        // Counted before sending, so the mask waits for the reply. PriceInfoCallback is shared
        // with getFlightPriceInfo.
        pendingRequests++;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setFunctionId("priceQuery");
        httpSetting.setJsonParams(params);
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setAttempts(1);
        httpSetting.setReadTimeout(30000);
        httpSetting.setConnectTimeout(30000);
        httpSetting.setListener(new PriceInfoCallback(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    final void queryDeliveryFee(JSONObject params) {
        // Counted in pendingRequests. DeliveryFeeCallback handles the reply.
        pendingRequests++;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setFunctionId("deliveryFeeQuery");
        httpSetting.setJsonParams(params);
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setAttempts(1);
        httpSetting.setReadTimeout(30000);
        httpSetting.setConnectTimeout(30000);
        httpSetting.setListener(new DeliveryFeeCallback(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    final void restoreInvoiceName() {
        // Only for package orders that need an invoice title. The title row follows the
        // itinerary-fee checkbox, and the saved title is filled in only when the field is empty,
        // so typed text is not replaced.
        if (BoarderHelper.isPackageOrder() && FlightDetailData.getExtraServiceInfo().needInvoiceTitle) {
            invoiceNameLayout.setVisibility(itineraryFeeCheckBox.isChecked() ? View.VISIBLE
                    : View.GONE);
            if (invoiceNameEdit == null)
                return;
            String invoice = TravelPreferences.getInstance().get("invoice");
            String nameA = BoarderValidator.getText(invoiceNameEdit);
            if (TextUtils.isEmpty(nameA)) {
                invoiceNameEdit.setText(invoice);
            }
        }
    }

    void lockDeliveryCheckBox() {
        // Disables the delivery checkbox and greys its text. Each view is null-checked separately.
        if (deliveryCheckBox != null) {
            deliveryCheckBox.setEnabled(false);
        }
        if (deliveryCheckText != null) {
            deliveryCheckText.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_A0A0A0));
        }
    }

    private void getFlightPriceInfo(JSONObject params) {
        // Counted before sending. The batch price body comes from loadOrderData.
        pendingRequests++;

        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setFunctionId("getFlightPriceInfo");
        httpSetting.setJsonParams(params);
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setAttempts(1);
        httpSetting.setReadTimeout(30000);
        httpSetting.setConnectTimeout(30000);
        httpSetting.setListener(new PriceInfoCallback(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    private void queryExtraInfo(JSONObject params) {
        // Not counted in pendingRequests. CompanyInfoCallback handles the reply.
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setFunctionId("ouchInfoQuery");
        httpSetting.setJsonParams(params);
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setAttempts(1);
        httpSetting.setReadTimeout(30000);
        httpSetting.setConnectTimeout(30000);
        httpSetting.setListener(new CompanyInfoCallback(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    final void queryCtripInverse(JSONObject params) {
        // Counted in pendingRequests. FlightDetailQueryListener handles the reply.
        pendingRequests++;
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setFunctionId("ctripInverseQuery");
        httpSetting.setJsonParams(params);
        httpSetting.setNotifyUser(false);
        httpSetting.setEffect(1);
        httpSetting.setAttempts(1);
        httpSetting.setReadTimeout(30000);
        httpSetting.setConnectTimeout(30000);
        httpSetting.setListener(new FlightDetailQueryListener(this));
        getHttpGroupaAsynPool().add(httpSetting);

    }

    final void showConfirmDialog() {
        // Shows the submit-confirm tip with ToFlightListClickListener as its action.
        ToFlightListClickListener listener = new ToFlightListClickListener(this);
        FlightDialogs.showBackDialog(this, FlightNotice.getSubmitConfirmTip(), listener);
    }

    // 提交前的订单确认弹层
    public void showConfirmPopup() {
        // Builds a fresh popup each call, from the same FlightDetailData values the page uses. Its
        // book button routes to SubmitOrderClickListener.
        View view = getLayoutInflater().inflate(R.layout.flight_detail_confirm_popup_layout, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The last argument makes the popup
        // focusable.
        PopupWindow window = new PopupWindow(view, -1, -2, true);
        window.setTouchable(true);
        window.setOutsideTouchable(true);
        // PopupWindow needs a background to react to outside touches, so an empty BitmapDrawable
        // is set.
        window.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        window.setAnimationStyle(R.style.flight_filter_anim_bottombar);
        window.getContentView().setFocusableInTouchMode(true);
        window.getContentView().setFocusable(true);
        window.getContentView().setOnKeyListener(new PopupKeyListener(this, window));
        window.setOnDismissListener(new PopupDismissListener(this));
        ((ImageButton) view.findViewById(R.id.cancel_btn)).setOnClickListener(new PopupCloseClickListener(this, window));
        bookButton = (Button) view.findViewById(R.id.book_btn);
        bookButton.setOnClickListener(new SubmitOrderClickListener(this));
        TextView popupDepDate = (TextView) view.findViewById(R.id.detail_depDate);
        SimpleDraweeView popupLogo = (SimpleDraweeView) view.findViewById(R.id.flight_company_logo);
        TextView popupAirways = (TextView) view.findViewById(R.id.detail_airwaysCn);
        TextView popupFlightNo = (TextView) view.findViewById(R.id.detail_flightNo);
        TextView popupPlaneStyle = (TextView) view.findViewById(R.id.detail_planeStyle);
        TextView popupDepTime = (TextView) view.findViewById(R.id.detail_deptime);
        TextView popupArrTime = (TextView) view.findViewById(R.id.detail_arrtime);
        TextView popupSpendTime = (TextView) view.findViewById(R.id.spend_time);
        TextView popupDepAirport = (TextView) view.findViewById(R.id.detail_depAirdrome);
        TextView popupArrAirport = (TextView) view.findViewById(R.id.detail_arrAirdrome);
        TextView popupStopPlace = (TextView) view.findViewById(R.id.stop_place);
        ImageView popupStopLoading = (ImageView) view.findViewById(R.id.stop_loading);
        View popupStop = view.findViewById(R.id.stop);
        View popupNoStop = view.findViewById(R.id.iv_flight_tickets_no_stop);
        popupDepDate.setText(DateUtils2.formatDateWeekday(FlightDetailData.getDepartDateText()));
        if (popupLogo != null) {
            popupLogo.setImageURI(Uri.parse(AirlineLogoUtils.getLogoUrl(FlightDetailData.getDepartTerminal(),
                    FlightDetailData.getDepartAirportName())));
            popupLogo.setVisibility(View.VISIBLE);
        }
        popupAirways.setText(FlightDetailData.getDepartTerminal());
        popupFlightNo.setText(FlightDetailData.getDepartAirportName());
        String model = FlightDetailData.getDepartCityName();
        String modelName = FlightDetailData.getDepartCityCode();
        popupPlaneStyle.setText(modelName != null && modelName.length() > 0 ? modelName + model : model);
        popupDepTime.setText(FlightDetailData.getDepartTime());
        popupArrTime.setText(FlightDetailData.getArriveTime());
        popupDepAirport.setText(FlightDetailData.getDepartPriceText());
        popupArrAirport.setText(FlightDetailData.getDepartTaxText());
        popupSpendTime.setText(FlightDetailData.getDepartDuration());
        // Stop handling mirrors refreshFlightInfo, using the popup's own views. An unknown stop
        // name sends another stopQueryNew request.
        if (FlightDetailData.getDepartFlight().isStop) {
            popupNoStop.setVisibility(View.GONE);
            popupStop.setVisibility(View.VISIBLE);
            noStopIcon.setVisibility(View.GONE);
            String stopPlaceName = FlightDetailData.getTripType();
            if (TextUtils.isEmpty(stopPlaceName)) {
                popupStopPlace.setText("");
                popupStopLoading.setVisibility(View.VISIBLE);
                if (popupStopLoading.getDrawable() instanceof AnimationDrawable) {
                    ((AnimationDrawable) popupStopLoading.getDrawable()).start();
                }
                queryStopInfo(FlightDetailData.getDepartFlight(), true, popupStopLoading, popupStopPlace);
            } else {
                popupStopPlace.setText(stopPlaceName);
                stopLoadingAnimation(popupStopLoading);
            }
        } else {
            popupNoStop.setVisibility(View.VISIBLE);
            popupStop.setVisibility(View.GONE);
            noStopIcon.setVisibility(View.VISIBLE);
        }
        ((LinearLayout) view.findViewById(R.id.price_rule_layout)).setVisibility(View.GONE);
        ((LinearLayout) view.findViewById(R.id.ll_flight_rule)).setVisibility(View.GONE);
        LinearLayout popupBackTop = (LinearLayout) view.findViewById(R.id.flight_fly_detail_top2);
        ImageView popupDetailType = (ImageView) view.findViewById(R.id.detail_type);
        ImageView popupBackDetailType = (ImageView) view.findViewById(R.id.detail_type2);
        ImageView popupClassGo = (ImageView) view.findViewById(R.id.iv_flight_class_go);
        // The return leg is filled only for round trips. getReturnFlight() is assumed non-null
        // here, as refreshFlightInfo required.
        if (FlightDetailData.isOneWay()) {
            popupBackTop.setVisibility(View.GONE);
            popupDetailType.setVisibility(View.GONE);
            popupBackDetailType.setVisibility(View.GONE);
        } else {
            popupBackTop.setVisibility(View.VISIBLE);
            popupDetailType.setVisibility(View.GONE);
            popupBackDetailType.setVisibility(View.VISIBLE);
            popupClassGo.setImageResource(R.drawable.int_flight_noti_icon_go);
            TextView popupBackDepDate = (TextView) view.findViewById(R.id.detail_depDate2);
            TextView popupBackArrDate = (TextView) view.findViewById(R.id.detail_arrDate2);
            TextView popupBackAirways = (TextView) view.findViewById(R.id.detail_airwaysCn2);
            SimpleDraweeView popupBackLogo = (SimpleDraweeView) view.findViewById(R.id.flight_company_logo2);
            TextView popupBackFlightNo = (TextView) view.findViewById(R.id.detail_flightNo2);
            TextView popupBackPlaneStyle = (TextView) view.findViewById(R.id.detail_planeStyle2);
            TextView popupBackDepTime = (TextView) view.findViewById(R.id.detail_deptime2);
            TextView popupBackArrTime = (TextView) view.findViewById(R.id.detail_arrtime2);
            TextView popupBackSpendTime = (TextView) view.findViewById(R.id.spend_time2);
            TextView popupBackStopPlace = (TextView) view.findViewById(R.id.stop_place2);
            ImageView popupBackStopLoading = (ImageView) view.findViewById(R.id.stop_loading2);
            View popupBackStop = view.findViewById(R.id.stop2);
            View popupBackNoStop = view.findViewById(R.id.iv_flight_tickets_no_stop2);
            TextView popupBackDepAirport = (TextView) view.findViewById(R.id.detail_depAirdrome2);
            TextView popupBackArrAirport = (TextView) view.findViewById(R.id.detail_arrAirdrome2);
            popupBackDepDate.setText(DateUtils2.formatDateWeekday(FlightDetailData.getReturnDateText()));
            popupBackArrDate.setText(DateUtils2.formatDateWeekday(FlightDetailData.getReturnPlace()));
            if (popupBackLogo != null) {
                String logoImageUrl = AirlineLogoUtils.getLogoUrl(FlightDetailData.getReturnTerminal(),
                        FlightDetailData.getReturnAirportName());
                if (logoImageUrl == null) {
                    popupBackLogo.setVisibility(View.GONE);
                } else {
                    popupBackLogo.setImageURI(Uri.parse(logoImageUrl));
                    popupBackLogo.setVisibility(View.VISIBLE);
                }
            }
            popupBackAirways.setText(FlightDetailData.getReturnTerminal());
            popupBackFlightNo.setText(FlightDetailData.getReturnAirportName());
            String backModel = FlightDetailData.getReturnCityName();
            String backModelName = FlightDetailData.getReturnCityCode();
            popupBackPlaneStyle.setText(backModelName != null && backModelName.length() > 0 ? backModelName + backModel : backModel);
            popupBackDepTime.setText(FlightDetailData.getReturnDepartTime());
            popupBackArrTime.setText(FlightDetailData.getReturnArriveTime());
            popupBackDepAirport.setText(FlightDetailData.getReturnPriceText());
            popupBackArrAirport.setText(FlightDetailData.getReturnTaxText());
            popupBackSpendTime.setText(FlightDetailData.getReturnDuration());
            if (FlightDetailData.getReturnFlight().isStop) {
                String backStopPlaceName = FlightDetailData.getTripKey();
                popupBackNoStop.setVisibility(View.GONE);
                popupBackStop.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(backStopPlaceName)) {
                    popupBackStopPlace.setText("");
                    popupBackStopLoading.setVisibility(View.VISIBLE);
                    if (popupBackStopLoading.getDrawable() instanceof AnimationDrawable) {
                        ((AnimationDrawable) popupBackStopLoading.getDrawable()).start();
                    }
                    queryStopInfo(FlightDetailData.getReturnFlight(), false, popupBackStopLoading, popupBackStopPlace);
                } else {
                    popupBackStopPlace.setText(backStopPlaceName);
                    stopLoadingAnimation(popupBackStopLoading);
                }
            } else {
                popupBackNoStop.setVisibility(View.VISIBLE);
                popupBackStop.setVisibility(View.GONE);
            }
        }
        ((TextView) view.findViewById(R.id.total_price))
                .setText(getString(R.string.jdtravel_flight_detail_price,
                        CalculationUtil.resultDecimalFormat(FlightDetailData.getTotalPrice())));
        ((LinearLayout) view.findViewById(R.id.price_rule_layout2)).setVisibility(View.GONE);
        ((LinearLayout) view.findViewById(R.id.ll_flight_rule2)).setVisibility(View.GONE);
        GridView passengerGrid = (GridView) view.findViewById(R.id.passenger_grid);
        // Each non-null passenger becomes a map whose two keys SimpleAdapter binds to the name and
        // type views of the grid item.
        ArrayList<HashMap<String, Object>> passengerItems = new ArrayList<>();
        List<Boarder> boarders = BoarderHelper.getSelectedBoarders();
        if (boarders != null) {
            for (int i = 0; i < boarders.size(); i++) {
                Boarder boarder = boarders.get(i);
                if (boarder != null) {
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("passenger_name", boarder.name);
                    map.put("passenger_type", boarder.getTypeName());
                    passengerItems.add(map);
                }
            }
        }
        passengerGrid.setAdapter(new SimpleAdapter(this, passengerItems, R.layout.flight_detail_confirm_popup_passenger_grid_item,
                new String[]{"passenger_name", "passenger_type"}, new int[]{R.id.passenger_name, R.id.passenger_type}));
        TextView linkmanName = (TextView) view.findViewById(R.id.linkman_name);
        TextView linkmanPhone = (TextView) view.findViewById(R.id.linkman_phone);
        TextView linkmanEmail = (TextView) view.findViewById(R.id.linkman_email);
        // Shows the linkman stored by submit, with the phone masked and the email shown masked or
        // hidden.
        ContactInfo linkman = FlightDetailData.getOrderParams();
        if (linkman != null) {
            linkmanName.setText(linkman.name);
            linkmanPhone.setText(SecureUtils.maskPhone(linkman.mobile));
            if (!TextUtils.isEmpty(linkman.email)) {
                linkmanEmail.setText(SecureUtils.maskEmail(linkman.email));
                linkmanEmail.setVisibility(View.VISIBLE);
            } else {
                linkmanEmail.setVisibility(View.GONE);
            }
        }
        TextView invoiceType = (TextView) view.findViewById(R.id.invoice_type);
        TextView insuranceType = (TextView) view.findViewById(R.id.insurance_type);
        DeliveryInfo2 deliveryInfo = FlightDetailData.getExtraServiceInfo();
        if (deliveryInfo != null) {
            // Each line says "needed" only when extra service is checked and the matching flag is
            // not "0". Both lines are skipped when delivery info is null.
            if (deliveryInfo.isChecked && !"0".equals(deliveryInfo.needInvoice)) {
                invoiceType.setText("\u9700\u8981" + itineraryFeeHead.getText().toString());
            } else {
                invoiceType.setText("\u4e0d\u9700\u8981" + itineraryFeeHead.getText().toString());
            }
            if (deliveryInfo.isChecked && !"0".equals(deliveryInfo.insuranceInvoice)) {
                insuranceType.setText("\u9700\u8981\u4fdd\u9669\u53d1\u7968");
            } else {
                insuranceType.setText("\u4e0d\u9700\u8981\u4fdd\u9669\u53d1\u7968");
            }
        }
        LinearLayout insuranceLayout = (LinearLayout) view.findViewById(R.id.insurance_layout);
        ArrayList<Insurance> insuranceList = FlightDetailData.getCartItems();
        if (insuranceList != null) {
            for (int i = 0; i < insuranceList.size(); i++) {
                Insurance item = insuranceList.get(i);
                if (item != null && item.selected) {
                    // One line per selected insurance item. Example: price 30 and count 2 show the
                    // name, then 30 with a fixed unit, then x2 with a fixed unit.
                    View itemView = LinearLayout.inflate(this, R.layout.flight_insurance_text_layout, null);
                    ((TextView) itemView.findViewById(R.id.insurance_text))
                            .setText(item.name + item.price + "\u5143x" + item.count + "\u4efd");
                    insuranceLayout.addView(itemView);
                }
            }
        }
        // Dims the window to half alpha before showing. countdown is reset to 3 and countdownTask
        // is posted 1 ms later.
        TravelRuntime.setWindowAlpha(this, 0.5F);
        window.showAtLocation((View) findViewById(R.id.detail_current_view), Gravity.BOTTOM, 0, 0);
        countdown = 3;
        countdownHandler.postDelayed(countdownTask, 1L);
    }

    private void queryStopInfo(FlightInfo flight, boolean isGo, ImageView loadingView, TextView placeView) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setHost(Configuration.getJDTravelHost());
        httpSetting.setFunctionId("stopQueryNew");
        // The request body is built from the flight's depart date, flight number and source ID.
        // StopQueryListener gets the leg flag and the two views to update.
        httpSetting.setJsonParams(new StopQueryRequest(flight.depDate, flight.flightNo, flight.sourceId).toJsonParams());
        httpSetting.setNotifyUser(false);
        httpSetting.setAttempts(1);
        httpSetting.setReadTimeout(30000);
        httpSetting.setConnectTimeout(30000);
        httpSetting.setEffect(0);
        httpSetting.setListener(new StopQueryListener(this, isGo, placeView, loadingView));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    // 展开或关闭价格明细弹层
    private void togglePriceDetail(boolean show) {
        // Showing builds a new popup every time. Hiding dismisses the current one, if any, and
        // clears the field.
        if (show) {
            pricePopup = null;
            View view = getLayoutInflater().inflate(R.layout.flight_detail_price_popup_window_layout, null);
            pricePopup = new PopupWindow(view, -1, -2, true);
            pricePopup.setTouchable(true);
            pricePopup.setOutsideTouchable(true);
            pricePopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
            pricePopup.setAnimationStyle(R.style.flight_filter_anim_bottombar);
            pricePopup.getContentView().setFocusableInTouchMode(true);
            pricePopup.getContentView().setFocusable(true);
            pricePopup.getContentView().setOnKeyListener(new DialogKeyListener(this));
            pricePopup.setOnDismissListener(new PricePopupDismissListener());
            LinearLayout tripLayout = (LinearLayout) view.findViewById(R.id.trip_layout);
            LinearLayout insuranceLayout = (LinearLayout) view.findViewById(R.id.insurance_layout);
            LinearLayout itineraryLayout = (LinearLayout) view.findViewById(R.id.itinerary_layout);
            LinearLayout couponPriceLayout = (LinearLayout) view.findViewById(R.id.coupon_layout);
            LinearLayout discountPriceLayout = (LinearLayout) view.findViewById(R.id.hui_layout);
            TextView tripType = null;
            if (goTicket != null) {
                View tripView = getLayoutInflater().inflate(R.layout.flight_detail_price_trip_layout, null);
                tripType = (TextView) tripView.findViewById(R.id.trip_type);
                TextView adtPrice = (TextView) tripView.findViewById(R.id.adt_price_text);
                TextView adtNum = (TextView) tripView.findViewById(R.id.adt_num_text);
                TextView adtTaxPrice = (TextView) tripView.findViewById(R.id.adt_tax_price_text);
                TextView adtTaxNum = (TextView) tripView.findViewById(R.id.adt_tax_num_text);
                adtPrice.setText(getString(R.string.jdtravel_flight_detail_price, Integer.valueOf(goTicket.price)));
                // Adult count is passengers minus children. Example: 3 passengers with 1 child
                // show 2 on the adult rows and 1 on the child rows.
                adtNum.setText(getString(R.string.jdtravel_flight_num,
                        Integer.valueOf((BoarderHelper.getSelectedBoarders().size() - BoarderHelper.getChildCount(BoarderHelper.getSelectedBoarders())))));
                adtTaxPrice.setText(getString(R.string.jdtravel_flight_detail_price, Integer.valueOf(goTicket.buildfee)) + "+"
                        + getString(R.string.jdtravel_flight_detail_price, Integer.valueOf(goTicket.oilTax)));
                adtTaxNum.setText(getString(R.string.jdtravel_flight_num,
                        Integer.valueOf((BoarderHelper.getSelectedBoarders().size() - BoarderHelper.getChildCount(BoarderHelper.getSelectedBoarders())))));
                RelativeLayout chdPriceLayout = (RelativeLayout) tripView.findViewById(R.id.chd_price_layout);
                RelativeLayout chdTaxLayout = (RelativeLayout) tripView.findViewById(R.id.chd_tax_layout);
                // Child rows appear only when at least one child is selected.
                if (BoarderHelper.getChildCount(BoarderHelper.getSelectedBoarders()) > 0) {
                    chdPriceLayout.setVisibility(View.VISIBLE);
                    chdTaxLayout.setVisibility(View.VISIBLE);
                    TextView chdPrice = (TextView) tripView.findViewById(R.id.chd_price_text);
                    TextView chdNum = (TextView) tripView.findViewById(R.id.chd_num_text);
                    TextView chdTaxPrice = (TextView) tripView.findViewById(R.id.chd_tax_price_text);
                    TextView chdTaxNum = (TextView) tripView.findViewById(R.id.chd_tax_num_text);
                    chdPrice.setText(getString(R.string.jdtravel_flight_detail_price, Integer.valueOf(goTicket.childSalePrice)));
                    chdNum.setText(getString(R.string.jdtravel_flight_num,
                            Integer.valueOf(BoarderHelper.getChildCount(BoarderHelper.getSelectedBoarders()))));
                    chdTaxPrice.setText(getString(R.string.jdtravel_flight_detail_price, Integer.valueOf(goTicket.childOilTax)));
                    chdTaxNum.setText(getString(R.string.jdtravel_flight_num,
                            Integer.valueOf(BoarderHelper.getChildCount(BoarderHelper.getSelectedBoarders()))));
                } else {
                    chdPriceLayout.setVisibility(View.GONE);
                    chdTaxLayout.setVisibility(View.GONE);
                }
                tripLayout.addView(tripView);
            }
            if (!FlightDetailData.isOneWay()) {
                // The return trip row is added only for round trips with a return ticket.
                if (backTicket != null) {
                    View tripView = getLayoutInflater().inflate(R.layout.flight_detail_price_trip_layout, null);
                    ((TextView) tripView.findViewById(R.id.trip_type)).setText("\u8fd4\u7a0b");
                    TextView adtPrice = (TextView) tripView.findViewById(R.id.adt_price_text);
                    TextView adtNum = (TextView) tripView.findViewById(R.id.adt_num_text);
                    TextView adtTaxPrice = (TextView) tripView.findViewById(R.id.adt_tax_price_text);
                    TextView adtTaxNum = (TextView) tripView.findViewById(R.id.adt_tax_num_text);
                    adtPrice.setText(getString(R.string.jdtravel_flight_detail_price, Integer.valueOf(backTicket.price)));
                    adtNum.setText(getString(R.string.jdtravel_flight_num,
                            Integer.valueOf((BoarderHelper.getSelectedBoarders().size() - BoarderHelper.getChildCount(BoarderHelper.getSelectedBoarders())))));
                    adtTaxPrice.setText(getString(R.string.jdtravel_flight_detail_price, Integer.valueOf(backTicket.buildfee)) + "+"
                            + getString(R.string.jdtravel_flight_detail_price, Integer.valueOf(backTicket.oilTax)));
                    adtTaxNum.setText(getString(R.string.jdtravel_flight_num,
                            Integer.valueOf((BoarderHelper.getSelectedBoarders().size() - BoarderHelper.getChildCount(BoarderHelper.getSelectedBoarders())))));
                    RelativeLayout chdPriceLayout = (RelativeLayout) tripView.findViewById(R.id.chd_price_layout);
                    RelativeLayout chdTaxLayout = (RelativeLayout) tripView.findViewById(R.id.chd_tax_layout);
                    if (BoarderHelper.getChildCount(BoarderHelper.getSelectedBoarders()) > 0) {
                        chdPriceLayout.setVisibility(View.VISIBLE);
                        chdTaxLayout.setVisibility(View.VISIBLE);
                        TextView chdPrice = (TextView) tripView.findViewById(R.id.chd_price_text);
                        TextView chdNum = (TextView) tripView.findViewById(R.id.chd_num_text);
                        TextView chdTaxPrice = (TextView) tripView.findViewById(R.id.chd_tax_price_text);
                        TextView chdTaxNum = (TextView) tripView.findViewById(R.id.chd_tax_num_text);
                        chdPrice.setText(getString(R.string.jdtravel_flight_detail_price, Integer.valueOf(backTicket.childSalePrice)));
                        chdNum.setText(getString(R.string.jdtravel_flight_num,
                                Integer.valueOf(BoarderHelper.getChildCount(BoarderHelper.getSelectedBoarders()))));
                        chdTaxPrice.setText(getString(R.string.jdtravel_flight_detail_price, Integer.valueOf(backTicket.childOilTax)));
                        chdTaxNum.setText(getString(R.string.jdtravel_flight_num,
                                Integer.valueOf(BoarderHelper.getChildCount(BoarderHelper.getSelectedBoarders()))));
                    } else {
                        chdPriceLayout.setVisibility(View.GONE);
                        chdTaxLayout.setVisibility(View.GONE);
                    }
                    tripLayout.addView(tripView);
                }
            } else if (tripType != null) {
                // One-way orders hide the outbound row's trip-type label.
                tripType.setVisibility(View.GONE);
            }
            ArrayList<Insurance> list = FlightDetailData.getCartItems();
            // The insurance section shows only when at least one item is selected. A null cart
            // hides it too.
            if (list == null) {
                insuranceLayout.setVisibility(View.GONE);
            } else {
                int selectedCount = 0;
                for (int i = 0; i < list.size(); i++) {
                    Insurance item = list.get(i);
                    if (item != null && item.selected) {
                        selectedCount++;
                        View itemView = getLayoutInflater().inflate(R.layout.flight_detail_price_item_layout, null);
                        TextView nameText = (TextView) itemView.findViewById(R.id.name_text);
                        TextView itemPriceText = (TextView) itemView.findViewById(R.id.price_text);
                        TextView numText = (TextView) itemView.findViewById(R.id.num_text);
                        nameText.setText(item.name);
                        itemPriceText.setText(getString(R.string.jdtravel_flight_detail_price, Integer.valueOf(item.price)));
                        // Count is the passenger total, doubled on round trips, matching
                        // updateInsuranceCounts.
                        numText.setText(getString(R.string.jdtravel_flight_num,
                                Integer.valueOf(FlightDetailData.isOneWay()
                                        ? BoarderHelper.getSelectedBoarders().size()
                                        : BoarderHelper.getSelectedBoarders().size() * 2)));
                        numText.setVisibility(View.VISIBLE);
                        insuranceLayout.addView(itemView);
                    }
                }
                if (selectedCount == 0) {
                    insuranceLayout.setVisibility(View.GONE);
                } else {
                    insuranceLayout.setVisibility(View.VISIBLE);
                }
            }
            // Two lines appear with extra service: itinerary mail and insurance reimbursement, the
            // latter always priced 0.
            if (FlightDetailData.getExtraServiceInfo() != null && FlightDetailData.getExtraServiceInfo().isChecked) {
                View itemView = getLayoutInflater().inflate(R.layout.flight_detail_price_item_layout, null);
                TextView nameText = (TextView) itemView.findViewById(R.id.name_text);
                TextView itemPriceText = (TextView) itemView.findViewById(R.id.price_text);
                nameText.setText("\u90ae\u5bc4\u884c\u7a0b\u5355");
                if (FlightDetailData.getExtraServiceInfo() != null) {
                    int fee;
                    // The itinerary fee comes from getCurrentIndex() only when deliveryType is
                    // "EP", and is 0 otherwise.
                    if ("EP".equals(FlightDetailData.getExtraServiceInfo().deliveryType)) {
                        fee = FlightDetailData.getExtraServiceInfo().getCurrentIndex();
                    } else {
                        fee = 0;
                    }
                    itemPriceText.setText(getString(R.string.jdtravel_flight_detail_price, fee));
                }
                itineraryLayout.addView(itemView);
                View reimburseView = getLayoutInflater().inflate(R.layout.flight_detail_price_item_layout, null);
                TextView reimburseName = (TextView) reimburseView.findViewById(R.id.name_text);
                TextView reimbursePrice = (TextView) reimburseView.findViewById(R.id.price_text);
                reimburseName.setText("\u4fdd\u9669\u62a5\u9500");
                reimbursePrice.setText(getString(R.string.jdtravel_flight_detail_price, Integer.valueOf(0)));
                itineraryLayout.addView(reimburseView);
                itineraryLayout.setVisibility(View.VISIBLE);
            } else {
                itineraryLayout.setVisibility(View.GONE);
            }
            // The coupon line uses getDiscountAmountInt() and shows only when a coupon is in use.
            if (FlightDetailData.isCouponUsed()) {
                View itemView = getLayoutInflater().inflate(R.layout.flight_detail_price_item_layout, null);
                TextView nameText = (TextView) itemView.findViewById(R.id.name_text);
                TextView itemPriceText = (TextView) itemView.findViewById(R.id.price_text);
                nameText.setText("\u4f18\u60e0\u5238");
                itemPriceText.setText(getString(R.string.jdtravel_flight_detail_coupon_price,
                        Integer.valueOf(FlightDetailData.getDiscountAmountInt())));
                couponPriceLayout.addView(itemView);
                couponPriceLayout.setVisibility(View.VISIBLE);
            } else {
                couponPriceLayout.setVisibility(View.GONE);
            }
            // The discount line shows only while BoarderHelper.hasDiscount() is true.
            if (BoarderHelper.hasDiscount()) {
                View itemView = getLayoutInflater().inflate(R.layout.flight_detail_price_item_layout, null);
                TextView nameText = (TextView) itemView.findViewById(R.id.name_text);
                TextView itemPriceText = (TextView) itemView.findViewById(R.id.price_text);
                nameText.setText("\u793a\u4f8b\u7279\u60e0");
                itemPriceText.setText(getString(R.string.jdtravel_flight_detail_coupon_price,
                        Integer.valueOf(BoarderHelper.getDiscount())));
                discountPriceLayout.addView(itemView);
                discountPriceLayout.setVisibility(View.VISIBLE);
            } else {
                discountPriceLayout.setVisibility(View.GONE);
            }
            TextView countAllPrice = (TextView) view.findViewById(R.id.count_all_price);
            TextView countBoardSize = (TextView) view.findViewById(R.id.count_board_size);
            TextView subSeatnum = (TextView) view.findViewById(R.id.sub_seatnum);
            LinearLayout popupSubmit = (LinearLayout) view.findViewById(R.id.submit_order);
            LinearLayout popupShowDetail = (LinearLayout) view.findViewById(R.id.show_detail_price);
            // The popup totals getTotalPrice(), while the page's bottom bar shows
            // getPayableAmount().
            countAllPrice.setText(getString(R.string.jdtravel_flight_detail_price,
                    CalculationUtil.resultDecimalFormat(FlightDetailData.getTotalPrice())));
            countBoardSize.setText(getString(R.string.jdtravel_flight_boarder_num,
                    Integer.valueOf(BoarderHelper.getSelectedBoarders().size())));
            // The remaining-seat label appears only when maxSeat is below 9.
            if (maxSeat < 9) {
                subSeatnum.setVisibility(View.VISIBLE);
                subSeatnum.setText(getString(R.string.jdtravel_flight_left_num, Integer.valueOf(maxSeat)));
            } else {
                subSeatnum.setVisibility(View.GONE);
            }
            // The popup's submit button goes to onClick, which closes this popup first. Its detail
            // toggle uses priceDetailClickListener.
            popupSubmit.setOnClickListener(this);
            popupShowDetail.setOnClickListener(priceDetailClickListener);
            // Dims the window before showing. PricePopupDismissListener restores full alpha when
            // the popup closes.
            TravelRuntime.setWindowAlpha(this, 0.5F);
            pricePopup.showAtLocation((View) findViewById(R.id.detail_current_view), Gravity.BOTTOM, 0, 0);
        } else if (pricePopup != null) {
            // Cleared after dismissing, so a later hide call does nothing.
            pricePopup.dismiss();
            pricePopup = null;
        }
    }

    final void showPayPasswordDialog(String message) {
        // An empty or null message falls back to the default pay-password tip.
        String tip;
        if (TextUtils.isEmpty(message)) {
            tip = FlightNotice.getPayPasswordTip();
        } else {
            tip = message;
        }
        payPasswordDialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle11(this, "\u8bf7\u8f93\u5165\u652f\u4ed8\u5bc6\u7801", tip,
                        "\u5fd8\u8bb0\u5bc6\u7801", new PasswordInputListener(this));
        // The message turns red unless the tip equals one fixed notice text.
        if (!"\u60a8\u4f7f\u7528\u4e86\u865a\u62df\u8d44\u4ea7\uff0c\u8bf7\u8fdb\u884c\u5b89\u5168\u9a8c\u8bc1"
                .equals(tip)) {
            payPasswordDialog.messageView.setTextColor(getResources().getColor(com.weltetia.common.R.color.c_FF0000));
        }
        // Wires the help link and the dismiss handler on the dialog before showing it.
        payPasswordDialog.tipLayout.setOnClickListener(new HelpLinkClickListener(this));
        payPasswordDialog.setOnDismissListener(new DialogDismissListener2(this));
        payPasswordDialog.show();
        // ShowSoftInputTask runs 500 ms after the dialog is shown.
        post(new ShowSoftInputTask(this), 500);
    }

    /**
     * Undoes the half-alpha dimming set before the price popup is shown.
     */
    class PricePopupDismissListener implements PopupWindow.OnDismissListener {
        @Override
        public void onDismiss() {
            TravelRuntime.setWindowAlpha(FlightDetailActivity.this, 1.0F);
        }
    }
}
