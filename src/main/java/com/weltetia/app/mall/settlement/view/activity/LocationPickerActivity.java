/*
 * Lets the user pick a delivery point on a Tencent map and sends that point off to be resolved
 * into a region. On create it asks the location manager for updates. The first good fix stops
 * updates, centres a marker, shows a pin overlay and builds an AddressPager that loads a
 * "coordinateToAddress" list for that coordinate. A finger drag on the map sets isUserMoving, and
 * the next camera stop reloads the list for the new centre. Tapping a row selects it and pans the
 * map without a reload. Submit sends the pager's current address to addressRequester, and a usable
 * region returns as the activity result, with result 1000, before the page closes.
 */
package com.weltetia.app.mall.settlement.view.activity;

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
import com.weltetia.app.mall.settlement.AddressPageListener;
import com.weltetia.app.mall.settlement.AddressPager;
import com.weltetia.app.mall.settlement.AddressRequestHelper;
import com.weltetia.app.mall.settlement.address.JumpAnimationHelper;
import com.weltetia.app.mall.settlement.util.view.RegionFormatter;
import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.settlement.AddressParamer;
import com.weltetia.common.entity.settlement.CoordinateToRegion;
import com.weltetia.common.entity.settlement.ToAddressBody;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JdOnTouchListener;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.tencent.map.geolocation.TencentLocation;
import com.tencent.map.geolocation.TencentLocationListener;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.map.geolocation.TencentLocationRequest;
import com.tencent.mapsdk.raster.model.BitmapDescriptorFactory;
import com.tencent.mapsdk.raster.model.CameraPosition;
import com.tencent.mapsdk.raster.model.LatLng;
import com.tencent.mapsdk.raster.model.Marker;
import com.tencent.mapsdk.raster.model.MarkerOptions;
import com.tencent.tencentmap.mapsdk.map.MapView;
import com.tencent.tencentmap.mapsdk.map.TencentMap;

import org.json.JSONObject;

/**
 * 腾讯定位
 *
 */
public class LocationPickerActivity extends MyActivity implements TextWatcher, View.OnClickListener, View.OnFocusChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, TencentLocationListener, TencentMap.OnMapCameraChangeListener {
	static final String TAG = LocationPickerActivity.class.getSimpleName();
	private TencentMap tencentMap;
	private MapView mapView;
    /**
     * 从哪一个入口进入地址选择页面 
     */
    private int activityType;
	/**
	 * Set by onTouch on a finger move over the map and cleared by onCameraChangeFinish, so only
	 * user drags start a new lookup.
	 */
	private boolean isUserMoving = false;
	private TencentLocationManager locationManager;
	private TencentLocationRequest locationRequest;
	private ImageView locateButton;
	private Button submitButton;
	View  selectAddressLayout;
	View blankPageView;
	/**
	 * 所选择的地址
	 */
	private AddressParamer selectedAddress;
	/**
	 * address显示列表
	 */
	ListView suggestionList;
	/**
	 * 控制address 列表布局
	 */
	RelativeLayout layout;

	private TextView  mTitle;
	/**
	 * Shared body that each requestRegionByLatLng call rewrites with the latest map coordinate and
	 * coord_type 4; submitSelectedAddress builds its own body instead.
	 */
	private ToAddressBody toAddressBody = new ToAddressBody();
	/**
	 * Created on the first showCurrentMarker call and only moved afterwards, so this code adds at
	 * most one marker.
	 */
	private Marker centerMarker;
    /**
     * 动画
     */
    ImageView locationAnimView;
	/**
	 * 上一次坐标
	 */
	LatLng lastLatLng = new LatLng(1000, 1000);
	/**
	 * listview 上拉数据加载页。
	 */
	private AddressPager addressPager;
	/**
	 * Inflated once in init and handed to every AddressPager that requestRegionByLatLng builds.
	 */
	private LinearLayout loadingLayout;

	boolean isRequesting;
	boolean isPending;
	/**
	 * 手势监听
	 */
	GestureDetector gestureDetector;

