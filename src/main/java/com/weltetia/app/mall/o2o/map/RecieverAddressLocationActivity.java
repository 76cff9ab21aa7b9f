/*
 * Lets the user place a receiver address on a Baidu map and save its coordinates to the server.
 * onCreate reads a UserAddress and a function id ("addAddress" or "updateAddress") from the intent
 * and builds forward and reverse geocoders that share one listener. locateUserAddress centers the
 * map either on stored coordinates, after offsetting them, or by geocoding the address text;
 * moveToGeoCodeResult then centers on the geocoded point and reverse-geocodes it. saveLocation
 * converts the chosen point with CoordinateConverter and posts it with the address fields, and
 * handleSaveResponse reports the outcome and finishes. Hint and tip popups are built on the first
 * window focus after each start and dismissed in onDestroy.
 */
package com.weltetia.app.mall.o2o.map;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.UserAddress;
import com.weltetia.common.location.AddressHolder;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.CoordinateConverter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpSettingHelper;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

public class RecieverAddressLocationActivity extends MyActivity {
	private TextView titleText;
	private Button locateButton, saveButton;

	MapView mapView;
	BaiduMap baiduMap;
	PopupWindow tipPopup, toastPopup;
	PopupWindow hintPopup;
	TextView addressText;
	Button tipButton;

	String functionId;

	/**
	 * Height in pixels of the map_tooltip_bg bitmap, used to lift the tooltip popup above the map
	 * center.
	 */
	int tipHeight;

	/**
	 * Last point reached through forward geocoding.
	 */
	LatLng targetLatLng;
	MapStatusUpdate mapStatusUpdate;

	private Handler handler = new Handler();
	UserAddress userAddress;
	/**
	 * True from each onStart until the first focus has built the popups; showToolTip stays silent
	 * while it is true.
	 */
	boolean firstStart = true;
	/**
	 * Set by markMapLoaded; tooltips are not shown before the map has loaded.
	 */
	boolean mapLoaded = false;

	GeoCoder forwardGeoCoder = null;
	GeoCoder reverseGeoCoder = null;

	/**
	 * One listener serves both geocoders, so it receives forward and reverse results alike.
	 */
	OnGetGeoCoderResultListener geoCodeListener = new GeoCodeListener(this);

	/**
	 * Posted 5000 ms after the first window focus.
	 */
	Runnable hideHintTask = new HideHintTask(this);
	Runnable showPopupTask = new ShowPopupTask(this);

	void saveLocation(LatLng latLng) {
		// Index 0 of the converted array is latitude and index 1 is longitude.
		double[] converted = CoordinateConverter.transform(latLng.latitude, latLng.longitude);
		LatLng location = new LatLng(converted[0], converted[1]);
		JSONObject params = new JSONObject();
		try {
			params.put("Longitude", location.longitude);
			params.put("Latitude", location.latitude);
			params.put("CoordType", 2);
			params.put("pin", LoginUserBase.getLoginUserInfo().getString("pin"));
			// Without a userAddress only the coordinates, CoordType and pin are sent.
			if (userAddress != null) {
				params.put("Mobile", userAddress.getMobile());
				params.put("addressDetail", userAddress.getAddressDetail());
				params.put("Name", userAddress.getName());
				params.put("IdProvince", userAddress.getIdProvince());
				params.put("IdCity", userAddress.getIdCity());
				params.put("IdArea", userAddress.getIdArea());
				params.put("IdTown", userAddress.getIdTown());
				params.put("Where", userAddress.getWhere());
				// Id and TypeId identify the existing record, so they are sent only for updates.
				if ("updateAddress".equals(functionId)) {
					params.put("Id", userAddress.getId());
					params.put("TypeId", userAddress.getTypeId());
				}
			}
		} catch (Exception e) {
		}
		String function = functionId;
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId(function);
		setting.setEffect(1);
		setting.setAlertErrorDialogType(2);
		setting.setJsonParams(params);
		setting.setNotifyUser(true);
		HttpSettingHelper settingHelper = new HttpSettingHelper(setting);
		setting.setListener(new SaveAddressListener(this, settingHelper, function));
		// The request runs on the asynchronous pool; the outcome arrives through the listener set
		// above.
		getHttpGroupaAsynPool().add(setting);
	}

