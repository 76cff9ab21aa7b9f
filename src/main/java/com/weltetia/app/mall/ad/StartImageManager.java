/*
 * Keeps the splash-ad data in the app's shared preferences and rebuilds it for display.
 * requestStartImage sends the "start" request with the last known location to
 * StartImageHttpListener, and loadStartImage fetches one image by URL for StartImageLoadListener.
 * saveToPrefs and clearPrefs write or wipe the stored set. getStartImage returns a
 * StartImageConfig only when the current time lies inside the stored window and every stored image
 * file reads back with a matching source value; otherwise it returns null. The package-visible
 * fields at the end hold working values shared with other code in the package.
 */
package com.weltetia.app.mall.ad;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jdtravel.util.DateUtils2;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.FileService;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开机广告图片管理类
 */
public class StartImageManager {
	/**
	 * Marked volatile so double-checked locking cannot publish a half-built instance to another
	 * thread.
	 */
	private static volatile StartImageManager instance = null;

	public static StartImageManager getInstance() {
		// The outer check skips the lock once the instance exists, and the inner check stops two
		// waiting threads from each creating one.
		if (instance == null) {
			synchronized (StartImageManager.class) {
				if (instance == null) {
					instance = new StartImageManager();
				}
			}
		}
		return instance;
	}

	/**
	 * 获取开机画面广告对象
	 */
	public StartImageConfig getStartImage() {
		return readStartImage();
	}

	private StartImageConfig readStartImage() {
		StartImageConfig adStartImageObject;
		// Every failure path below returns null, so a caller must treat null as no ad to show.
		if (isInDisplayWindow()) {
			SharedPreferences sharedPreferences = CommonUtil
					.getJdSharedPreferences();
			String imagePathString = sharedPreferences
					.getString("imagepath", "");
			// Paths are stored comma-separated. An empty string splits into a single empty
			// element, which the isEmpty test on the first element rejects.
			String[] imagePaths = imagePathString.split(",");
			if (imagePaths.length > 0 && !TextUtils.isEmpty(imagePaths[0])) {
				String srcVal = sharedPreferences.getString(
						"startSrcVal", "");
				// 不合法的数据，不显示图片
				String[] srcValues;
				srcValues = srcVal.split(",");
				if (srcValues.length > 0 && !TextUtils.isEmpty(srcValues[0])) {
					// Each image needs a source value at the same index; for example, 3 paths with
					// 2 values give null.
					if (imagePaths.length != srcValues.length) {
						if (Log.D) {
							Log.d("ADObserver", "图片数量和埋点数量不等");
						}
						return null;
					}
				} else {
					if (Log.D) {
						Log.d("ADObserver", "保存的埋点数据无效");
					}
					return null;
				}
				String beginTime = sharedPreferences.getString(
						"beginTime", "");
				String endTime = sharedPreferences.getString("endTime",
						"");
				String jumpString = sharedPreferences.getString(
						"start_image_jump", "");
				int showTime = sharedPreferences.getInt("showTime", 0);
				int skipTime = sharedPreferences.getInt("skip", 0);
				int adType = sharedPreferences.getInt("start_ad_type", 0);
				int countdown = sharedPreferences.getInt(
						"start_countdown", 0);
				// A showTime of 0, or a missing window or jump target, counts as invalid data.
				if (!TextUtils.isEmpty(beginTime)
						&& !TextUtils.isEmpty(endTime)
						&& !TextUtils.isEmpty(jumpString) && showTime != 0) {
					JumpEntity jumpEntity = JDJSON.parseObject(jumpString,
							JumpEntity.class);
					ArrayList<AdStartImage> adStartImages = new ArrayList<AdStartImage>();
					Bitmap bitmap;
					// Reading is all-or-nothing: a missing or unreadable file at any index
					// discards the whole set.
					for (int i = 0; i < imagePaths.length; i++) {
						FileService fileService = new FileService();
						try {
							byte[] imageByte = fileService
									.readInputStream(new FileInputStream(
											new File(imagePaths[i])));
							if (imageByte == null) {
								if (Log.D) {
									Log.d("ADObserver",
											"图片没有全部读取成功，返回null");
								}
								return null;
							} else {
								bitmap = BitmapFactory.decodeByteArray(
										imageByte, 0, imageByte.length);
								adStartImages.add(new AdStartImage(
										srcValues[i], "", beginTime, endTime,
										imagePaths[i], jumpEntity, bitmap));
							}
						} catch (Exception e) {
							if (Log.E) {
								e.printStackTrace();
							}
							if (Log.D) {
								Log.d("ADObserver",
										"图片没有全部读取成功，返回null");
							}
							return null;
						}
					}
					if (adStartImages.size() != imagePaths.length) {
						if (Log.D) {
							Log.d("ADObserver",
									"图片没有全部读取成功，返回null");
						}
						return null;
					}
					// The arguments go in the order countdown, showTime, skipTime, adType, which
					// differs from the order of the reads above.
					adStartImageObject = new StartImageConfig(countdown,
							showTime, skipTime, adType, adStartImages);
					if (Log.D) {
						Log.d("ADObserver",
								"返回正常从SharedPreferences里面读取的ADStartImageObject对象");
					}
					return adStartImageObject;
				}
				if (Log.D) {
					Log.d("ADObserver", "数据为空，说明异常，返回null");
				}
				return null;
			}
			if (Log.D) {
				Log.d("ADObserver", "保存的图片路径无效");
			}
			return null;
		}
		if (Log.D) {
			Log.d("ADObserver", "图片过期");
		}
		return null;

	}

