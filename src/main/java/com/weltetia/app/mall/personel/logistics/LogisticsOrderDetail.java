/*
 * Drives the tracking page for one order. onCreate takes the order id from the launching intent
 * and sends courier and order-detail requests, each handled by a listener object built with this
 * activity. Those listeners and the posted runnables share the activity's package-private fields:
 * points, status codes, mode strings and progress flags. Through them they call back into the
 * load, draw and bar methods here. Map drawing on the Tencent MapView needs initMap to have set up
 * the map handles first, and its drawing block runs only when mapReady is set. computeMapCenter
 * turns allPoints into a padded span, which fitMapView zooms to unless a near flag asks for a
 * focused zoom instead. onDestroy removes the delayed camera and bar runnables from the handler
 * and undoes the EventBus registration made in onCreate.
 */
package com.weltetia.app.mall.personel.logistics;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.personel.UrgeOrderUtils;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentTrace;
import com.weltetia.app.mall.personel.view.OrderCenterNoticeView;
import com.weltetia.common.deeplinkhelper.DeepLinkSwitch;
import com.weltetia.common.deeplinkhelper.DeeplinkDeliverystaffHelper;
import com.weltetia.common.entity.DiliverManInfo;
import com.weltetia.common.entity.Product;
import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.recommend.RecommendProductPageView;
import com.weltetia.common.ui.JDListView;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.tencent.mapsdk.raster.model.BitmapDescriptor;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.Circle;
import com.tencent.mapsdk.raster.model.CircleOptions;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.mapsdk.raster.model.Polyline;
import com.tencent.mapsdk.raster.model.PolylineOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.Projection;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Most fields are package-private, so the same-package listeners and runnables that receive this
 * activity read and write them directly instead of going through accessors.
 */
public class LogisticsOrderDetail extends MyActivity {
    private Product product;
    String orderId;
    private OrderCenterNoticeView noticeView;
    Button urgeButton;
    LinearLayout jingdouLayout;
    ImageView jingdouImage;
    RelativeLayout orderInfoLayout;
    LinearLayout logisticsInfoLayout;
    LinearLayout transportPersonLayout;
    TextView transportPersonText;
    LinearLayout transportPhoneLayout;
    TextView transportPhoneText;
    LinearLayout transportIdLayout;
    TextView orderNumText;
    LinearLayout scheduledLayout;
    TextView scheduledTimeText;
    LinearLayout promiseLayout;
    TextView promiseText;
    View zoomLayout;
    Button zoomInButton;
    Button zoomOutButton;
    View emptyView;
    TextView titleText;
    Button goToTopButton;
    JDListView listView;
    ArrayList<ShipmentTrace> orderProducts;
    DeliverManAdapter trackAdapter;
    DiliverManInfo courierInfo;
    JSONObjectProxy deliveryJson;
    JSONObjectProxy pickupJson;
    /**
     * Customer location. drawPacketPoint measures the packet against it, and uses it as focus
     * point and circle center when the packet is within 1000 m.
     */
    LatLng customerPoint;
    LatLng packetPoint;
    /**
     * Point that fitMapView animates to when either near flag is set; initMap hides the location
     * button while it is still null.
     */
    LatLng focusPoint;
    LatLng warehousePoint;
    LatLng vehiclePoint;
    /**
     * Earlier vehicle position. When it is present, the direction arrow is rotated by the bearing
     * from vehiclePoint toward it; otherwise the rotation stays 0.
     */
    LatLng lastVehiclePoint;
    JSONObjectProxy vehicleJson;
    /**
     * Midpoint of allPoints written by computeMapCenter; initMap centers the map on it when it is
     * non-null.
     */
    LatLng mapCenter;
    JSONObjectProxy courierJson;
    JSONObjectProxy stationJson;
    /**
     * Padded bounding-box corners from computeMapCenter, passed to zoomToSpan by fitMapView when
     * neither near flag is set.
     */
    LatLng spanNorthWest;
    LatLng spanSouthEast;

    RecommendProductPageView recommendView = null;
    String userKey;
    String deliveryCode;
    String staffName;

    int pageIndex = 1;
    String venderId = "";
    String vehicleNo = "";
    String sendTime = "";
    int orderType = -1;
    ArrayList<String> recommendSkuIds = new ArrayList();
    ArrayList<String> productIds = new ArrayList();
    String storeName = "";
    String storeAddress = "";
    /**
     * Delivery kind, -1 until set. initMap picks the station icon from it for values 3, 1 and 2,
     * and draws no station marker for any other value. Outside large mode it also decides whether
     * the delivery track is drawn and which moveMode counts as matched.
     */
    int deliveryType = -1;
    private boolean addressEditable = false;
    private boolean mapLoadFailed = false;
    private boolean deliveryStaffOpen = false;
    private boolean psyBarLocked = false;
    /**
     * The three map handles stay null until initMap succeeds. Only animateToPoint checks
     * tencentMap for null; the draw methods use tencentMap and projection directly, so they must
     * run after initMap.
     */
    MapView mapView = null;
    TencentMap tencentMap = null;
    Projection projection = null;
    /**
     * Created at most once, the first time drawPacketPoint finds the packet within 1000 m of the
     * customer.
     */
    Circle accuracyCircle = null;
    Marker packetMarker = null;
    Marker vehicleMarker = null;
    /**
     * Arrow marker shared by the vehicle and packet drawing. The method that creates its main
     * marker also creates this arrow, and later calls only move and rotate it.
     */
    Marker directionMarker = null;
    ScrollView scrollContainer = null;
    LinearLayout scrollLayout = null;
    RelativeLayout webViewContainer = null;

