/*
 * Shows a self-pickup site on a Tencent map and lets the user call it or pick it. onCreate reads a
 * NewShipmentInfo from the intent, sets up the map view, and aims the camera at the current site's
 * stored coordinates. It then asks PickSiteCoordinateLoader for nearby sites, whose results come
 * back through shipmentCallback. Map changes such as adding markers, moving the camera and zooming
 * are each wrapped in a small runnable and handed to post rather than applied in place.
 * PickSiteInfoWindowAdapter builds the popup for markers registered with type 1, and shipmentInfo
 * is the state nearly every method reads.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.PickSiteCoordinateLoader;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.NewShipmentInfo;
import com.weltetia.common.entity.PickSite;
import com.weltetia.common.entity.PickSitesCoordinate;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.JdStringUtils;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 *
 * Description:地图页面
 *
 */
public class SelfMapActivity extends MyActivity implements TencentMap.OnInfoWindowClickListener, TencentMap.OnMarkerDraggedListener {
    /**
     * Label for the activity
     */
    static final String TAG = SelfMapActivity.class.getSimpleName();
    private MapView mapView;
    private TextView titleText;
    private TextView tightTitleText;
    /**
     * 腾讯地图实例
     */
    TencentMap tencentMap;
    /**
     * 自提点的坐标Map
     */
    Map<String, PickSitesCoordinate> pickSitesCoordinates = new HashMap<String, PickSitesCoordinate>();
    /**
     * 自提点信息
     */
    NewShipmentInfo shipmentInfo = new NewShipmentInfo();
    LatLng centerLatLng;
    Marker centerMarker;
    Marker pickMarker;
    boolean hasInitialLocation = false;
    PickSiteCoordinateLoader shipmentSelector;
    /**
     * 自提点信息窗口适配器
     */
    PickSiteInfoWindowAdapter infoWindowAdapter;
    /**
     * Built around this activity and handed to loadCoordinatesNearby in init, so the loader's
     * answer reaches this screen through it.
     */
    PickSiteCoordinateLoader.CoordinateCallback shipmentCallback = new ShipmentInfoCallback(this);
    Handler mHandler = new MapHandler(this);

    /**
     * The order matters: initData fills shipmentInfo before init reads it, and initMap forwards
     * the saved state to the map view before init fetches the map from that view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.self_map_layout);
        mapView = (MapView) findViewById(R.id.map);
        pickSitesCoordinates.clear();
        initViews();
        initData();
        initMap(savedInstanceState);
        init();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view follows the activity's lifecycle, resuming after the activity itself.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before super.onPause, and onDestroy likewise releases the map before
        // the activity, the reverse of the resume order.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 初始化界面控件
     */
    private void initViews() {
        titleText = (TextView) findViewById(R.id.titleText);
        tightTitleText = (TextView) findViewById(R.id.common_title_tight_textView);
        titleText.setText(getString(R.string.fill_order_self_map_title));
        ImageView backImg = (ImageView) findViewById(R.id.title_back);
        setTitleBack(backImg);
    }