	private  AddressRequestHelper addressRequester;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_location_picker);
		// addressRequester is created after init starts location; it is only used by submit, which
		// needs a click after onCreate returns.
		init();
		addressRequester = new AddressRequestHelper(getHttpGroupaAsynPool());
		readActivityType();
	}

	private void readActivityType() {
		Intent intent = getIntent();
		if(intent != null){
			// A missing intent or extra leaves activityType at 0, for which recordLocateClick
			// records nothing.
			activityType = intent.getIntExtra("new_Address_Activity_Type", 0);
		}
	}

	private void init() {
		mTitle = (TextView) findViewById(R.id.titleText);
		mapView = (MapView) findViewById(R.id.map);
		submitButton = (Button) findViewById(R.id.address_submit_button);
		layout = (RelativeLayout) findViewById(R.id.rl_layout);
		suggestionList = (ListView) findViewById(R.id.lv_sug);
		locateButton = (ImageView) findViewById(R.id.iv_location);
		tencentMap = mapView.getMap(); // 获取地图对象
		tencentMap.setOnMapCameraChangeListener(this);

		locationManager = TencentLocationManager.getInstance(this);
		locationRequest = TencentLocationRequest.create();
		locationRequest.setRequestLevel(3);

		submitButton.setOnClickListener(this);
		suggestionList.setOnItemClickListener(this);
		locateButton.setOnClickListener(this);
		// Map touches go to onTouch, which only flags drags and leaves the event to the map.
		mapView.setOnTouchListener(this);

		loadingLayout = (LinearLayout) ImageUtil.inflate(R.layout.loading, null);
		loadingLayout.setGravity(Gravity.CENTER);
		blankPageView = this.findViewById(R.id.fill_order_location_blank_page_view);
		selectAddressLayout = this.findViewById(R.id.select_address_layout);
		// The 0.4 alpha is posted, not applied now, so it takes effect on a later pass of the UI
		// queue.
		setAnimationAlpha(0.4f);
		// The first fix from this request drives the marker, the overlay and the address list
		// through onLocationChanged.
		startLocation();
		mTitle.setText(getString(R.string.fill_order_location));
		ImageView backImageView = (ImageView) findViewById(R.id.title_back);
		backImageView.setVisibility(View.VISIBLE);
		backImageView.setOnClickListener(new BackClickListener(this));
		gestureDetector = new GestureDetector(this,new GestureListener(this));
	}

	
	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
		

	}

	@Override
	protected void onStop() {
		super.onStop();
		mapView.onStop();
	}

	@Override
	protected void onResume() {
		super.onResume();
		mapView.onResume();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		mapView.onRestart();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
		// Unregisters the listener so a late fix cannot reach a destroyed page; this matters when
		// the page closes before any fix arrived.
		locationManager.removeUpdates(this);
	}

	/**
	 * 开启定位
	 */
	private void startLocation() {
		// Registers this activity as the listener; the returned code is only logged. The locate
		// button calls this again, and since onLocationChanged unregisters after a good fix, each
		// press yields one fresh recentering.
		int error = locationManager.requestLocationUpdates(locationRequest, this);
		switch (error) {
		case 0: // 定位请求提交成功
			if (Log.D) {
				Log.v("xyz", "定位成功");
			}
			break;
		case 1: // 设备缺少使用腾讯定位服务需要的基本条件
			if (Log.D) {
				Log.v("xyz", "设备缺少使用腾讯定位服务需要的基本条件");
			}
			break;
		case 2: // manifest 中配置的 key 不正确
			if (Log.D) {
				Log.v("xyz", "manifest 中配置的 key 不正确");
			}
			break;
		case 3: // 自动加载libtencentloc.so失败
			if (Log.D) {
				Log.v("xyz", "自动加载libtencentloc.so失败");
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * 在屏幕中心显示marker
	 * @param latLng
	 */
	private void showCurrentMarker(LatLng latLng){
		// Camera moves made in code do not set isUserMoving, so this animation starts no second
		// lookup.
		tencentMap.animateTo(latLng, 500L, null);
		tencentMap.setZoom(17);	
		if(centerMarker == null){
			centerMarker = tencentMap.addMarker(new MarkerOptions()
			.anchor(0.5f, 0.5f)
			.position(latLng)
			.icon(BitmapDescriptorFactory.fromResource(R.drawable.position_current)));
		}else{
			centerMarker.setPosition(latLng);
		}
		
	}

    /**
     * 当前位置图片移动动画
     */
    private void showLocationAnimation(){
        // The overlay image is built and added to layout once; later calls only reposition and
        // show it.
        if(locationAnimView == null) {
            locationAnimView = new ImageView(this);
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.position_current_animation);
            locationAnimView.setImageBitmap(bitmap);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            locationAnimView.setLayoutParams(layoutParams);
            locationAnimView.setVisibility(View.GONE);
            layout.addView(locationAnimView);
        }
        // Measures layout with no size limit to get its wanted height, then centres the image
        // horizontally with its bottom edge at half that height. Example: width 1080 and image
        // width 60 give x 510; measured height 1600 and image height 80 give y 720.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        layout.measure(width, width);
        int measuredHeight = layout.getMeasuredHeight();
        int viewWidth = layout.getWidth();
        RegionFormatter.setViewPosition(locationAnimView, (viewWidth - SearchViewHelper.getViewWidth(locationAnimView)) / 2,  (measuredHeight / 2 - SearchViewHelper.getViewHeight(locationAnimView)));
        locationAnimView.setVisibility(View.VISIBLE);
    }
	/**
	 * 发送最终解析地址的请求。
	 * @param toAddressBody
	 */
    private void requestAddress(ToAddressBody toAddressBody){
    	// A null body sends nothing; the reply goes to regionCallback.
    	if(toAddressBody != null){
    		addressRequester.requestRegionByCoordinate(regionCallback, toAddressBody, 15000);
    	}
    }
    
    
    /**
     * 在UI线程中设置透明度。
     * @param alpha
     */
    final void setAnimationAlpha(final float alpha){
    	post(new AlphaRunnable(this, alpha));
    }
	
	/**
	 * 从地址列表获取当前地址。
	 * @return
	 */
	private AddressParamer getSelectedAddress(){
		// With no pager yet, as before the first fix, this returns null and submit does nothing;
		// otherwise it reads the pager built by the latest lookup.
		return addressPager == null ? null : addressPager.getCurrentAddress();
	}
	
	/**
	 * 设置地址
	 * @param addressParamer
	 */
	private void applyAddress(AddressParamer addressParamer){
		 if (addressPager != null && addressParamer != null) {
			 addressPager.selectAddress(addressParamer);
	     }
	}
	
	/**
	 * 提交选中地址
	 */
	protected void submitSelectedAddress() {
		// Keeps the chosen address in selectedAddress; a null result sends no request.
		selectedAddress = getSelectedAddress();
		if (selectedAddress != null) {
			LatLng latLng =  new LatLng(selectedAddress.latitude, selectedAddress.longitude);
			// A fresh body keeps this request apart from the shared toAddressBody that map lookups
			// overwrite.
			ToAddressBody thisRequestData = new ToAddressBody();
			thisRequestData.coord_type = 4;
			thisRequestData.latitude = latLng.getLatitude();
			thisRequestData.longitude = latLng.getLongitude();
			thisRequestData.addressDetail = selectedAddress.getAddressDetail();
			thisRequestData.fullName = selectedAddress.getFullName();
			thisRequestData.setAddressParamer(selectedAddress);
			requestAddress(thisRequestData);
		}
	}

	@Override
	public void onLocationChanged(TencentLocation location, int error, String reason) {
		if (Log.D) {
			Log.d(TAG, "onLocationChanged i===" + error);
		}
		// Any code other than ERROR_OK, or a null location, is ignored and updates stay
		// registered.
		switch (error) {
		case TencentLocation.ERROR_OK:
			if (location != null) {
				// Removing updates on the first good fix stops later fixes from pulling the camera
				// back while the user drags.
				locationManager.removeUpdates(this);
				LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());
				showCurrentMarker(latLng);
                showLocationAnimation();
				lastLatLng = latLng;
				requestRegionByLatLng(latLng);
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onStatusUpdate(String name, int status, String desc) {

	}

	@Override
	public void onCameraChange(CameraPosition cameraPosition) {

	}

	@Override
	public void onCameraChangeFinish(CameraPosition cameraPosition) {
		if (Log.D) {
			Log.d(TAG, "onCameraChangeFinish");
		}
		// Only a camera stop that follows a finger drag on the map starts a new lookup. Moves
		// made in code by showCurrentMarker or onItemClick leave isUserMoving false, so they never
		// reload the list they came from. The flag is cleared at once, so each drag gives one
		// request.
		if (cameraPosition != null && cameraPosition.getTarget() != null && !isRepeatClick() && isUserMoving) {
			isUserMoving = false;
			// Shows the list again, since showLocationFailedPage may have hidden it.
			postViewVisibility(suggestionList, View.VISIBLE);
			LatLng latLng = cameraPosition.getTarget();
			requestRegionByLatLng(latLng);
			lastLatLng = latLng;
            //动画
            JumpAnimationHelper.startJumpAnimation(this,locationAnimView);
		}

	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Refreshes the current rows before the tapped item is read and marked through
		// applyAddress.
		parent.requestFocus();
		refreshAddressList();
		selectedAddress = (AddressParamer) parent.getItemAtPosition(position);
		if (selectedAddress != null) {
			applyAddress(selectedAddress);
			// Only the camera moves: centerMarker stays at the located fix, and with isUserMoving
			// false no new lookup starts.
			tencentMap.animateTo(new LatLng(selectedAddress.latitude, selectedAddress.longitude), 500L, null);
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_location:
			startLocation();
			break;
		case R.id.address_submit_button:
			submitSelectedAddress();
			// The click is recorded whether or not submit found an address to send.
			recordLocateClick();
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (v.getId()) {
		case R.id.map:
			// Returning false leaves the event unconsumed, so the map still pans. Only ACTION_MOVE
			// sets the flag that onCameraChangeFinish checks.
			if(event.getAction() == (MotionEvent.ACTION_MOVE))
				isUserMoving = true;
			break;

		default:
			break;
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
	}
	
	/**
	 * Null views are ignored; the change is posted rather than applied at once.
	 */
	private void postViewVisibility(final View view, final int vs) {
		if (view != null) {
			post(new VisibilityRunnable(this, view, vs));
		}
	}
	
	/**
	 * 
	 * @param latLng 当屏幕移动位置时候，地图中心坐标。
	 */
	final void requestRegionByLatLng(LatLng latLng){
		// Each call rewrites the shared toAddressBody and replaces addressPager with a new pager,
		// so earlier pages and any selection are dropped; page one loads at once. A null point
		// does nothing.
		if (latLng != null) {
			toAddressBody.coord_type = 4;
			toAddressBody.latitude = latLng.getLatitude();
			toAddressBody.longitude = latLng.getLongitude();
			JSONObject cor = new JSONObject();
			// JSONObject.put throws on NaN or infinite doubles; that and any other failure are
			// only logged in debug builds, and a failure before the assignment keeps the previous
			// pager.
			try {
				cor.put("longitude", toAddressBody.longitude);
				cor.put("latitude", toAddressBody.latitude);
				cor.put("coord_type", toAddressBody.coord_type);
				addressPager = new AddressPager(this, suggestionList, loadingLayout, "coordinateToAddress",cor, loadCallback);
				addressPager.setPageNumParamKey("pageNum");
				addressPager.setHost(OrderHttpSetting.getOrderHost());
				addressPager.setPageListener(pageListener);
				addressPager.setJdOntouchListener(jdOnTouchListener);
				addressPager.setNeedNoDateView(false);
				addressPager.showPageOne(true);
			} catch (Exception e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 刷新地址列表。
	 */
	private void refreshAddressList(){
		// Only asks the adapter to redraw; no new data is requested.
		if (addressPager != null && addressPager.getAdapter() != null) {
			addressPager.getAdapter().notifyDataSetChanged();
		}
	}


	private RegionCallback regionCallback = new RegionResultCallback(this);
	
    /**
     * 选择地址返回
	 * @param bResult
	 * @param region
	 */
	final void onRegionResult(boolean bResult,CoordinateToRegion region){
		// A success with an empty region, or one flagged isCloseLocateCity, shows a toast and
		// keeps the page open. Only a region with a province name and no such flag is stored under
		// the CoordinateToRegion simple name, with result 1000, before finishing. A failed request
		// shows the http-failed string.
		if(bResult){
			if(isEmptyRegion(region)){
				ToastUtils.showToast(getString(R.string.fill_order_location_address_failed));
			}
			else if(region.isCloseLocateCity){
				ToastUtils.showToast(region.message);
			}
			else{
				getJDData().putExtra(CoordinateToRegion.class.getSimpleName(), region);
				this.setJDResult(1000);
				finish();
			}
		}else{
			ToastUtils.showToast(getString(R.string.fill_order_location_http_failed));
		}
	}
	/**
	 * 判断region是不是空的
	 * @param region
	 * @return
	 */
	private boolean isEmptyRegion(CoordinateToRegion region) {
		// Starts as empty and clears only for a non-empty province name; a null region, a null
		// link in the address chain or any exception keeps it empty.
		boolean isEmpty = true;
		try {
			if(region != null && !TextUtils.isEmpty(region.getAddress().getProvince().getName())){
				isEmpty = false;
			}
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
		return isEmpty;
	}

	/**
	 * 地址选择的回调
	 */
	public interface RegionCallback {
		/**
		 *
		 * @param succ
		 * @param region
		 */
		void onRegionResult(boolean succ,CoordinateToRegion region);
		/**
		 * The request failed.
		 */
		void onRegionError();
	}
	
	

	/**
	 * 记录 定位点击
	 */
	private void recordLocateClick() {
		// Codes 1 and 2 map to two event and page ids; any other value records nothing.
		if(activityType == 1){
			onClickEventWithPageId("NeworderAddrNew_ChooseLocation_Sure", "", "", "NeworderAddressNewAdd");
		}else if(activityType == 2){
			onClickEventWithPageId("MyJDMyAddressNewAdd__ChooseLocation_Sure", "", "", "MyJDMyAccountMyAddressNewAdd");
		}
	}
	
	/**
	 * 后台加载列表数据
	 */
	private LoadCallback loadCallback = new PagerLoadCallback(this);
	
	private JdOnTouchListener jdOnTouchListener = new SuggestionTouchListener(this);
		
		private PlaceholderCallback placeholderCallback = new PlaceholderCallbackImpl(this);
		
		/**
		 * 监听加载部分的用户输入
		 */
		private AddressPageListener pageListener = new PageLoadListener(this);

	/**
	 * 显示加载失败的页面
	 */
	final void showLocationFailedPage() {
		// Swaps the list and selection area for the blank page; each call sets a new listener on
		// the retry button if the layout has one.
		postViewVisibilityDelayed(blankPageView, View.VISIBLE);
		postViewVisibilityDelayed(selectAddressLayout, View.GONE);
		postViewVisibilityDelayed(suggestionList, View.GONE);
		Button resubmitButton = (Button) findViewById(R.id.fill_order_loaction_update_button);
		if(resubmitButton != null){
			resubmitButton.setOnClickListener(new MyCarAddLeftClick(this));
		}
	}
	/**
	 * 延迟显示view
	 * @param view
	 * @param vs
	 */
	final void postViewVisibilityDelayed(final View view,final int vs){
		// Posts the change with no added delay, the same way as postViewVisibility; null views are
		// skipped.
		if(view != null){
			post(new VisibilityRunnable(this, view, vs));
		}
	}

	/**
	 * 占位符
	 * 
	 */
	public interface PlaceholderCallback {
	}
	/*---------------------load 回调部分---------------------------*/
	/**
	 * 数据加载回调
	 */
	public interface LoadCallback {

		/**
		 *
		 * @param bNeedExcep
		 */
		void onLoaded(boolean bNeedExcep);
	}
}