    RadioGroup tabGroup = null;

    View traceTab = null;

    View traceMapTab = null;

    View bottomInfoBar = null;
    Button barDownButton = null;
    Button barUpButton = null;
    View barInfoButton = null;
    ImageView barImage = null;
    TextView barNameText = null;
    TextView barTimeText = null;
    TextView barAddressText = null;
    RatingBar barRatingBar = null;
    View barPhoneView = null;
    ImageView barArrowImage = null;
    Button locationButton = null;
    /**
     * Gate for the drawing block in initMap; it is cleared when map setup throws.
     */
    boolean mapReady = false;
    String courierId = "";
    String courierName = "";
    String dispatchCode = "";
    String dispatchType = "";
    String checkCode = "";
    String checkType = "";
    View packetView = null;
    /**
     * Polyline points for the two track stages. drawDeliveryTrack and drawWarehouseTrack draw
     * nothing while their list is empty.
     */
    List<LatLng> deliveryTrackPoints = new ArrayList();
    List<LatLng> warehouseTrackPoints = new ArrayList();
    /**
     * When either flag is set, fitMapView animates to focusPoint instead of fitting the whole
     * span. drawPacketPoint sets customerNear.
     */
    boolean customerNear = false;
    boolean packetNear = false;
    boolean mapAnimating = false;
    /**
     * Status codes tested here: 22, 5 and 15 mark the staff-delivery states in large mode, 30
     * brings up the vehicle bar and 22 the psy bar in initMap.
     */
    int orderStatus = 0;
    /**
     * Track stage: 2, 4 and 5 allow the warehouse polyline, and only 5 allows the delivery
     * polyline.
     */
    int trackStatus = 0;
    /**
     * deliveryMode "1" switches on large mode; staffMode "0" turns off staff tracking within large
     * mode. Both start empty, so equals on them never meets null.
     */
    String deliveryMode = "";
    String staffMode = "";
    boolean warehouseDrawn = false;
    boolean vehicleTrackLoaded = false;
    boolean psyTrackLoaded = false;
    boolean deliveryTrackDrawn = false;
    boolean orderUrged = false;
    boolean packetLoaded = false;
    boolean refreshPending = false;
    /**
     * All points the map should show; computeMapCenter derives the center and span from it, and
     * onDestroy clears it.
     */
    ArrayList<LatLng> allPoints = new ArrayList();
    /**
     * Zoom level for the focused camera move; drawPacketPoint sets 15 when the packet is near the
     * customer.
     */
    float targetZoom = (float) 0.0;
    String storeId = "";
    /**
     * Compared by isMoveModeMatched against 2 or 3, depending on the mode fields.
     */
    int moveMode = 0;
    /**
     * Cleared by animateToPoint just before a camera animation starts.
     */
    boolean cameraIdle = true;
    /**
     * Delayed tasks posted through the activity handler; onDestroy removes each of them so none
     * runs after the page is gone.
     */
    private Runnable resetZoomTask = new CameraIdleRunnable(this);
    /**
     * When true and packetView exists, drawPacketPoint reuses the existing packet view instead of
     * inflating a new one.
     */
    boolean packetViewCached = false;
    private Runnable showVehicleTask = new RouteRedrawRunnable(this);
    private Runnable showPsyTask = new MapFitRunnable(this);

    Runnable zoomFitTask = new LogisticsRefreshTask(this);

    /**
     * Bounding values filled by computeMapCenter on each call and kept for later reads.
     */
    private double minLongitude;

    private double maxLatitude;

    private double maxLongitude;

    private double minLatitude;

    /**
     * True only in large mode with staffMode other than "0" and an orderStatus outside 22, 5 and
     * 15. Those three statuses are exactly the ones isStaffDeliveryStatus accepts.
     */
    boolean canShowStaffTrack() {
        return isLargeMode() && !staffMode.equals("0") && orderStatus != 22 && orderStatus != 5 && orderStatus != 15;
    }

    /**
     * Expects computeMapCenter to have filled the span corners, or focusPoint to be set for the
     * near case. zoomFitTask is posted 500 ms later in both branches, including when focusPoint is
     * null and no camera move happens.
     */
    void fitMapView() {
        if (!packetNear && !customerNear) {
            tencentMap.zoomToSpan(spanNorthWest, spanSouthEast);
        } else if (focusPoint != null) {
            animateToPoint(focusPoint, targetZoom);
        }
        post(zoomFitTask, 500);
    }

    /**
     * Outside large mode, moveMode must be 3 for deliveryType 3 and 2 otherwise. In large mode it
     * must be 2 when staffMode is "0" and 3 for any other staffMode. For example, large mode with
     * staffMode "1" and moveMode 2 gives false.
     */
    boolean isMoveModeMatched() {
        if (!isLargeMode()) {
            return deliveryType == 3 ? moveMode == 3 : moveMode == 2;
        }
        if ("0".equals(staffMode)) {
            return moveMode == 2;
        }
        return moveMode == 3;
    }

