/*
 * Lets the user pick a location on a map and return its region to the calling screen. On create
 * the activity passes itself to the location client, and when the a(c, int) override receives code
 * 0 with a location, it hands that coordinate to the map, shows a pin image and calls
 * requestAddress. requestAddress rebuilds the AddressListPage list of nearby addresses for a
 * coordinate, which also happens after each map drag through b(CameraPosition). Tapping a row
 * makes it the selection, and submit sends that row through AddressRequester; reverseGeoCallback
 * returns a non-empty region with result 1000 and finishes.
 */
package com.weltetia.app.mall.settlement;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.settlement.AddressParamer;
import com.weltetia.common.entity.settlement.CoordinateToRegion;
import com.weltetia.common.entity.settlement.ToAddressBody;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.tencentmap.mapsdk.map.MapView;

import org.json.JSONObject;

/**
 * The activity implements all of its listener interfaces itself, so the same instance is handed to
 * the map, the location client, the list and the buttons, and onClick and onTouch must switch on
 * view ids.
 */
public class LocationPickerActivity extends MyActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener, com.tencent.b.a.d,
        View.OnTouchListener, TextWatcher, View.OnFocusChangeListener, com.tencent.tencentmap.mapsdk.map.g.c {
    static final String TAG = LocationPickerActivity.class.getSimpleName();
    private com.tencent.b.a.e locationClient;
    private com.tencent.tencentmap.mapsdk.map.g map;
    private com.tencent.b.a.g locationOption;
    private LinearLayout loadingView;
    private Button submitButton;
    private TextView titleText;
    private MapView mapView;
    private ImageView locationMarkerView;
    RelativeLayout rootLayout;
    ListView suggestionList;
    private com.tencent.mapsdk.raster.model.i locationMarker;
    /**
     * Read from the new_Address_Activity_Type intent extra, defaulting to 0; only the values 1 and
     * 2 send a click event on submit.
     */
    private int addressType;
    /**
     * Null until the first lookup, which onClick and onItemClick check for; each requestAddress
     * call replaces it with a new AddressListPage, so the selection held inside the old one is
     * dropped.
     */
    private AddressListPage addressAdapter;
    /**
     * Set on ACTION_MOVE over the map and cleared by the next accepted camera-finish. Camera
     * changes with no drag before them never start a lookup, so the list is not rebuilt.
     */
    private boolean isMapTouched = false;
    private AddressParamer selectedAddress;
    /**
     * Request body shared by every requestAddress call; onClick builds a separate body of its own
     * instead of reusing this one.
     */
    private ToAddressBody addressBody = new ToAddressBody();
    /**
     * Starts at (1000.0, 1000.0), which no real latitude or longitude can take, and is overwritten
     * with each coordinate passed to requestAddress.
     */
    com.tencent.mapsdk.raster.model.g lastLatLng = new com.tencent.mapsdk.raster.model.g(1000.0, 1000.0);
    private ImageView locationButton;
    private AddressRequester addressRequester;
    boolean isPaused;
    boolean isReady;
    View blankPageView;
    View selectAddressLayout;

    public interface LocationCallback {
        void onDataLoaded(boolean status);
    }

    /**
     * Receives the result of the coordinate-to-region request made on submit; a successful call
     * may still carry a region with no province.
     */
    public interface AddressCallback {
        void onResult(boolean isSucceed, CoordinateToRegion address);
    }

    public interface PageListener {

    }

    /**
     * Given to each new AddressListPage; it moves focus to the touched view and ignores a null
     * view.
     */
    private com.weltetia.common.utils.JdOnTouchListener touchListener = new com.weltetia.common.utils.JdOnTouchListener() {

        @Override
        public void performAction(View view) {
            if (view != null) {
                view.requestFocus();
            }

        }
    };

    private LocationCallback dataCallback = new LocationCallback() {

        @Override
        public void onDataLoaded(boolean isEmpty) {
        }
    };

    private PageListener pageListener = new PageListener() {

    };
    /**
     * Has three outcomes. A failed request toasts the HTTP-failure text. A success whose region
     * has no province toasts the address-failure text and keeps the screen open. Any other result
     * stores the region in the result data under the CoordinateToRegion simple class name, sets
     * result 1000 and finishes.
     */
    private AddressCallback reverseGeoCallback = new AddressCallback() {
        @Override
        public void onResult(boolean isSucceed, CoordinateToRegion address) {
            if (isSucceed) {
                if (isAddressEmpty(address)) {
                    ToastUtils.showToast(getString(R.string.fill_order_location_address_failed));
                } else {
                    getJDData().putExtra(CoordinateToRegion.class.getSimpleName(), address);
                    setJDResult(1000);
                    finish();
                }
            } else {
                ToastUtils.showToast(getString(R.string.fill_order_location_http_failed));
            }
        }
    };

    private RequestListener requestListener = new RequestListener() {
        @Override
        public void onSucceed(Object obj) {
        }

        @Override
        public void onPasrseHttpResponseFromServer(Object jsonString) {

        }
    };

    /**
     * A region counts as empty when it is null, when its province name is empty, or when any step
     * of getAddress().getProvince().getName() throws. For example, a null address makes the chain
     * throw NullPointerException, and the catch turns that into true.
     */
    private static boolean isAddressEmpty(CoordinateToRegion address2) {
        try {
            if (address2 == null
                    || TextUtils
                    .isEmpty(address2.getAddress().getProvince().getName()))
                return true;
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
            return true;
        }
        return false;
    }

    /**
     * startLocation runs before addressRequester and addressType are assigned; those two are read
     * only later, on submit.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_location_picker);
        titleText = (TextView) findViewById(R.id.titleText);
        mapView = (MapView) findViewById(R.id.map);
        submitButton = (Button) findViewById(R.id.address_submit_button);
        rootLayout = (RelativeLayout) findViewById(R.id.rl_layout);
        suggestionList = (ListView) findViewById(R.id.lv_sug);
        locationButton = (ImageView) findViewById(R.id.iv_location);
        map = mapView.f();
        map.a(this);
        locationClient = com.tencent.b.a.e.a(this);
        locationOption = com.tencent.b.a.g.a();
        locationOption.a(3);

        submitButton.setOnClickListener(this);
        suggestionList.setOnItemClickListener(this);
        locationButton.setOnClickListener(this);
        mapView.setOnTouchListener(this);
        // Inflated without a parent and handed to every AddressListPage as its loading view.
        loadingView = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
        loadingView.setGravity(Gravity.CENTER);

        blankPageView = findViewById(R.id.fill_order_location_blank_page_view);
        selectAddressLayout = findViewById(R.id.select_address_layout);
        setPanelOffset(0.4f);

        startLocation();
        titleText.setText(getString(R.string.fill_order_location));

        ImageView back = (ImageView) findViewById(R.id.title_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LocationPickerActivity.this.finish();
            }
        });
        gestureDetector = new GestureDetector(this, new GestureListener(this));
        addressRequester = new AddressRequester(getApplicationContext(),
                getHttpGroupaAsynPool());
        Intent intent = getIntent();
        if (intent != null) {
            addressType = intent.getIntExtra("new_Address_Activity_Type", 0);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        MapView.a();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        MapView.b();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.c();
        locationClient.a();
    }

    /**
     * Passes the saved option and this activity to the location client. The returned code 0 to 3
     * only chooses which debug line is logged, and any other code is ignored. The location button
     * reruns this.
     */
    private void startLocation() {
        switch (locationClient.a(locationOption, this)) {
            case 0:
                if (Log.D) {
                    Log.v("locdebug", "定位成功");
                }
                break;

            case 1:
                if (Log.D) {
                    Log.v("locdebug", "设备缺少使用腾讯定位服务需要的基本条件");
                }
                break;

            case 2:
                if (Log.D) {
                    Log.v("locdebug", "manifest 中配置的 key 不正确");
                }
                break;

            case 3:
                if (Log.D) {
                    Log.v("locdebug", "自动加载libtencentloc.so失败");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Wraps the offset in a PanelOffsetTask and posts it instead of applying it directly.
     */
    private void setPanelOffset(float modyTop) {
        post(new PanelOffsetTask(this, modyTop));

    }


    GestureDetector gestureDetector;


    /**
     * Logged as onLocationChanged. Only code 0 with a non-null location does anything: the
     * coordinate is built from the location's b() and c(), passed to the map, and given to
     * locationMarker. The animated image is then laid over rootLayout, and finally the address
     * lookup runs.
     */
    @Override
    public final void a(com.tencent.b.a.c tencentLocation, int i) {
        if (Log.D) {
            Log.d(TAG, "onLocationChanged i===" + i);
        }
        switch (i) {
            case 0:

                if (tencentLocation != null) {
                    locationClient.a();
                    com.tencent.mapsdk.raster.model.g latLng = new com.tencent.mapsdk.raster.model.g(tencentLocation.b(),
                            tencentLocation.c());

                    map.a(latLng, 500L, null);
                    map.a(17);

                    // The marker and the overlay image are created once and then reused, so a
                    // repeated fix (for example from the location button) adds no duplicates.
                    if (locationMarker == null) {
                        locationMarker = map.a(new com.tencent.mapsdk.raster.model.j()
                                .a(0.5f, 0.5f).a(latLng)
                                .a(com.tencent.mapsdk.raster.model.b_2
                                        .a(R.drawable.position_current)));
                    } else {
                        locationMarker.a(latLng);
                    }

                    // The image is added as GONE and shown only after its margins are set below,
                    // so it never appears at the unpositioned corner.
                    if (locationMarkerView == null) {
                        locationMarkerView = new ImageView(this);
                        Bitmap bitmap = BitmapFactory.decodeResource(
                                getResources(),
                                R.drawable.position_current_animation);
                        locationMarkerView.setImageBitmap(bitmap);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                        locationMarkerView.setLayoutParams(layoutParams);
                        locationMarkerView.setVisibility(View.GONE);
                        rootLayout.addView(locationMarkerView);
                    }
                    // rootLayout is measured with unspecified specs, so its measured height is its
                    // content height. The width comes from getWidth(), the last laid-out width,
                    // which is 0 before the first layout pass.
                    int heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    int widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    rootLayout.measure(widthSpec, heightSpec);
                    int top = rootLayout.getMeasuredHeight();
                    int left = rootLayout.getWidth();
                    ImageView view = locationMarkerView;
                    widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    view.measure(widthSpec, heightSpec);
                    int width = view.getMeasuredWidth();
                    // Centers the image horizontally: with a layout 1080 px wide and an image 60
                    // px wide, left = (1080 - 60) / 2 = 510.
                    left = (left - width) / 2;
                    view = locationMarkerView;
                    heightSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    widthSpec = View.MeasureSpec.makeMeasureSpec(0,
                            View.MeasureSpec.UNSPECIFIED);
                    view.measure(widthSpec, heightSpec);
                    int height = view.getMeasuredHeight();
                    // Puts the image's bottom edge on the vertical middle: with a measured height
                    // of 1600 and an image 80 high, top = 1600 / 2 - 80 = 720, so the image sits
                    // just above the center.
                    top = top / 2 - height;
                    // The margins are copied into RelativeLayout.LayoutParams because the image's
                    // parent is the RelativeLayout rootLayout; only the left and top margins
                    // change.
                    ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                            view.getLayoutParams());
                    params.setMargins(left, top, params.rightMargin,
                            params.bottomMargin);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                            params);
                    view.setLayoutParams(layoutParams);
                    locationMarkerView.setVisibility(View.VISIBLE);
                    lastLatLng = latLng;

                    requestAddress(lastLatLng);

                }
                break;

            default:

                break;
        }

    }

    @Override
    public final void a(CameraPosition cameraPosition) {
    }

    /**
     * Logged as onCameraChangeFinish. Once the guard passes, isMapTouched is cleared first, so
     * only one lookup follows a drag. Then the list is scrolled to the top through a posted
     * ScrollListTask, addresses are looked up for the position's b() value, and the overlay image
     * is animated.
     */
    @Override
    public final void b(CameraPosition cameraPosition) {
        if (Log.D) {
            Log.d(TAG, "onCameraChangeFinish");
        }
        // Needs a non-null position, isRepeatClick() false and a drag since the last accepted
        // change.
        if (cameraPosition != null && cameraPosition.b() != null
                && !isRepeatClick() && isMapTouched) {
            isMapTouched = false;
            ListView suggestionList = this.suggestionList;
            if (suggestionList != null) {
                post(new ScrollListTask(LocationPickerActivity.this, suggestionList, SCROLL_TOP));
            }

            com.tencent.mapsdk.raster.model.g centerLatLng = cameraPosition.b();
            requestAddress(centerLatLng);
            lastLatLng = centerLatLng;

            ViewHelper.animateMarker(LocationPickerActivity.this, locationMarkerView);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

    }

    /**
     * Moves focus to the list, refreshes the adapter, and makes the tapped row's AddressParamer
     * both selectedAddress and the adapter's selection, which submit later reads back. The row's
     * latitude and longitude then go to the map. A null item still overwrites selectedAddress with
     * null but leaves the map alone.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        parent.requestFocus();
        if ((addressAdapter != null) && (addressAdapter.getListAdapter() != null)) {
            addressAdapter.getListAdapter().notifyDataSetChanged();
        }
        selectedAddress = (AddressParamer) parent.getItemAtPosition(position);

        if (selectedAddress != null) {
            AddressParamer selectedAddress2 = this.selectedAddress;
            if (addressAdapter != null && selectedAddress2 != null) {
                addressAdapter.setSelectedAddress(selectedAddress2);
            }
            map.a(new com.tencent.mapsdk.raster.model.g(selectedAddress.getLatitude(), selectedAddress.getLongitude()), 500L, null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Submit reads the selection back from the adapter instead of using selectedAddress, so if no
     * lookup has run or no row is chosen, nothing is requested. The analytics event for
     * addressType 1 or 2 is sent in either case.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_location:
                startLocation();
                break;
            case R.id.address_submit_button:

                selectedAddress = addressAdapter == null ? null
                        : addressAdapter.getSelectedAddress();
                if (selectedAddress != null) {
                    com.tencent.mapsdk.raster.model.g latLng = new com.tencent.mapsdk.raster.model.g(
                            selectedAddress.getLatitude(),
                            selectedAddress.getLongitude());
                    ToAddressBody addressBody = new ToAddressBody();
                    // Uses the same coord_type value as requestAddress.
                    addressBody.setCoord_type(4);
                    addressBody.setLatitude(latLng
                            .a());
                    addressBody.setLongitude(latLng
                            .b());
                    addressBody.setAddressDetail(
                            selectedAddress
                                    .getAddressDetail());
                    addressBody.setFullName(selectedAddress
                            .getFullName());
                    addressBody.setAddressParamer(selectedAddress);
                    if (addressBody != null) {
                        addressRequester.requestCoordinateToRegion(
                                reverseGeoCallback,
                                addressBody);
                    }
                }
                if (addressType == 1){
                    onClickEventWithPageId("NeworderAddrNew_ChooseLocation_Sure", "", "", "NeworderAddressNewAdd");
                } else if (addressType == 2) {
                    onClickEventWithPageId("MyJDMyAddressNewAdd__ChooseLocation_Sure", "", "", "MyJDMyAccountMyAddressNewAdd");
                }
                break;
            default:

                break;
        }
    }

    /**
     * Position 0, passed to ScrollListTask after a drag so the rebuilt list starts at its first
     * row.
     */
    private static final int SCROLL_TOP = 0;

    /**
     * Only ACTION_MOVE over the map sets the flag, so a tap without movement never starts a
     * lookup. Returning false leaves the event unconsumed for the map view's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (v.getId()) {
            case R.id.map:
                if (event.getAction() == MotionEvent.ACTION_MOVE) {
                    isMapTouched = true;
                }
                return false;

            default:
                return false;
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Fills the shared addressBody, copies its longitude, latitude and coord_type into the JSON
     * parameters for coordinateToAddress, and replaces addressAdapter with a new AddressListPage.
     * That page loads page one from the configured host, using pageNum as the page key. A null
     * coordinate does nothing, and an exception while building the JSON leaves the previous
     * adapter in place.
     */
    private void requestAddress(com.tencent.mapsdk.raster.model.g centerLatLng) {
        if (centerLatLng != null) {
            addressBody.setCoord_type(4);
            addressBody.setLatitude(centerLatLng.a());
            addressBody.setLongitude(centerLatLng.b());

            JSONObject jsonParams = new JSONObject();
            try {

                jsonParams.put("longitude", addressBody.getLongitude());
                jsonParams.put("latitude", addressBody.getLatitude());
                jsonParams.put("coord_type", addressBody.getCoord_type());

                addressAdapter = new AddressListPage(LocationPickerActivity.this,
                        suggestionList, loadingView, "coordinateToAddress",
                        jsonParams, dataCallback);
                addressAdapter.setPageNumParamKey("pageNum");
                addressAdapter.setHost(com.weltetia.common.utils.HostConfig.getHost());
                addressAdapter.setRequestListener(requestListener);
                addressAdapter.setJdOntouchListener(touchListener);
                addressAdapter.setNeedNoDateView(false);
                addressAdapter.showPageOne(true);

            } catch (Exception e) {
                if (Log.D) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Skips a null view and applies the change later through post rather than immediately.
     */
    private void setViewVisibility(final View view, final int visibility) {
        if (view == null)
            return;
        post(new Runnable() {

            @Override
            public void run() {
                view.setVisibility(visibility);
            }
        });

    }

    /**
     * 显示空白页，隐藏地址选择区域和列表
     */
    void showBlankPage() {
        setViewVisibility(blankPageView, View.VISIBLE);
        setViewVisibility(selectAddressLayout, View.GONE);
        setViewVisibility(suggestionList, View.GONE);
        // The button is looked up on each call and given a new UpdateButtonClickListener; if the
        // layout lacks the button, this step is skipped.
        Button updateButton = (Button) findViewById(R.id.fill_order_loaction_update_button);
        if (updateButton != null) {
            updateButton.setOnClickListener(new UpdateButtonClickListener(this));
        }
    }


}
