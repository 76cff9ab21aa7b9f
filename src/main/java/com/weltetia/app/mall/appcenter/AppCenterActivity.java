/*
 * Shows an app-center screen whose floors of app icons come from a POST "appCenter" request, with
 * an error panel and a retry button when loading fails. onCreate restores a per-app launch-time
 * map from shared preferences and sends that map with each request, so the reply can be weighed
 * against what the user opened before. The response listener builds one grid per floor and a "hot"
 * floor at the top that mixes server picks with recently launched apps. recordAppTime updates the
 * same map and writes it back to preferences, using the clock offset that the last response stored
 * in lastLoadTime.
 */
package com.weltetia.app.mall.appcenter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.common.utils.AsyncExecutor;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.ui.view.CarouselFigureView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.AppEntry;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class AppCenterActivity extends MyActivity implements View.OnClickListener {
	BaseActivity activity;

	FrameLayout carouselContainer;

	LinearLayout listContainer;

	View errorLayout;

	ArrayList<AppEntry> carouselApps;
	
	CarouselFigureView carouselView;
	
	/**
	 * Multiplied by the screen width to size the carousel; for a 1080 px wide screen this gives
	 * (int) 201.636 = 201.
	 */
	private static float carouselWidthRatio = 0.1867f;
	
	/**
	 * Maps an appCode to the time it was last recorded by recordAppTime; starts empty and is
	 * replaced by the saved copy in onCreate.
	 */
	private JDJSONObject appLastTimeMap = new JDJSONObject();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_center_activity);
		setPageId("Applications_Main");
		activity = this;

		// A missing or unparsable saved value leaves appLastTimeMap as the empty object created
		// with the field.
		String strLastAll = CommonUtil.getJdSharedPreferences().getString("appcenter_last_time_all", "");
		if (!TextUtils.isEmpty(strLastAll)) {
			try {
				appLastTimeMap = (JDJSONObject) JDJSON.parse(strLastAll);
			} catch (Exception e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
		}
		listContainer = (LinearLayout) findViewById(R.id.app_center_list);

		TextView title = (TextView) findViewById(R.id.app_center_title);
		// A non-empty "title" extra from the launching intent wins; otherwise the default string
		// resource is used.
		if (!TextUtils.isEmpty(getIntent().getStringExtra("title"))){
			title.setText(getIntent().getStringExtra("title"));
		}else{
			title.setText(getResources().getString(R.string.appcenter_title_text2));
		}

		findViewById(R.id.app_center_back).setOnClickListener(this);

		errorLayout = findViewById(R.id.app_center_activity_error_layout);
		errorLayout.findViewById(R.id.jd_tip_image).setBackgroundResource(R.drawable.y_03);
		((TextView) errorLayout.findViewById(R.id.jd_tip_tv1)).setText(R.string.cart_error_fail);
		((TextView) errorLayout.findViewById(R.id.jd_tip_tv2)).setText(R.string.cart_error_fail_check);
		Button tryBtn = (Button) errorLayout.findViewById(R.id.jd_tip_button);
		tryBtn.setText(R.string.loading_error_again);
		// The retry button hides the error panel before sending the request again, so a new
		// failure can show it once more.
		tryBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				errorLayout.setVisibility(View.GONE);
				requestAppCenter();
			}
		});

		requestAppCenter();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Does the same as the retry button's own listener, for any view with this id that is
		// routed to the activity.
		case R.id.jd_tip_button:
			errorLayout.setVisibility(View.GONE);
			requestAppCenter();
			break;
		case R.id.app_center_back:
			onTitleBack();
			break;
		default:
			break;
		}
	}
	
	/**
	 * Promotion banner request for the "appCenter" type, posted with local file caching;
	 * PromotionBannerListener handles the reply.
	 */
	final void requestPromotionBanner(){
		HttpSetting setting = new HttpSetting();
		setting.setUseFastJsonParser(true);
		setting.setFunctionId("promotionBanner");
		setting.putJsonParam("type", "appCenter");
		setting.setHost(Configuration.getPortalHost());
		setting.setPost(true);
		setting.setLocalFileCache(true);
		setting.setCacheMode(2);
		setting.setListener(new PromotionBannerListener(this));
		AppCenterUtils.setHttpSetting(setting);
		getHttpGroupaAsynPool().add(setting);
	}

	final void showCarousel() {
		// Does nothing until both the container and the parsed carousel apps exist; with an empty
		// app list the view is built but never attached or shown.
		if( carouselContainer != null && carouselApps != null) {
			carouselView = new CarouselFigureView( activity );
			carouselView.init(activity , carouselContainer, (int) (DPIUtil.getWidth() * carouselWidthRatio), true , true , 5 );
			if( carouselView != null && carouselApps.size() > 0) {
				carouselView.setCarouseFigureImageAdapterListener(new BannerImageAdapterListener(this));
				carouselContainer.addView( carouselView );
				carouselContainer.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * Turns each JSON object into an AppEntry with id, img as icon and title as name, skipping
	 * null elements; a jump target is attached only when "jump" is a non-empty object. An
	 * exception ends the loop and returns the apps parsed before it.
	 */
	final ArrayList<AppEntry> parseApps(JDJSONArray array) {
		ArrayList<AppEntry> apps = new ArrayList<AppEntry>();
		if (array.size() > 0) {
			try {
				int len = array.size();
				for (int i = 0; i < len; i++) {
					JDJSONObject object = array.optJSONObject(i);
					if (object == null) {
						continue;
					}

					AppEntry app = new AppEntry();
					app.id = object.optString("id", "");
					app.icon = object.optString("img", "");
					app.name = object.optString("title", "");

					JDJSONObject jump = object.optJSONObject("jump");
					if (jump != null && jump.size() > 0) {
						JumpEntity je = new JumpEntity();
						je.des = jump.optString("des", "");
						je.srv = jump.optString("srv", "");
						je.params = jump.optString("params", "");
						app.setJump(je);
					}
					apps.add(app);
				}
			} catch (Exception e) {
				if (Log.E) {
					Log.e("AppCenterActivity", e.getMessage());
				}
			}
		}
		return apps;
	}
	
	final void requestAppCenter(){
		HttpSetting setting = new HttpSetting();
		setting.setUseFastJsonParser(true);
		setting.setListener(new AppCenterResponseListener());
		setting.setFunctionId("appCenter");
		setting.setHost(Configuration.getPortalHost());

		// fillGeo fills the current and previous location objects, which are then sent in
		// formatted form.
		JSONObject geoObject = new JSONObject();
		JSONObject geolast = new JSONObject();
		AsyncExecutor.fillGeo(geoObject, geolast);
		setting.putJsonParam("geo", AsyncExecutor.formatGeo(geoObject));
		setting.putJsonParam("geoLast", AsyncExecutor.formatGeo(geolast));
		setting.putJsonParam("f","0");
		// Sends every recorded launch time, so the server sees what recordAppTime has stored.
		setting.putJsonParam("appLastTime",appLastTimeMap);
		// A position object saved from an earlier response is echoed back; if it cannot be parsed
		// the parameter is left out.
		String pozStr = CommonUtil.getJdSharedPreferences().getString("APP_CENTER_POZ", "");
		if (!TextUtils.isEmpty(pozStr)) {
			JDJSONObject object = null;
			try {
				object = (JDJSONObject) JDJSON.parse(pozStr);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (object != null) {
				setting.putJsonParam("poz", object);
			}
		}
		setting.setPost(true);
		setting.setEffect( 1 );
		setting.setLocalFileCache(true);
		setting.setCacheMode(2);
		getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * Builds the hot floor: the normal title is hidden and the hot title shown, and the view is
	 * inserted at the top of the list on the UI thread.
	 */
	private void addHotView(List<AppEntry> apps, int floorId) {
		View itemView = getLayoutInflater().inflate(
				R.layout.app_center_activity_item, null);
		itemView.findViewById(R.id.app_center_activity_item_title).setVisibility(View.GONE);
		itemView.findViewById(R.id.app_center_activity_item_hot_title).setVisibility(View.VISIBLE);

		JDGridView gridView = (JDGridView) itemView
				.findViewById(R.id.app_center_activity_item_apps);
		AppGridAdapter appGridAdapter = new AppGridAdapter(apps);
		gridView.setAdapter(appGridAdapter);

		gridView.setOnItemClickListener(new AppItemClickListener(this,apps));

		runOnUiThread(new AddViewAtTopRunnable(this,itemView));
	}

	/**
	 * Builds one ordinary floor with its title image and grid; AddViewRunnable adds it on the UI
	 * thread, so floors appear in response order.
	 */
	private void addAppFloor(List<AppEntry> apps,int floorId,String titleImg) {
		View itemView = getLayoutInflater().inflate(
				R.layout.app_center_activity_item, null);

		JDImageUtils.displayImage(titleImg, (SimpleDraweeView) itemView.findViewById(R.id.app_center_activity_item_title_img), null, false, null, null);

		JDGridView gridView = (JDGridView) itemView
				.findViewById(R.id.app_center_activity_item_apps);
		AppGridAdapter appGridAdapter = new AppGridAdapter(apps);
		gridView.setAdapter(appGridAdapter);

		gridView.setOnItemClickListener(new TitledAppItemClickListener(this,apps));

		runOnUiThread(new AddViewRunnable(this,itemView));

	}

	private void showErrorLayout(boolean networkError) {
		// Every failure path, whatever the flag, posts the same error-view runnable.
		post(new ShowErrorViewRunnable(this));
	}

	final void recordAppTime(String appCode) {
		try {
			// now minus lastLoadTime shifts the device clock onto server time: if a response said
			// 1,000,000 while the device read 1,000,500, lastLoadTime is 500, and a launch at
			// device time 1,002,500 is stored as 1,002,000. Before any response, lastLoadTime is 0
			// and raw device time is stored.
			appLastTimeMap.put(appCode,(System.currentTimeMillis() - lastLoadTime));
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}
		// The whole map is rewritten on each call, so the saved string always matches the map in
		// memory.
		CommonUtil.getJdSharedPreferences().edit()
				.putString("appcenter_last_time_all", appLastTimeMap.toString()).apply();
	}

	/**
	 * Offset between device clock and the server "time" of the latest successful response.
	 */
	private long lastLoadTime = 0;

	class AppCenterResponseListener implements HttpGroup.OnCommonListener {
		final AppCenterActivity activity = AppCenterActivity.this;
		

		@Override
		public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
		}

		@Override
		public void onEnd(HttpResponse httpResponse) {
			JDJSONObject json = httpResponse.getFastJsonObject();
			// An empty body, a code other than "0", or an empty "data" array each show the error
			// panel and stop before any view is built.
			if (json == null || json.size() == 0) {
				showErrorLayout(false);
				return;
			}
			String code = json.optString("code");
			if (!"0".equals(code)) {
				showErrorLayout(false);
				return;
			}
			JDJSONArray array = json.optJSONArray("data");
			if (array == null || array.size() == 0) {
				showErrorLayout(false);
				return;
			}

			activity.post(new AppCenterRefreshTask(this));

			Long updateTime = json.optLong("time");
			SharedPreferences sharePref = CommonUtil.getJdSharedPreferences();
			// The server time is stored as text; a missing "time" reads as 0.
			sharePref.edit().putString("APP_CENTER_UPDATETIME", updateTime + "").apply();

			JDJSONObject newPoz = json.optJSONObject("poz");
			if (newPoz != null) {
				sharePref.edit().putString("APP_CENTER_POZ", newPoz.toString()).apply();
			}

			lastLoadTime = System.currentTimeMillis() - updateTime;

			// Keyed by recorded launch time, so two apps with the same stored time keep only the
			// one put last.
			HashMap<Long, AppEntry> lastLaunchAppsMap = new HashMap<Long, AppEntry>();
			List<AppEntry> hotApps = new ArrayList<AppEntry>();
			int hotFloorId = 0;
			int len1 = array.size();
			for (int i = 0; i < len1; i++) {
				JDJSONObject floor = array.optJSONObject(i);
				if (floor == null || floor.size() == 0) {
					continue;
				}
				String name = floor.optString("name", "");
				if (TextUtils.isEmpty(name)) {
					continue;
				}
				JDJSONArray apps = floor.optJSONArray("apps");
				// The hot floor is only saved here and built after the loop, because its contents
				// depend on the launch times gathered from the other floors.
				if ("hotFloor".equals(name)) {
					List<AppEntry> aList = AppEntry.toList(apps);
					hotApps = aList;
					hotFloorId = floor.optInt("id", 0);
				} else {
					if (apps == null || apps.size() == 0) {
						continue;
					}
					List<AppEntry> appsList = AppEntry.toList(apps);
					for (AppEntry appEntry : appsList) {
						// Only apps that recordAppTime has seen become candidates for the hot
						// floor.
						if(appLastTimeMap.containsKey(appEntry.appCode)){
							lastLaunchAppsMap.put(appLastTimeMap.optLong(appEntry.appCode),appEntry);
						}

					}
					addAppFloor(appsList, floor.optInt("id", 0), floor.optString("titleImg", ""));
				}

			}

			// The first two hot apps are always kept in order; with fewer than two, no hot floor
			// is built.
			if (hotApps.size() >= 2) {

				StringBuffer logPositionId = new StringBuffer();
				List<AppEntry> logAppsList = new ArrayList<AppEntry>();
				HashMap<String, String> hotAppsMap = new HashMap<String, String>();
				for (int i = 0; i < 2; i++) {
					AppEntry app = hotApps.get(i);
					logAppsList.add(app);
					hotAppsMap.put(app.appCode, app.appCode);
					logPositionId.append("_");
					logPositionId.append(app.name);
				}


				// Drops recent apps that duplicate the two fixed hot apps, comparing appCode
				// values.
				Iterator<Map.Entry<Long,AppEntry>>  lastIterator = lastLaunchAppsMap.entrySet().iterator();

				while (lastIterator.hasNext()){
					Map.Entry<Long,AppEntry> appEntry = lastIterator.next();
					if(hotAppsMap.containsValue(appEntry.getValue().appCode)){
						lastIterator.remove();
					}
				}



				List<Map.Entry<Long,AppEntry>> sortedAppsList = new ArrayList<Map.Entry<Long, AppEntry>>(lastLaunchAppsMap.entrySet());
				Collections.sort(sortedAppsList, new EntryKeyComparator(this));

				// Up to three recent apps are removed from hotApps so they are not shown twice
				// later.
				int min = Math.min(sortedAppsList.size(), 3);
				for (int i = 0; i < min; i++) {
					AppEntry appEntry = sortedAppsList.get(i).getValue();
					Iterator<AppEntry> iter = hotApps.iterator();
					while (iter.hasNext()){
						if(iter.next().appCode.equals(appEntry.appCode)){
							iter.remove();
						}
					}
				}

				// Fills from hotApps index 2 only while there are fewer than three recent apps:
				// with 6 hot and 2 recent this is min(4, 1) = 1; with 4 recent it is -1 and the
				// loop is skipped.
				int size1 = Math.min(hotApps.size()-2,3-sortedAppsList.size());
				for (int i = 0; i < size1; i++) {
					AppEntry app = hotApps.get(i+2);
					logAppsList.add(app);
					hotAppsMap.put(app.appCode, app.appCode);
					logPositionId.append("_");
					logPositionId.append(app.name);
				}

				// Tops the list up to five from the sorted recent apps: with 3 apps already and 2
				// recent, min(2, 2) = 2 gives five in all.
				int leaveSize = Math.min(5 - logAppsList.size(),sortedAppsList.size());
				for (int i = 0; i < leaveSize; i++) {
					AppEntry appEntry = sortedAppsList.get(i).getValue();
					logAppsList.add(appEntry);
					hotAppsMap.put(appEntry.appCode, appEntry.appCode);
					logPositionId.append("_");
					logPositionId.append(appEntry.name);
				}

				// A hot floor with id 0 is not shown even when apps were chosen.
				if (logAppsList.size() >= 1 && hotFloorId != 0) {
					addHotView(logAppsList, hotFloorId);
					post(new AppCenterShowListTask(this), 225);

					if (logPositionId.length() > 0) {
						// Removes the leading "_" so names are joined as a_b_c.
						logPositionId.deleteCharAt(0);
					}
					//统计热点的应用
					JDMtaUtils.onClickWithPageId(activity, "Applications_GuessApplications_Auto", activity.getClass().getName(), logPositionId.toString(), "Applications_Main");
				}
			}
		}


		@Override
		public void onError(HttpError httpError) {
			// Error code 3 is passed as a non-network error; every other code as a network error.
			showErrorLayout(httpError.getErrorCode() != 3);
		}
	}

}