	/**
	 * 判断是否在广告展示时间内
	 */
	private static boolean isInDisplayWindow() {
		boolean result = false;
		Date endDate = null;
		Date beginDate = null;
		SharedPreferences sharedPreferences = CommonUtil
				.getJdSharedPreferences();
		// An empty endTime, as clearPrefs writes, means nothing is saved, so the method returns
		// false without parsing.
		String endTime = sharedPreferences.getString("endTime", "");
		String beginTime = sharedPreferences.getString("beginTime", "");
		if (!endTime.equals("")) {

			Date date = new Date();
			try {
				// If either date fails to parse, it stays null and the result stays false.
				beginDate = DateUtils2.parseDate(beginTime);
				endDate = DateUtils2.parseDate(endTime);
			} catch (ParseException e1) {
				if (Log.D) {
					e1.printStackTrace();
				}
			}
			if (endDate != null && beginDate != null) {
				// Both bounds are strict, so the exact begin or end instant counts as outside the
				// window.
				if (date.after(beginDate) && endDate.after(date)) {
					result = true;
				}
			}
		}
		return result;
	}

	public void requestStartImage() {
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("start");
		httpSetting.setHost(Configuration.getPortalHost());
		httpSetting.setEffect(0);
		// Coordinates come from LocManager's static fields as strings and are sent as {"lng": ...,
		// "lat": ...} under "geo".
		String lng = String.valueOf(LocManager.longi);
		String lat = String.valueOf(LocManager.lati);
		JSONObject geoJsonObject = new JSONObject();
		try {
			geoJsonObject.put("lng", lng);
			geoJsonObject.put("lat", lat);
		} catch (JSONException e) {
			// If put fails, the geo object is still attached with whatever it holds.
			e.printStackTrace();
		}
		httpSetting.putJsonParam("geo", geoJsonObject);
		// The reporter is built on the same setting and passed to the listener along with this
		// manager.
		ExceptionReporter exceptionReporter = new ExceptionReporter(httpSetting);
		httpSetting.setListener(new StartImageHttpListener(this,
				exceptionReporter));
		// The request runs asynchronously, and its result is handled in StartImageHttpListener,
		// not here.
		HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * 加载第index张开机图片，不缓存在内存中
	 */
	void loadStartImage(String url, int index) {
		// Memory caching is off so the full-size splash image is not kept in the shared cache. The
		// index goes to the listener so it knows which image slot finished.
		JDImageUtils.loadImage(url,
				JDDisplayImageOptions.createSimple().cacheInMemory(false).bitmapConfig(Bitmap.Config.ARGB_8888),
				new StartImageLoadListener(this, index));
	}

	/**
	 * 清空保存的开机画面信息
	 */
	void clearPrefs() {
		// Writing empty strings and zeros makes isInDisplayWindow see an empty endTime, so
		// getStartImage then returns null.
		saveToPrefs("", "", "", "", "", "", 0, 0, 0, 0);
	}

	/**
	 * 保存开机画面相关信息
	 */
	static void saveToPrefs(String startImageMd5,
			String startImageJumpEntity, String localPaths, String beginTime,
			String endTime, String srcValues, int showTime, int canSkip,
			int adType, int countDown) {
		// The keys here must match those read in readStartImage and isInDisplayWindow. commit
		// writes all ten values in one synchronous write.
		SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences()
				.edit();
		editor.putString("start_image_md5", startImageMd5);
		editor.putString("start_image_jump", startImageJumpEntity);
		editor.putString("imagepath", localPaths);
		editor.putString("beginTime", beginTime);
		editor.putString("endTime", endTime);
		editor.putString("startSrcVal", srcValues);
		editor.putInt("showTime", showTime);
		editor.putInt("skip", canSkip);
		editor.putInt("start_ad_type", adType);
		editor.putInt("start_countdown", countDown);
		editor.commit();
	}

	private final String imageFileName = "startimage.image";
	/**
	 * Working values kept on the single instance and reached by other classes in this package.
	 */
	int imageCount = 0;

	Map extras = new HashMap();
	String md5 = "";
	String jumpValue = "";
	String imagePath = "";
	String mEndTime = "";
	int mType = 0;
	String srcValues = "";
	int showTime = 0;
	int skipTime = 0;
	int countdown = 0;

}