	void moveToGeoCodeResult(GeoCodeResult result) {
		double latitude = result.getLocation().latitude;
		double longitude = result.getLocation().longitude;
		// Kept so the target survives later map moves; zoom 18 gives a street-level view.
		targetLatLng = new LatLng(latitude, longitude);
		mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(targetLatLng).zoom(18.0f)
				.build());
		baiduMap.setMapStatus(mapStatusUpdate);
		// The reverse result, delivered to geoCodeListener, gives the address text for the new
		// center.
		reverseGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(targetLatLng));
	}

	void handleSaveResponse(HttpGroup.HttpResponse response, String function) {
		// Both branches are alike except that the reply is read under a key equal to the function
		// id; any other function id does nothing and the screen stays open.
		if ("updateAddress".equals(function)) {
			try {
				JSONObjectProxy result = response.getJSONObject().getJSONObject("updateAddress");
				if (result != null) {
					// A missing Flag counts as failure, just as false does.
					Boolean flag = result.getBooleanOrNull("Flag");
					if (flag != null && flag) {
						Intent intent = new Intent();
						intent.putExtra("succeed", true);
						intent.putExtra("userAddress", (Serializable) userAddress);
						AddressHolder.setUserAddress(userAddress);
						// Result code 102 carries "succeed" and the address, which is also stored
						// in AddressHolder for other screens.
						setResult(102, intent);
						finish();
					} else {
						String message = result.getStringOrNull("Message");
						// Falls back to the address_save_failed string when the server gives no
						// Message or an empty one.
						showToast(TextUtils.isEmpty(message) ? getResources().getString(R.string.address_save_failed)
								: message);
						finish();
					}
				}
			} catch (JSONException e) {
			}
		} else if ("addAddress".equals(function)) {
			try {
				JSONObjectProxy result = response.getJSONObject().getJSONObject("addAddress");
				if (result != null) {
					Boolean flag = result.getBooleanOrNull("Flag");
					if (flag != null && flag) {
						Intent intent = new Intent();
						intent.putExtra("succeed", true);
						intent.putExtra("userAddress", (Serializable) userAddress);
						AddressHolder.setUserAddress(userAddress);
						setResult(102, intent);
						finish();
					} else {
						String message = result.getStringOrNull("Message");
						showToast(TextUtils.isEmpty(message) ? getResources().getString(R.string.address_save_failed)
								: message);
						finish();
					}
				}
			} catch (JSONException e) {
			}
		}
	}

	/**
	 * Sets the flag that showToolTip checks and returns true.
	 */
	boolean markMapLoaded(boolean loaded) {
		mapLoaded = true;
		return true;
	}

	void showToolTip(String text) {
		// Needs both the first-focus setup and a loaded map, since the popup is anchored to
		// mapView.
		if (!firstStart && mapLoaded) {
			tipButton.setText(text);
			tipButton.setTextSize(12.0f);
			if (mapView != null) {
				// A negative y offset moves the popup up from center by the bitmap height, e.g. a
				// 60 px background gives y = -60.
				toastPopup.showAtLocation(mapView, Gravity.CENTER, 0, -tipHeight);
			}
		}
	}

	void locateUserAddress() {
		if (userAddress != null) {
			// Uses the stored database coordinates when they match the address, otherwise falls
			// back to geocoding the text.
			if (userAddress.isAddressMatching()) {
				double latitudeDB = userAddress.getLatitudeDB();
				double longitudeDB = userAddress.getLongitudeDB();
				// Offset the stored coordinates into the map's coordinate system
				double[] converted = new double[2];
				// The point is treated as a radius and angle from the origin, each nudged by a
				// small sine or cosine term, then shifted by fixed constants; ignoring the tiny
				// terms, (30.0, 120.0) becomes about (30.006, 120.0065).
				double radius = Math.sqrt(longitudeDB * longitudeDB + latitudeDB * latitudeDB)
						+ 2e-05 * Math.sin(latitudeDB * 52.35987755982988);
				double theta = Math.atan2(latitudeDB, longitudeDB) + Math.cos(longitudeDB * 52.35987755982988) * 3e-06;
				double latitude = Math.sin(theta) * radius + 0.006;
				double longitude = Math.cos(theta) * radius + 0.0065;
				converted[0] = latitude;
				converted[1] = longitude;
				LatLng location = new LatLng(converted[0], converted[1]);
				mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(location).zoom(18.0f)
						.build());
				baiduMap.setMapStatus(mapStatusUpdate);
				reverseGeoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(location));
			} else {
				// The "where" text is shown at once while geocoding runs; the query joins
				// province, city and detail with no separator.
				addressText.setText(userAddress.getWhere());
				forwardGeoCoder.geocode(new GeoCodeOption().city("")
						.address(userAddress.getProvinceName() + userAddress.getCityName() + userAddress.getAddressDetail()));
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.baidumap_main);
		setNetworkModel(true);

		titleText = (TextView) findViewById(R.id.header_title);
		titleText.setText(R.string.text_reciever_addr);
		titleText.setGravity(Gravity.LEFT);
		saveButton = (Button) findViewById(R.id.baidumap_save);
		locateButton = (Button) findViewById(R.id.baidumap_locate);

		addressText = (TextView) findViewById(R.id.baidumap_tooltip_hint);
		addressText.setMovementMethod(ScrollingMovementMethod.getInstance());

		mapView = (MapView) findViewById(R.id.baiduMap);
		// The map starts hidden.
		mapView.setVisibility(View.INVISIBLE);

		tipButton = new Button(this);
		tipButton.setBackgroundResource(R.drawable.map_tool_tip);
		// Created once here, reused by showToolTip and always dismissed in onDestroy.
		toastPopup = new PopupWindow(tipButton, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		// userAddress may be null, in which case locateUserAddress does nothing.
		userAddress = (UserAddress) getIntent().getSerializableExtra("UserAddress");
		functionId = getIntent().getStringExtra("functionID");

		// Both geocoders exist before initMapView registers the map callbacks.
		forwardGeoCoder = GeoCoder.newInstance();
		forwardGeoCoder.setOnGetGeoCodeResultListener(geoCodeListener);
		reverseGeoCoder = GeoCoder.newInstance();
		reverseGeoCoder.setOnGetGeoCodeResultListener(geoCodeListener);

		initMapView();

		locateButton.setOnClickListener(new SaveClickListener(this));
		saveButton.setOnClickListener(new LocateClickListener(this));

	}

	@Override
	public void onStart() {
		// Reset on every start so the popups are rebuilt at the next window focus.
		firstStart = true;
		super.onStart();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);

		// PopupWindow needs an attached window token, which is ready once the window has focus;
		// popups from an earlier start are dismissed before being replaced so they do not pile up.
		if (hasFocus && firstStart) {
			LayoutInflater inflater = LayoutInflater.from(this);
			View tipView = inflater.inflate(R.layout.baidumap_tooltip, null);
			View hintView = inflater.inflate(R.layout.baidumap_hint, null);
			if (hintPopup != null)
				hintPopup.dismiss();
			if (tipPopup != null)
				tipPopup.dismiss();

			hintPopup = new PopupWindow(hintView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			hintPopup.showAtLocation(mapView, Gravity.CENTER, 0, 0);

			tipPopup = new PopupWindow(tipView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			tipPopup.setAnimationStyle(R.style.PopupAnimation);

			tipPopup.showAsDropDown(findViewById(R.id.baidumap_content));
			tipPopup.update();

			// The hint popup stays visible for five seconds.
			handler.postDelayed(hideHintTask, 5000);
			firstStart = false;
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first back event finishes the screen; repeats from a held key are ignored, and
		// super still handles every key.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
		   finish();
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initMapView() {

		baiduMap = mapView.getMap();

		Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.drawable.map_tooltip_bg);
		tipHeight = bmp.getHeight();

		// The map's built-in ZoomControls child, if found, is hidden.
		int childCount = mapView.getChildCount();
		View zoom = null;
		for (int i = 0; i < childCount; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		if (zoom != null)
			zoom.setVisibility(View.GONE);

		childCount = mapView.getChildCount();
		zoom = null;
		for (int i = 0; i < childCount; i++) {
			View child = mapView.getChildAt(i);
			if (child instanceof ZoomControls) {
				zoom = child;
				break;
			}
		}
		if (zoom != null)
			zoom.setVisibility(View.GONE);

		// The status listener and load callback receive this activity, which they act on.
		baiduMap.setOnMapStatusChangeListener(new MapStatusListener(this));
		baiduMap.setOnMapLoadedCallback(new MapLoadedListener(this));
	}

	@Override
	protected void onDestroy() {
		// Map view and geocoders are released here; tip and hint popups may be null if focus never
		// came, while toastPopup always exists after onCreate.
		mapView.onDestroy();
		forwardGeoCoder.destroy();
		reverseGeoCoder.destroy();
		if (tipPopup != null)
			tipPopup.dismiss();
		if (hintPopup != null)
			hintPopup.dismiss();
		toastPopup.dismiss();
		super.onDestroy();
	}

	/**
	 * Wraps the text in a ShowToastTask and hands it to post; handleSaveResponse uses it before
	 * finishing.
	 */
	final void showToast(String text) {
		this.post(new ShowToastTask(this,text));
	}

}