    /**
     * 初始化地图界面
     *
     * @param savedInstanceState
     */
    private void initMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
    }

    /**
     * 初始化地图信息
     */
    private void init() {
        // The camera target comes from the shipment's own latitude and longitude strings; if
        // either is empty, getPickSiteLatLng returns null and moveCameraTo does nothing.
        tencentMap = mapView.getMap();
        LatLng latLng = getPickSiteLatLng();
        moveCameraTo(latLng);
        tencentMap.setOnMarkerClickListener(new MarkerClickListener(this));
        tencentMap.setOnMapLoadedListener(new MapLoadedListener(this));
        if (shipmentInfo != null) {
            //自提点界面初始化
            shipmentInfo.pickSiteId = shipmentInfo.getSelfPickShipment().pickId;
            try {
                // If construction throws, shipmentSelector stays null and the nearby-site load
                // below is skipped, leaving only the camera move.
                shipmentSelector = new PickSiteCoordinateLoader(getHttpGroupaAsynPool(), shipmentInfo);
            } catch (Exception e) {
            }
            // modifyType is set to 1 on the shared shipmentInfo before the load starts.
            shipmentInfo.modifyType = 1;
            if (shipmentSelector != null) {
                shipmentSelector.loadCoordinatesNearby(shipmentCallback);
            }
        }
    }

    /**
     * 接受参数
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // Replaces the default NewShipmentInfo; when the extra is absent this becomes null, a
            // case that init, getPickSiteLatLng and callPickSite each check for.
            shipmentInfo = (NewShipmentInfo) intent.getSerializableExtra("new_shipment_info");
        }
    }

    /**
     * 拨打电话
     */
    final void callPickSite() {
        String phone = "";
        if (shipmentInfo != null) {
            phone = shipmentInfo.getmSelfPickDetails().getpPhone();
        }
        // A null or empty number only shows a toast; nothing is dialled.
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(getApplicationContext(), "没有电话号码", Toast.LENGTH_SHORT).show();
        } else {
            Bundle bundle = PermissionHelper.generateBundle("settlement", "SelfMapActivity", "telephone");
            // When hasPermission returns true the call starts right here with ACTION_CALL;
            // otherwise this method does nothing more, and CallPermissionCallback is the one
            // holding the number.
            if (PermissionHelper.hasPermission(this, bundle,
                    "android.permission.CALL_PHONE", new CallPermissionCallback(this, phone))) {
                Intent actionCall = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                startActivity(actionCall);
            }
        }
    }

    /**
     * 设置数据并返回
     *
     * @param selfPickDetail
     */
    final void returnPickDetails(SelfPickDetails selfPickDetail) {
        // A null detail leaves the result untouched; otherwise the details are stored under the
        // SelfPickDetails simple class name with result code 1000, the code
        // SelfPickShipmentListActivity checks for request 1000.
        if (selfPickDetail != null) {
            getJDData().putExtra(SelfPickDetails.class.getSimpleName(), selfPickDetail);
            setJDResult(1000);
        }

    }

    final void centerMap(final LatLng latLng) {
        // A null position is ignored; otherwise CenterMapRunnable does the work once posted.
        if (latLng != null) {
            post(new CenterMapRunnable(this, latLng));
        }
    }

    
    /**
     * The four listener callbacks required by the two map interfaces all do nothing here.
     */
    @Override
    public void onInfoWindowClick(Marker marker) {
    }
    
    @Override
    public void onMarkerDrag(Marker marker) {
    }
    
    @Override
    public void onMarkerDragEnd(Marker marker) {
    }
    
    @Override
    public void onMarkerDragStart(Marker marker) {
    }
    
    private void addPickSiteMarker(PickSitesCoordinate pickSite) {
        if (pickSite != null)
            addMarker(pickSite, R.drawable.self_pick_map_icon);
    }

    /**
     * Each coordinate gets a marker with the self-pick icon, null entries being skipped by
     * addPickSiteMarker; an empty list adds nothing.
     */
    final void addMarkers(List<PickSitesCoordinate> list) {
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                addPickSiteMarker(list.get(i));
            }
        }
    }

    /**
     * 移动摄像机位置
     *
     * @param latLng
     */
    private void moveCameraTo(LatLng latLng) {
        if (latLng != null) {
            post(new MoveToRunnable(this, latLng));
        }
    }

    /**
     * Mark location of pick site
     */
    private void addMarker(PickSitesCoordinate pickSite, int resource) {
        if (pickSite == null) {
        } else {
            // LatLng takes latitude first, so laty precedes lngx.
            LatLng position = new LatLng(pickSite.laty, pickSite.lngx);
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(position).icon(BitmapDescriptorFactory.fromResource(resource));
            // The marker is not added here; the options and the site go into AddPickSiteRunnable,
            // which is posted.
            post(new AddPickSiteRunnable(this, markerOptions, pickSite));
        }
    }

    /**
     * 寻找当前使用的自提点的坐标
     *
     * @return
     */
    LatLng findPickSiteLocation(NewShipmentInfo shipmentInfo) {
        // Searches the given shipment's coordinate list, but matches ids against the pickId of
        // this activity's own shipmentInfo field. The first match wins; null comes back when the
        // argument or its list is null or no id matches.
        LatLng latLng = null;
        if (shipmentInfo != null) {
            List<PickSitesCoordinate> tempPickSites = shipmentInfo.getPickSitesCoordinateList();
            if (tempPickSites != null) {
                int size = tempPickSites.size();
                PickSitesCoordinate tmpSite;
                for (int i = 0; i < size; i++) {
                    tmpSite = tempPickSites.get(i);
                    if (tmpSite != null && tmpSite.id == this.shipmentInfo.getSelfPickShipment().pickId) {
                        latLng = new LatLng(tmpSite.laty, tmpSite.lngx);
                        break;
                    }
                }
            }
        }
        return latLng;
    }

    /**
     * 是否当前使用的自提点
     *
     * @return
     */
    private boolean isCurrentPickSite() {
        boolean is = false;
        try {
            // True only when the details' pickSiteId is not on the disabled list and equals the
            // shipment's numeric pickId as text, so pickId 123 matches "123". Any exception thrown
            // along the way leaves the result false.
            if (!isDisabledPickSite(shipmentInfo.getmSelfPickDetails().getPickSiteId())
                    && TextUtils.equals(shipmentInfo.getSelfPickShipment().pickId + "", shipmentInfo.getmSelfPickDetails().getPickSiteId())) {
                is = true;
            }
        } catch (Exception e) {
        }
        return is;
    }

    /**
     * 是否是不可用的自提点
     *
     * @param id
     * @return
     */
    final boolean isDisabledPickSite(String id) {
        // A null or empty id counts as not disabled without reading the list.
        if (TextUtils.isEmpty(id)) {
            return false;
        } else {
            // The disabled list is read once for its size and again for each item; ids are
            // compared as strings, so site id 45 matches "45".
            int size = shipmentInfo.getSelfPickShipment().getDisablePickSiteList().size();
            PickSite tmpPickSite;
            if (size > 0) {
                for (int i = 0; i < size; i++) {
                    tmpPickSite = (PickSite) shipmentInfo.getSelfPickShipment().getDisablePickSiteList().get(i);
                    if (tmpPickSite != null && TextUtils.equals(tmpPickSite.id + "", id)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * 根据两个点的坐标获得一个较小的矩形，在地图上显示两个点的位置
     *
     * @param center
     * @param curLatLng
     */
    final void zoomToBounds(LatLng center, LatLng curLatLng) {
        // Margin in degrees added around both points; it also serves as the closeness threshold
        // below.
        double isLess = 0.02;
        // Null or identical points leave the map unchanged.
        if (center != null && curLatLng != null && !center.equals(curLatLng)) {
            double centerLatY = center.getLatitude();
            double curLatLngLatY = curLatLng.getLatitude();
            double centerLatX = center.getLongitude();
            double curLatLngLatX = curLatLng.getLongitude();
            // Points within 0.02 degrees in both latitude and longitude are treated as close
            // enough, and no zoom is posted.
            if (!((Math.abs(centerLatY - curLatLngLatY) < isLess) && (Math.abs(centerLatX - curLatLngLatX) < isLess))) {
                double northY;
                double southY;
                double westX;
                double eastX;
                // The larger latitude plus 0.02 becomes north and the smaller minus 0.02 becomes
                // south; longitude works the same. E.g. center (39.90, 116.40) and current (39.95,
                // 116.38) give north 39.97, south 39.88, east 116.42, west 116.36.
                if (centerLatY > curLatLngLatY) {
                    northY = centerLatY + isLess;
                    southY = curLatLngLatY - isLess;
                } else {
                    northY = curLatLngLatY + isLess;
                    southY = centerLatY - isLess;
                }
                if (centerLatX > curLatLngLatX) {
                    eastX = centerLatX + isLess;
                    westX = curLatLngLatX - isLess;
                } else {
                    eastX = curLatLngLatX + isLess;
                    westX = centerLatX - isLess;
                }
                final LatLng northEastLatLng = new LatLng(northY, eastX);
                final LatLng southWestLatLng = new LatLng(southY, westX);
                post(new ZoomToSpanRunnable(this, northEastLatLng, southWestLatLng));
            }
        }
    }

    /**
     * 移动到自提点当前使用的位置
     */
    final void moveToPickSite() {

        // Uses the same stored coordinates as the initial camera move, but animates the camera
        // through AnimateToRunnable instead.
        final LatLng latLng = getPickSiteLatLng();
        if (latLng == null) {
        } else {
            post(new AnimateToRunnable(this, latLng));
        }
    }

    /**
     * 定位操作
     *
     * @param latLng
     */
    final void focusOnLocation(LatLng latLng) {
        // Unlike the other helpers, this one posts its runnable without checking latLng for null.
        post(new AddCurrentLocationMarkerRunnable(this, latLng));
    }

    /**
     * 获取当前自提点的经纬度
     *
     * @return
     */
    final LatLng getPickSiteLatLng() {
        // Both strings must be non-empty; they are converted with JdStringUtils.string2Double, so
        // "39.9" and "116.4" give LatLng(39.9, 116.4).
        LatLng latLng = null;
        if (shipmentInfo != null) {
            final String lat = shipmentInfo.getSelfPickShipment().getLatitude();
            final String lon = shipmentInfo.getSelfPickShipment().getLongitude();
            if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
                latLng = new LatLng(JdStringUtils.string2Double(lat), JdStringUtils.string2Double(lon));
            }
        }
        return latLng;
    }

    /**
     * 显示自提点位置
     *
     * @param latLng
     */
    final void showLocation(final LatLng latLng) {
        // A null position is ignored; otherwise AddInfoMarkerRunnable is posted with it.
        if (latLng == null) {
        } else {
            post(new AddInfoMarkerRunnable(this, latLng));
        }
    }

    /**
     * 自提点信息窗口适配器
     *
     */
    class PickSiteInfoWindowAdapter implements TencentMap.InfoWindowAdapter {
        /**
         * Holds per-marker state, keyed by the Marker itself; a marker without an entry gets no
         * info window.
         */
        private HashMap<Marker, MarkerInfo> map = new HashMap<Marker, MarkerInfo>();
        final SelfMapActivity activity = SelfMapActivity.this;

        public PickSiteInfoWindowAdapter() {
        }

        /**
         * Each call replaces the marker's entry with a fresh one, dropping any cached view, so the
         * next getInfoWindow call builds it anew.
         */
        public void setMarkerType(Marker marker, int type) {
            MarkerInfo info = new MarkerInfo();
            info.type = type;
            map.put(marker, info);
        }

        public void removeAll() {
            map.clear();
        }

        @Override
        public View getInfoWindow(Marker marker) {
            // Only type 1 builds a window; the view is made once per MarkerInfo and cached in
            // infoWindowView, so later calls reuse it with its listeners. Other types and unknown
            // markers get null.
            MarkerInfo info = map.get(marker);
            View view = null;
            if (info == null) {
            } else if (info.type == 1) {
                if (info.infoWindowView == null) {
                    // The holder builds and fills all its views in its constructor, so the popup
                    // reflects shipmentInfo as it was when the window was first requested.
                    info.infoWindowHolder = new InfoWindowHolder();
                    ((InfoWindowHolder) info.infoWindowHolder).container.setBackgroundResource(R.drawable.logistics_packet_popup_bg);
                    ((InfoWindowHolder) info.infoWindowHolder).phoneIcon.setOnClickListener(new SelfPickClickListener(this));
                    ((InfoWindowHolder) info.infoWindowHolder).selectCheckBox.setOnCheckedChangeListener(new PickConfirmCheckListener(this, info));
                    info.infoWindowView = ((InfoWindowHolder) info.infoWindowHolder).container;
                }
                view = info.infoWindowView;
            }
            return view;
        }

        /**
         * infoWindowHolder is typed Object and is cast back to InfoWindowHolder wherever it is
         * used.
         */
        class MarkerInfo {
            View infoWindowView;
            Object infoWindowHolder;
            int type;
        }

        @Override
        public void onInfoWindowDettached(Marker marker, View infoContainer) {
        }

        /**
         * Builds the popup entirely in code: one horizontal row holding the checkbox, a vertical
         * block of the name-and-date row over the address, a divider, and the phone icon.
         */
        class InfoWindowHolder {
            LinearLayout container;
            CheckBox selectCheckBox;
            LinearLayout detailsLayout;
            LinearLayout titleRow;
            TextView nameText;
            TextView dateText;
            TextView addressText;
            ImageView phoneIcon;
            //分隔线
            ImageView dividerImage;

            public InfoWindowHolder() {
                int mCollectionTop = getResources().getDimensionPixelSize(R.dimen.self_margin_top);
                final int phoneMarginTop = getResources().getDimensionPixelSize(R.dimen.self_address_margin_top);
                final int horizontalMarginLeft = getResources().getDimensionPixelSize(R.dimen.self_phone_margin_left);

                container = new LinearLayout(SelfMapActivity.this);
                LinearLayout.LayoutParams infoWindowContainerLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                container.setLayoutParams(infoWindowContainerLp);
                container.setOrientation(LinearLayout.HORIZONTAL);
                container.setGravity(Gravity.CENTER);

                titleRow = new LinearLayout(SelfMapActivity.this);
                setViewLayout(titleRow, 0, 0, 0, 0);
                titleRow.setOrientation(LinearLayout.HORIZONTAL);
                titleRow.setGravity(Gravity.LEFT);
                nameText = new TextView(SelfMapActivity.this);
                setViewLayout(nameText, 0, 0, 0, 0);
                // Text sizes are read as pixel dimensions, turned back into sp by DPIUtil.px2sp,
                // and then set in sp units.
                nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DPIUtil.px2sp(SelfMapActivity.this, getResources().getDimensionPixelSize(R.dimen.self_text_size_28)));
                nameText.setTextColor(getResources().getColor(R.color.c_252525));
                dateText = new TextView(SelfMapActivity.this);
                setViewLayout(dateText, 0, 0, horizontalMarginLeft, 0);
                dateText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DPIUtil.px2sp(SelfMapActivity.this, getResources().getDimensionPixelSize(R.dimen.self_text_size_22)));
                dateText.setTextColor(getResources().getColor(R.color.c_686868));
                titleRow.addView(nameText);
                titleRow.addView(dateText);
                addressText = new TextView(SelfMapActivity.this);
                setViewLayout(addressText, 0, phoneMarginTop, 0, 0);
                addressText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DPIUtil.px2sp(SelfMapActivity.this, getResources().getDimensionPixelSize(R.dimen.self_text_size_22)));
                addressText.setTextColor(getResources().getColor(R.color.c_686868));
                addressText.setMaxLines(10);
                // The address is capped at 0.6 of DPIUtil.getWidth(), cut to an int; a width of
                // 1080 gives 648 pixels.
                final int mMaxWidth = (int) (DPIUtil.getWidth() * 0.6);
                addressText.setMaxWidth(mMaxWidth);
                LinearLayout.LayoutParams detailsLExecuteOnExecutorp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                detailsLayout = new LinearLayout(SelfMapActivity.this);
                // Equal top and bottom margins from self_margin_top keep the text block off the
                // popup's edges.
                detailsLExecuteOnExecutorp.setMargins(0, mCollectionTop, 0, mCollectionTop);
                detailsLayout.setLayoutParams(detailsLExecuteOnExecutorp);
                detailsLayout.setOrientation(LinearLayout.VERTICAL);
                detailsLayout.setGravity(Gravity.LEFT);
                detailsLayout.addView(titleRow);
                detailsLayout.addView(addressText);
                //CheckBox
                selectCheckBox = new CheckBox(SelfMapActivity.this);
                final int mImageWidth = getResources().getDimensionPixelSize(R.dimen.self_address_select_icon);
                // The checkbox is a square whose side is the self_address_select_icon dimension.
                LinearLayout.LayoutParams selectLp = new LinearLayout.LayoutParams(mImageWidth, mImageWidth);
                selectLp.setMargins(horizontalMarginLeft, 0, horizontalMarginLeft, 0);
                selectCheckBox.setLayoutParams(selectLp);
                //Phone imgView
                phoneIcon = new ImageView(SelfMapActivity.this);
                setViewLayout(phoneIcon, 0 , 0 , horizontalMarginLeft , 0);
                //分隔线
                dividerImage = new ImageView(SelfMapActivity.this);
                // The divider spans the row height minus its top and bottom margins.
                LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                lineLp.setMargins(horizontalMarginLeft, mCollectionTop, horizontalMarginLeft, mCollectionTop);
                dividerImage.setLayoutParams(lineLp);

                selectCheckBox.setButtonDrawable(R.drawable.button_i);
                phoneIcon.setImageResource(R.drawable.logistics_bar_phone);
                dividerImage.setImageResource(R.drawable.self_pick_line);

                // The order of these addView calls fixes the left-to-right order inside the popup.
                container.addView(selectCheckBox);
                container.addView(detailsLayout);
                container.addView(dividerImage);
                container.addView(phoneIcon);
                //初始化界面
                this.initView();
            }

            /**
             * 初始化界面信息
             */
            private void initView() {
                if (shipmentInfo == null) {
                } else {
                    // The checkbox's tag carries the SelfPickDetails object, and its checked state
                    // comes from isCurrentPickSite.
                    selectCheckBox.setTag(shipmentInfo.getmSelfPickDetails());
                    selectCheckBox.setChecked(isCurrentPickSite());
                    final String nameStr = shipmentInfo.getmSelfPickDetails().getpName();
                    setViewText(addressText, shipmentInfo.getmSelfPickDetails().getpLocation());
                    if (!TextUtils.isEmpty(shipmentInfo.getmSelfPickDetails().getpDate())) {
                        setViewText(dateText, getResources().getString(R.string.self_pick_data_hint, shipmentInfo.getmSelfPickDetails().getpDate()));
                    }
                    // A disabled site gets greyed text and its name prefixed with "[已满]"; if the
                    // name is empty, nameText is left unset.
                    if (isDisabledPickSite(shipmentInfo.getmSelfPickDetails().getPickSiteId())) {
                        dateText.setTextColor(getResources().getColor(R.color.c_BFBFBF));
                        nameText.setTextColor(getResources().getColor(R.color.c_BFBFBF));
                        addressText.setTextColor(getResources().getColor(R.color.c_BFBFBF));
                        if (!TextUtils.isEmpty(nameStr)) {
                            setViewText(nameText, "[已满]" + nameStr);
                        }
                    } else {
                        setViewText(nameText, nameStr);
                    }
                    // Names longer than 8 characters, e.g. 9, switch to the smaller
                    // self_text_size_24 dimension.
                    if (!TextUtils.isEmpty(nameStr) && nameStr.length() > 8) {
                        nameText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DPIUtil.px2sp(SelfMapActivity.this, getResources().getDimensionPixelSize(R.dimen.self_text_size_24)));
                    }
                }
            }

            private void setViewText(final View view, final String content) {
                // The text is applied through a posted SetTextRunnable rather than set directly;
                // null views are ignored.
                if (view == null) {
                } else {
                    post(new SetTextRunnable(this, view, content));
                }
            }

            private void setViewLayout(View view, int left, int top, int right, int bottom) {
                if (view != null) {
                    // Each call gives the view new wrap_content params with weight 1 and the given
                    // margins, replacing any params it had.
                    LinearLayout.LayoutParams viewLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    viewLp.weight = 1;
                    viewLp.setMargins(left, top, right, bottom);
                    view.setLayoutParams(viewLp);
                }

            }
        }

    }
}