    /**
     * Requests the warehouse-to-station track for this order, sending the user key and both
     * code/type pairs. It uses effect 1, while the other track requests here use 0.
     * WarehouseTrackListener handles the reply.
     */
    void loadWarehouseTrack() {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setEffect(1);
        setting.setNotifyUser(true);
        setting.setFunctionId("getcktopsztracks");
        setting.putJsonParam("ukey", userKey);
        setting.putJsonParam("orderId", orderId);
        setting.putJsonParam("zdcode", dispatchCode);
        setting.putJsonParam("zdtype", dispatchType);
        setting.putJsonParam("ckcode", checkCode);
        setting.putJsonParam("cktype", checkType);
        setting.setListener(new WarehouseTrackListener(this));
        getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Same parameters as loadWarehouseTrack but a different function id and effect 0; the reply
     * goes to DeliveryTrackListener.
     */
    void loadStationTrack() {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setEffect(0);
        setting.setNotifyUser(true);
        setting.setFunctionId("orderwancheng");
        setting.putJsonParam("ukey", userKey);
        setting.putJsonParam("orderId", orderId);
        setting.putJsonParam("zdcode", dispatchCode);
        setting.putJsonParam("zdtype", dispatchType);
        setting.putJsonParam("ckcode", checkCode);
        setting.putJsonParam("cktype", checkType);
        setting.setListener(new DeliveryTrackListener(this));
        getHttpGroupaAsynPool().add(setting);
    }

    /**
     * The first call creates both the arrow and the vehicle icon, choosing the larger icon in
     * large mode. Later calls only move both markers and re-rotate the arrow. The final set2Top
     * calls keep the markers above the circle and polylines drawn earlier.
     */
    void drawVehiclePoint() {
        if (vehiclePoint != null) {
            if (Log.D) {
                Log.d("LogisticsOrderDetail_Degrade", "TencentMap draw point vehicle");
            }
            float rotation = 0.0F;
            if (lastVehiclePoint != null) {
                // Bearing from the current point toward the previous one, in degrees from 0 to
                // 360. See computeBearing for how it is measured.
                rotation = (float) computeBearing(vehiclePoint, lastVehiclePoint);
            }
            if (vehicleMarker == null) {
                directionMarker = addIconMarker(vehiclePoint, R.drawable.logistics_direction, 29, 23);
                directionMarker.setAnchor(0.4F, 0.5F);
                directionMarker.setRotation(rotation);
                if (isLargeMode()) {
                    vehicleMarker = addIconMarker(vehiclePoint, R.drawable.logistics_vehicle_large_point_view, 59, 58);
                } else {
                    vehicleMarker = addIconMarker(vehiclePoint, R.drawable.logistics_vehicle_point_view, 59, 58);
                }
                // Anchor y of 1.3 lifts the icon above the arrow that sits at the same coordinate.
                vehicleMarker.setAnchor(0.5F, 1.3F);
            } else {
                vehicleMarker.setPosition(vehiclePoint);
                directionMarker.setPosition(vehiclePoint);
                directionMarker.setRotation(rotation);
            }
            vehicleMarker.set2Top();
            directionMarker.set2Top();
        }
    }

    /**
     * Hands the point array to TraceListRunnable through post rather than handling it inline.
     */
    void postTrackPoints(JSONArrayPoxy points) {
        post(new TraceListRunnable(this, points));
    }

    void postTrackInfo(JSONObjectProxy trackInfo) {
        post(new PromotionBannerRunnable(this, trackInfo));
    }

    /**
     * ACTION_DIAL opens the dialer with the number filled in but does not place the call. An empty
     * or null phone does nothing, and any failure to start the activity is swallowed, with the
     * stack trace printed only in debug logging.
     */
    void dialPhone(String phone) {
        try {
            if (!TextUtils.isEmpty(phone)) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(Uri.parse("tel:" + phone));
                startActivity(intent);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Sends showGis with no parameters and leaves effect and notify at the HttpSetting defaults.
     * The staff number and event id travel with GisRequestListener instead.
     */
    void loadShowGis(String staffNo, String eventId) {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setFunctionId("showGis");
        setting.setListener(new GisRequestListener(this, staffNo, eventId));
        getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Launches the delivery-staff deep link only when staffNo is non-empty, the open flag is set
     * and deep-link switch 8 is on. The click is recorded before launch, and the bundle carries
     * the order id, staff number and logged-in user name.
     */
    void openDeliveryStaff(String staffNo, String eventId, String pageId) {
        if (!TextUtils.isEmpty(staffNo) && isDeliveryStaffOpen() && DeepLinkSwitch.getInstance().isSwitchOpen(8L)) {
            JDMtaUtils.onClickWithPageId(this, eventId, getClass().getName(), pageId);
            Bundle bundle = new Bundle();
            bundle.putString("orderId", orderId);
            bundle.putString("staffNo", staffNo);
            bundle.putString("userPin", LoginUserBase.getLoginUserName());
            DeeplinkDeliverystaffHelper.startDelivery(this, bundle);
        }
    }

    /**
     * Fits the near test, the area circle and the packet and arrow markers into one pass. It
     * expects initMap to have set projection and tencentMap.
     */
    void drawPacketPoint() {
        if (packetPoint != null) {
            if (Log.D) {
                Log.d("LogisticsOrderDetail_Degrade", "TencentMap draw point packet");
            }
            // packet within 1 km of the customer: focus on the customer and mark the area
            if (packetPoint != null && customerPoint != null
                    && !(projection.distanceBetween(packetPoint, customerPoint) > 1000.0)) {
                // Because the distance test is negated, a distance of exactly 1000 m still counts
                // as near. Once set, the flag and focus are not cleared here when the packet moves
                // away.
                customerNear = true;
                focusPoint = customerPoint;
                targetZoom = 15.0F;
                if (accuracyCircle == null) {
                    CircleOptions circleOptions = new CircleOptions();
                    circleOptions.center(customerPoint);
                    circleOptions.radius(1000.0);
                    circleOptions.strokeWidth(1.0F);
                    circleOptions.strokeColor(getResources().getColor(R.color.c_009FD6));
                    circleOptions.fillColor(Color.argb(51, 0, 160, 233));
                    circleOptions.zIndex(3.0F);
                    accuracyCircle = tencentMap.addCircle(circleOptions);
                }
            }
            if (packetPoint != null) {
                float rotation;
                if (customerPoint != null) {
                    // The arrow points from the packet toward the customer, and stays at 0 without
                    // a customer point.
                    rotation = (float) computeBearing(packetPoint, customerPoint);
                } else {
                    rotation = 0.0F;
                }
                if (packetMarker == null) {
                    // The view loaded by loadPacketImage is kept only once packetViewCached is
                    // set; otherwise a plain packet view is inflated, with the large background in
                    // large mode.
                    if (packetView == null || !packetViewCached) {
                        packetView = View.inflate(this, R.layout.logistics_packet_view, null);
                        if (isLargeMode()) {
                            ((ImageView) packetView.findViewById(R.id.packet_bg))
                                    .setImageResource(R.drawable.logistics_packet_current_large_normal);
                        }
                    }
                    directionMarker = addIconMarker(packetPoint, R.drawable.logistics_direction, 29, 23);
                    directionMarker.setAnchor(0.4F, 0.5F);
                    directionMarker.setRotation(rotation);
                    // The icon is rendered from packetView once, when the marker is created. Later
                    // calls move the marker but keep that first icon.
                    BitmapDescriptor packetIcon = BitmapDescriptorFactory.fromView(packetView);
                    MarkerOptions markerOptions = new MarkerOptions().position(packetPoint).icon(packetIcon).draggable(false)
                            .anchor(0.5F, 1.3F);
                    packetMarker = tencentMap.addMarker(markerOptions);
                } else {
                    packetMarker.setPosition(packetPoint);
                    directionMarker.setPosition(packetPoint);
                    directionMarker.setRotation(rotation);
                }
                packetMarker.set2Top();
                directionMarker.set2Top();
            }
        }
    }

    /**
     * Pins the location button and zoom controls to the parent bottom once the bar and its down
     * button are gone.
     */
    void hideBottomBar() {
        bottomInfoBar.setVisibility(View.GONE);
        barDownButton.setVisibility(View.GONE);
        RelativeLayout.LayoutParams locationParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        locationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        locationButton.setLayoutParams(locationParams);
        RelativeLayout.LayoutParams zoomParams = (RelativeLayout.LayoutParams) zoomLayout.getLayoutParams();
        zoomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        zoomLayout.setLayoutParams(zoomParams);
    }

    /**
     * Large mode with orderStatus 22, 15 or 5.
     */
    boolean isStaffDeliveryStatus() {
        return isLargeMode() && (orderStatus == 22 || orderStatus == 15 || orderStatus == 5);
    }

    /**
     * addRule with 0 removes the bottom alignment that hideBottomBar added, so the controls fall
     * back to their other layout rules above the visible bar.
     */
    void showBottomBar() {
        bottomInfoBar.setVisibility(View.VISIBLE);
        barDownButton.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams locationParams = (RelativeLayout.LayoutParams) locationButton.getLayoutParams();
        locationParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        locationButton.setLayoutParams(locationParams);
        RelativeLayout.LayoutParams zoomParams = (RelativeLayout.LayoutParams) zoomLayout.getLayoutParams();
        zoomParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0);
        zoomLayout.setLayoutParams(zoomParams);
    }

    void postOrderInfo(JSONObjectProxy orderInfo) {
        post(new CarrierInfoRunnable(this, orderInfo));
    }

    /**
     * Needs onCreate to have run first, because it hides titleText, which is set there. The two
     * tabs replace the title. One TraceButtonClickListener serves all seven clickable views, and
     * the up and down bar buttons share one touch listener.
     */
    void initMapViews() {
        webViewContainer = (RelativeLayout) findViewById(R.id.webViewContainer);
        tabGroup = (RadioGroup) findViewById(R.id.logistics_tab);
        tabGroup.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
        traceTab = tabGroup.findViewById(R.id.my_order_trace);
        traceMapTab = tabGroup.findViewById(R.id.my_order_trace_map);
        bottomInfoBar = findViewById(R.id.logistics_psy_info_bar_bottom);
        barUpButton = (Button) findViewById(R.id.logistics_bar_up_btn);
        barDownButton = (Button) findViewById(R.id.logistics_bar_down_btn);
        barInfoButton = findViewById(R.id.logistics_bar_info_btn);
        barImage = (ImageView) bottomInfoBar.findViewById(R.id.logistics_bar_img_left);
        barNameText = (TextView) bottomInfoBar.findViewById(R.id.logistics_bar_tv_name);
        barTimeText = (TextView) bottomInfoBar.findViewById(R.id.logistics_bar_tv_time);
        barAddressText = (TextView) bottomInfoBar.findViewById(R.id.logistics_bar_tv_addr);
        barRatingBar = (RatingBar) bottomInfoBar.findViewById(R.id.logistics_bar_rating_bar);
        barPhoneView = bottomInfoBar.findViewById(R.id.logistics_bar_phone);
        barArrowImage = (ImageView) bottomInfoBar.findViewById(R.id.logistics_arrow_right);
        locationButton = (Button) findViewById(R.id.logistics_location_button);
        zoomLayout = findViewById(R.id.logistics_zoom_layout);
        zoomInButton = (Button) zoomLayout.findViewById(R.id.logistics_zoom_in);
        zoomOutButton = (Button) zoomLayout.findViewById(R.id.logistics_zoom_out);
        TraceButtonClickListener clickListener = new TraceButtonClickListener(this);
        traceMapTab.setOnClickListener(clickListener);
        traceTab.setOnClickListener(clickListener);
        barInfoButton.setOnClickListener(clickListener);
        barPhoneView.setOnClickListener(clickListener);
        locationButton.setOnClickListener(clickListener);
        zoomInButton.setOnClickListener(clickListener);
        zoomOutButton.setOnClickListener(clickListener);
        BarToggleTouchListener touchListener = new BarToggleTouchListener(this);
        barUpButton.setOnTouchListener(touchListener);
        barDownButton.setOnTouchListener(touchListener);
    }

    /**
     * Sends getOrders with no parameters; OrderInfoListener receives the reply.
     */
    void loadOrders() {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setEffect(0);
        setting.setNotifyUser(true);
        setting.setFunctionId("getOrders");
        setting.setListener(new OrderInfoListener(this));
        getHttpGroupaAsynPool().add(setting);
    }

    void postContentRefresh() {
        post(new UrgeButtonRunnable(this));
    }

    /**
     * Builds the recommendation view only once. recommendSkuIds are copied into an array, or null
     * is passed when the list is empty. The view is appended to the scroll layout and given a
     * scroll callback.
     */
    void initRecommendView() {
        if (recommendView == null) {
            recommendView = new RecommendProductPageView(this);
            RecommendProductPageView pageView = recommendView;
            ScrollView container = scrollContainer;
            String[] skuIds;
            if (recommendSkuIds != null && recommendSkuIds.size() != 0) {
                skuIds = new String[recommendSkuIds.size()];
                for (int i = 0; i < recommendSkuIds.size(); i++) {
                    skuIds[i] = recommendSkuIds.get(i);
                }
            } else {
                skuIds = null;
            }
            pageView.init(this, container, 4, skuIds);
            scrollLayout.addView(recommendView);
            recommendView.setScrollListenerCallback(new RecommendScrollListener(this));
        }
    }

    /**
     * Each call inflates a fresh packet view and starts loading imageUrl into its image.
     * drawPacketPoint reuses this view only after packetViewCached is set.
     */
    void loadPacketImage(String imageUrl) {
        packetView = View.inflate(this, R.layout.logistics_packet_view, null);
        if (isLargeMode()) {
            ((ImageView) packetView.findViewById(R.id.packet_bg))
                    .setImageResource(R.drawable.logistics_packet_current_large_normal);
        }
        ImageView packetImage = (ImageView) packetView.findViewById(R.id.packet_iv);
        JDImageUtils.loadImage(imageUrl, new ImageLoadListener(this, packetImage));
    }

    /**
     * Registers the marker, camera and load listeners every time; the drawing below runs only if
     * mapReady is already set. Markers are added through posted tasks, while polylines are drawn
     * at once from lists that must already hold points. Any exception clears mapReady and shows a
     * fixed toast.
     */
    void initMap() {
        try {
            mapView = (MapView) findViewById(R.id.logistics_map);
            mapView.getUiSettings().setScaleControlsEnabled(false);
            mapView.getUiSettings().setAnimationEnabled(true);
            projection = mapView.getProjection();
            tencentMap = mapView.getMap();
            mapView.setVisibility(View.VISIBLE);
            tencentMap.setOnMarkerClickListener(new TrackMarkerClickListener(this));
            tencentMap.setOnMapCameraChangeListener(new MapCameraChangeListener(this));
            tencentMap.setOnMapLoadedListener(new MapLoadedListener(this));
            if (mapReady) {
                if (focusPoint == null) {
                    locationButton.setVisibility(View.GONE);
                }
                if (mapCenter != null) {
                    tencentMap.setCenter(mapCenter);
                }
                if (warehousePoint != null) {
                    if (Log.D) {
                        Log.d("LogisticsOrderDetail_Degrade", "TencentMap draw point cangku");
                    }
                    post(new SecondMarkerTask(this, R.drawable.logistics_track_warehouse));
                }
                if (deliveryType == 3) {
                    drawStationMarker(R.drawable.logistics_delivery_addr);
                } else if (deliveryType == 1) {
                    drawStationMarker(R.drawable.logistics_selfservice_addr);
                } else if (deliveryType == 2) {
                    drawStationMarker(R.drawable.logistics_selfservicecabinet_addr);
                }
                if (customerPoint != null) {
                    if (Log.D) {
                        Log.d("LogisticsOrderDetail_Degrade", "TencentMap draw point custom");
                    }
                    post(new CarrierMarkerTask(this, R.drawable.logistics_track_addr));
                }
                if (!warehouseDrawn) {
                    drawWarehouseTrack();
                }
                // Status 30 opens the vehicle bar, unless the vehicle track is already loaded.
                if (30 == orderStatus && !vehicleTrackLoaded) {
                    showVehicleBar();
                }
                if (22 == orderStatus && !psyTrackLoaded) {
                    showPsyBar();
                }
                // The delivery track is drawn outside large mode when deliveryType is 3, and in
                // large mode when staffMode is not "0", provided it has not been drawn yet.
                if ((!isLargeMode() && deliveryType == 3 || isLargeMode() && !"0".equals(staffMode)) && !deliveryTrackDrawn) {
                    drawDeliveryTrack();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            mapReady = false;
            ToastUtils.showToast(this,
                    "\u817e\u8baf\u5730\u56fe\u51fa\u4e86\u70b9\u95ee\u9898\uff0c\u8bf7\u7a0d\u540e\u518d\u8bd5");
        }
    }

    /**
     * Sends getVehicleLocation with only the order id; VehicleLocationListener handles the reply.
     */
    void loadVehicleLocation() {
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(HostConfig.getInstance().getHost("personal_host"));
        setting.setEffect(0);
        setting.setNotifyUser(true);
        setting.setFunctionId("getVehicleLocation");
        setting.putJsonParam("orderId", orderId);
        setting.setListener(new VehicleLocationListener(this));
        getHttpGroupaAsynPool().add(setting);
    }

    /**
     * Skipped while courierId is empty, which it is until a response fills it. The request itself
     * sends no parameters.
     */
    void loadCourierLocation() {
        if (!TextUtils.isEmpty(courierId)) {
            HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
            setting.setHost(HostConfig.getInstance().getHost("personal_host"));
            setting.setEffect(0);
            setting.setNotifyUser(true);
            setting.setFunctionId("getCourierLocation");
            setting.setListener(new CourierLocationListener(this));
            getHttpGroupaAsynPool().add(setting);
        }
    }

    /**
     * The order id comes from the serialized product extra when it exists, otherwise from the
     * plain orderId extra, and it must be known before the two requests below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("OrderCenter_Follow");
        Intent data = getIntent();
        this.product = (Product) data.getSerializableExtra("product");
        if (this.product != null) {
            this.orderId = this.product.getOrderId();
        } else {
            this.orderId = data.getStringExtra("orderId");
        }
        setContentView(R.layout.logistics_activity);
        this.titleText = (TextView) findViewById(R.id.titleText);
        this.noticeView = (OrderCenterNoticeView) findViewById(R.id.logistics_notify_view);
        this.noticeView.init(5);
        this.goToTopButton = (Button) findViewById(R.id.go_to_top_btn);
        setTitleBack((ImageView) findViewById(R.id.title_back));
        this.scrollContainer = (ScrollView) findViewById(R.id.scroll_container);
        this.scrollLayout = (LinearLayout) findViewById(R.id.logistics_scroll_linearlayout);
        this.emptyView = findViewById(R.id.logistics_empty);
        this.orderInfoLayout = (RelativeLayout) findViewById(R.id.order_info_layout);
        this.logisticsInfoLayout = (LinearLayout) findViewById(R.id.logistics_info_layout);
        this.transportPersonLayout = (LinearLayout) findViewById(R.id.order_transport_person);
        this.transportPersonText = (TextView) findViewById(R.id.order_transport_person_content);
        this.transportPhoneLayout = (LinearLayout) findViewById(R.id.order_transport_phone);
        this.transportPhoneText = (TextView) findViewById(R.id.order_transport_phone_content);
        this.transportIdLayout = (LinearLayout) findViewById(R.id.order_transport_id);
        this.orderNumText = (TextView) findViewById(R.id.order_num_content);
        this.scheduledLayout = (LinearLayout) findViewById(R.id.scheduled_view);
        this.scheduledTimeText = (TextView) findViewById(R.id.scheduled_time);
        this.promiseLayout = (LinearLayout) findViewById(R.id.promise_view);
        this.promiseText = (TextView) findViewById(R.id.promise_text);
        this.jingdouLayout = (LinearLayout) findViewById(R.id.jingdou_view);
        this.jingdouImage = (ImageView) findViewById(R.id.get_jingdou);
        this.urgeButton = (Button) findViewById(R.id.logistics_urge_button);
        this.urgeButton.setOnClickListener(new RequestButtonClickListener(this));
        this.orderNumText.setOnLongClickListener(new OrderNumberLongClickListener(this));
        this.transportPhoneText.setOnClickListener(new CourierPhoneClickListener(this));
        this.goToTopButton.setOnClickListener(new BackToTopClickListener(this));
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "loadDiliverManInfo() -->> ");
        }

        // The courier request does not notify the user, while the newOrderMessage request that
        // follows does; both are queued on the async pool, and their replies come back to the
        // listeners.
        HttpGroup.HttpSetting h = new HttpGroup.HttpSetting();
        h.setHost(HostConfig.getInstance().getHost("personal_host"));
        h.setFunctionId("courierStaff");
        h.setNotifyUser(false);
        h.putJsonParam("orderId", this.orderId);
        h.setEffect(0);
        h.setListener(new DeliverManInfoListener(this));
        getHttpGroupaAsynPool().add(h);
        OrderDetailResponseListener diliverManOrderInfoListener = new OrderDetailResponseListener(this);
        h = new HttpGroup.HttpSetting();
        h.setHost(HostConfig.getInstance().getHost("personal_host"));
        h.setFunctionId("newOrderMessage");

        h.putJsonParam("orderId", this.orderId);
        h.setListener(diliverManOrderInfoListener);
        h.setNotifyUser(true);
        getHttpGroupaAsynPool().add(h);
        // Registration here is undone in onDestroy; it routes OrderIdHolder events to
        // onEventMainThread.
        EventBus.getDefault().register(this);
        JDMtaUtils.onClickWithPageId(getBaseContext(), "OrderFollow_FollowPV", getClass().getName(), "OrderCenter_Follow");
    }

    /**
     * An event with an order id shows the urge button but leaves it disabled with the disabled
     * text; events without one change nothing.
     */
    public void onEventMainThread(UrgeOrderUtils.OrderIdHolder event) {
        if (event.hasOrderId) {
            this.urgeButton.setVisibility(View.VISIBLE);
            this.urgeButton.setEnabled(false);
            this.urgeButton.setText(getString(R.string.order_urge_disable));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs a zero-distance smooth scroll only while the scroll container is visible.
        if (this.scrollContainer.getVisibility() == View.VISIBLE) {
            this.scrollContainer.smoothScrollBy(0, 0);
        }

        // The MapView exists only after initMap, so each lifecycle forward checks for null.
        if (this.mapView != null) {
            this.mapView.onResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (this.mapView != null) {
            this.mapView.onDestroy();
        }

        // Nulls both track lists, empties allPoints and removes the four delayed tasks, so no
        // posted task runs against the destroyed map.
        if (deliveryTrackPoints != null) {
            deliveryTrackPoints = null;
        }

        if (warehouseTrackPoints != null) {
            warehouseTrackPoints = null;
        }

        allPoints.clear();
        getHandler().removeCallbacks(this.zoomFitTask);
        getHandler().removeCallbacks(this.resetZoomTask);
        getHandler().removeCallbacks(this.showPsyTask);
        getHandler().removeCallbacks(this.showVehicleTask);
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onPause() {
        // The map is paused before the superclass pause runs.
        if (this.mapView != null) {
            this.mapView.onPause();
        }

        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Does nothing when the point or the map is missing. The clamp keeps the current zoom between
     * 4 and 19 before the move, and the target zoom is handed to ZoomToCancelableCallback rather
     * than set here.
     */
    final void animateToPoint(LatLng targetPoint, float targetZoomLevel) {
        if (targetPoint != null && tencentMap != null) {
            if (Log.D) {
                Log.d("LogisticsOrderDetail_Degrade", "TencentMap moveWithAnimation targetPoint: " + targetPoint.toString() + " targetZoom: " + targetZoomLevel);
            }
            try {
                cameraIdle = false;
                if (tencentMap.getZoomLevel() < 4) {
                    tencentMap.setZoom(4);
                }
                if (tencentMap.getZoomLevel() > 19) {
                    tencentMap.setZoom(19);
                }
                tencentMap.animateTo(targetPoint, 500L, new ZoomToCancelableCallback(this, targetZoomLevel));

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // The finally block posts resetZoomTask 1000 ms later, even when the animation
                // throws.
                post(resetZoomTask, 1000);
            }
        }
    }

    /**
     * ShippingInfoUpdater is queued first with no delay, so it runs before showVehicleTask fires
     * 500 ms later.
     */
    final void showVehicleBar() {
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "TencentMap showBar showVehicleLoc");
        }
        resetBarLayout();
        post(this.showVehicleTask, 500);
    }

    /**
     * Same order as showVehicleBar, but the task posted after 500 ms is showPsyTask.
     */
    final void showPsyBar() {
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "TencentMap showBar showPsyLoc");
        }
        resetBarLayout();
        post(this.showPsyTask, 500);
    }

    /**
     * Draws only when there are delivery points and trackStatus is 5.
     */
    final void drawDeliveryTrack() {
        if (this.deliveryTrackPoints.size() > 0 && isDeliveryStage()) {
            if (Log.D) {
                Log.d("LogisticsOrderDetail_Degrade", "TencentMap draw track zhan 2 kehu");
            }
            drawPolylineTrack(this.deliveryTrackPoints);
        }
    }

    /**
     * Returns early without points or outside trackStatus 2, 4 and 5.
     */
    final void drawWarehouseTrack() {
        if (this.warehouseTrackPoints.size() <= 0 || !hasWarehouseStage()) {
            return;
        }
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "TencentMap draw track cang 2 zhan");
        }
        drawPolylineTrack(this.warehouseTrackPoints);
    }


    /**
     * Seeds the extremes with the opposite bounds, so the first point replaces every one of them.
     * The box is padded by a third of each span on every side. For points at latitude 30 and 31
     * and longitude 120 and 121, the center is 30.5, 120.5. The north-west corner is about 31.333,
     * 119.667 and the south-east corner about 29.667, 121.333. An empty list keeps the seeds,
     * which puts the center at 0, 0.
     */
    public final void computeMapCenter() {
        minLongitude = 180.0D;
        maxLongitude = -180.0D;
        maxLatitude = -90.0D;
        minLatitude = 90.0D;
        for (int i = 0; i < this.allPoints.size(); i++) {
            minLongitude = Math.min(minLongitude, ((LatLng) this.allPoints.get(i)).getLongitude());
            minLatitude = Math.min(minLatitude, ((LatLng) this.allPoints.get(i)).getLatitude());
            maxLongitude = Math.max(maxLongitude, ((LatLng) this.allPoints.get(i)).getLongitude());
            maxLatitude = Math.max(maxLatitude, ((LatLng) this.allPoints.get(i)).getLatitude());

        }
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "TencentMap findMapCenter --> left: " + minLongitude + " bottom: " + minLatitude + " right: " + maxLongitude + " top: " + maxLatitude);
        }
        this.mapCenter = new LatLng((maxLatitude + minLatitude) / 2.0D, (minLongitude + maxLongitude) / 2.0D);
        double latitudeSpan = (maxLatitude - minLatitude);
        double longitudeSpan = (maxLongitude - minLongitude );
        this.spanNorthWest = new LatLng(maxLatitude + latitudeSpan/3.0D, minLongitude - longitudeSpan/3.0D);
        this.spanSouthEast = new LatLng(minLatitude - latitudeSpan/3.0D, maxLongitude + longitudeSpan/3.0D);
    }

    /**
     * x is the longitude change and y the latitude change. acos of x over the length gives 0 to
     * 180 degrees, and a positive y mirrors it to 360 minus the angle. A point due east gives 0,
     * due south 90 and due north 270, so the angle runs clockwise from east as seen on a north-up
     * map.
     */
    static double computeBearing(LatLng p1, LatLng p2) {
        double x = p2.getLongitude() - p1.getLongitude();
        double y = p2.getLatitude() - p1.getLatitude();
        double angle = Math.toDegrees(Math.acos(x / Math.sqrt(x * x + y * y)));
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "TencentMap x: " + x + " y: " + y + " degree: " + angle);
        }
        if (y > 0.0D) {
            return 360.0D - angle;
        }
        return angle;
    }


    /**
     * The width is 6 dp converted to pixels. zIndex 3 matches the area circle, and the set2Top
     * calls keep markers above both.
     */
    private Polyline drawPolylineTrack(List<LatLng> points) {
        PolylineOptions polylineOptions = new PolylineOptions();
        polylineOptions.addAll(points);
        polylineOptions.width(DPIUtil.dip2px(6.0F));
        polylineOptions.color(getResources().getColor(R.color.c_6668CB));
        polylineOptions.zIndex(3.0F);

        return tencentMap.addPolyline(polylineOptions);
    }

    /**
     * layoutId is used as a drawable resource id, and the width and height are dp values turned
     * into pixels. The wrapper layout is rendered into a bitmap icon for a non-draggable marker at
     * the default anchor, which callers adjust.
     */
    final Marker addIconMarker(LatLng targetPoint, int layoutId, int markerWidth, int markerHeight) {
        LinearLayout markerLayout = new LinearLayout(getBaseContext());
        markerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams
                .WRAP_CONTENT));
        ImageView markerImage = new SimpleDraweeView(this);
        markerImage.setLayoutParams(new LinearLayout.LayoutParams(DPIUtil.dip2px(markerWidth), DPIUtil.dip2px(markerHeight)));
        markerImage.setImageDrawable(getResources().getDrawable(layoutId));
        markerLayout.addView(markerImage);

        BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromView(markerLayout);
        MarkerOptions  options = new MarkerOptions().position(targetPoint).icon(markerIcon).draggable(false);

        return tencentMap.addMarker(options);
    }

    /**
     * imageMeta is the station icon's drawable id, passed to FirstMarkerTask through post.
     */
    final void drawStationMarker(int imageMeta) {
        if (Log.D) {
            Log.d("LogisticsOrderDetail_Degrade", "TencentMap draw point zhandian");
        }
        post(new FirstMarkerTask(this,imageMeta));
    }

    final boolean hasWarehouseStage() {
        return  this.trackStatus == 2 || this.trackStatus == 4 || this.trackStatus == 5;
    }

    final boolean isDeliveryStage() {
        return this.trackStatus == 5;
    }

    final void resetBarLayout() {
        post(new ShippingInfoUpdater(this));
    }

    /**
     * Large mode means deliveryMode equals "1"; any other value, including empty, is the normal
     * mode.
     */
    final boolean isLargeMode() {
        return this.deliveryMode != null && "1".equals(this.deliveryMode);
    }

    @Override
    public void removeDestroyListener(IDestroyListener destroyListener) {
        super.removeDestroyListener(destroyListener);
    }

    /**
     * The open flag is read and written under the activity's monitor, so a listener may set it
     * from another thread while openDeliveryStaff reads it.
     */
    public synchronized final boolean isDeliveryStaffOpen() {
        return deliveryStaffOpen;
    }

    public synchronized final void setDeliveryStaffOpen(boolean open) {
        this.deliveryStaffOpen = open;
    }

    /**
     * Leaves outState untouched and skips the superclass call, so this activity adds nothing to
     * the saved state.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Written under the same activity monitor as the delivery-staff flag.
     */
    public final synchronized void setPsyBarLocked(boolean locked) {
        psyBarLocked = locked;
    }
}
