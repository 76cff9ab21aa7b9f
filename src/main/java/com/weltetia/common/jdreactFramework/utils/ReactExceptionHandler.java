/*
 * Reports a React-side exception string to the server, but only when the shared "reportLog" value
 * says to. It collects the device maker and model, the date, the app and OS versions and the
 * message into an ExceptionEntity. That entity is turned into JSON, DES-encrypted and queued as
 * the "data" parameter of the "elUpload" call on the activity's async HTTP pool. Nothing is
 * returned to the caller. The response and any errors only reach the log.
 */
package com.weltetia.common.jdreactFramework.utils;

import android.os.Build;
import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.secure.DesUtil;
import com.weltetia.jdsdk.utils.PackageInfoUtil;
import com.weltetia.sdk.oklog.OKLog;

import java.util.Date;

public class ReactExceptionHandler {
	private static final String TAG = "ReactExceptionHandler";
	
	/**
	 * 处理异常
	 * @param activity
	 * @param s 异常
	 */
	public static void handleException(BaseActivity activity, String s) {
		// This only goes on when reportLog is non-empty and Boolean.valueOf reads it as true,
		// which means "true" in any letter case. Values such as "1", "yes" or a missing key send
		// nothing.
		String reportLog = JDReactNativeSharedDataModule.getData("reportLog");
		if (!TextUtils.isEmpty(reportLog) && (TextUtils.isEmpty(reportLog) || Boolean.valueOf(reportLog))) {
			String firmName = "";
			String reportTime = "";
			String modelName = "";
			try {
				// The text is cut to 12 characters before spaces are removed, so "AB CDEFGHIJKLMN"
				// becomes "AB CDEFGHIJK" and then "ABCDEFGHIJK", which is 11 characters.
				String firm = spilitSubString(android.os.Build.MANUFACTURER, 12);
				String model = spilitSubString(android.os.Build.MODEL, 12);
				if(!TextUtils.isEmpty(firm)){
					firmName = firm.replaceAll(" ", "");
				}
				if(!TextUtils.isEmpty(model)){
					modelName = model.replaceAll(" ", "");
				} else {
					modelName = "";
				}

				Date date = new Date();
				// Both ints are added before the first string joins in, so the result is year,
				// then the 0-based month plus 1, then the day. There is no zero padding.
				reportTime = date.getYear() + 1900 + "-" + (date.getMonth() + 1) + "-" + date.getDate();
			} catch (Exception e) {
				if (OKLog.E) {
					OKLog.e(TAG, e);
				}
			}

			// 拼json串,对向服务器的请求参数进行加密
			ExceptionEntity entity = new ExceptionEntity("nanjing exception log", "exception", reportTime, System.currentTimeMillis() + "", "android", PackageInfoUtil.getVersionName(), android.os.Build.VERSION.RELEASE, firmName + " " + modelName, s);
			String json = JDJSON.toJSON(entity).toString();

			// The server receives only the encrypted text, never the plain JSON.
			json = DesUtil.encrypt(json, "DES_KEY_PLACEHOLDER");

			HttpSetting setting = new HttpSetting();
			setting.setHost(Configuration.getVirtualHost());
			setting.setFunctionId("elUpload");
			setting.putJsonParam("data", json);
			setting.setEffect(0);
			setting.setUseFastJsonParser(true);
			setting.setNotifyUser(false);

			setting.setListener(new HttpGroup.OnCommonListener() {
				@Override
				public void onError(HttpError httpError) {
					if (!TextUtils.isEmpty(httpError.getMessage())) {

					}
				}

				@Override
				public void onEnd(HttpResponse httpResponse) {
					try {
						httpResponse.getFastJsonObject();
					} catch (Exception e) {
						OKLog.e(TAG, e);
					}
				}

				@Override
				public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {

				}
			});
			// The request is sent asynchronously through the activity's pool, so activity must not
			// be null.
			activity.getHttpGroupaAsynPool().add(setting);
		}
	}

	/**
	 * Cuts data to its first length characters. Null or shorter input comes back unchanged.
	 */
	private static String spilitSubString(String data, int length) {
		try {
			if (data != null && data.length() > length) {
				return data.substring(0, length);
			}
		} catch (Exception e) {
			if (OKLog.E) {
				OKLog.e(TAG, e);
			}
		}
		return data;
	}

	/**
	 * This is the report body passed to JDJSON.toJSON. Its property names, underscores included,
	 * set the keys of the uploaded JSON.
	 */
	static class ExceptionEntity {
		private String title;
		private String type;
		private String report_time;
		private String report_ts;
		private String client;
		private String appv;
		private String osv;
		private String devices;
		private String exception_desc;

		public ExceptionEntity(String title, String type, String report_time, String report_ts, String client, String appv, String osv, String devices, String exception_desc) {
			this.title = title;
			this.type = type;
			this.report_time = report_time;
			this.report_ts = report_ts;
			this.client = client;
			this.appv = appv;
			this.osv = osv;
			this.devices = devices;
			this.exception_desc = exception_desc;
		}

		public String getTitle() {
			return title;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public String getType() {
			return type;
		}

		public void setType(String type) {
			this.type = type;
		}

		public String getReport_time() {
			return report_time;
		}

		public void setReport_time(String report_time) {
			this.report_time = report_time;
		}

		public String getReport_ts() {
			return report_ts;
		}

		public void setReport_ts(String report_ts) {
			this.report_ts = report_ts;
		}

		public String getClient() {
			return client;
		}

		public void setClient(String client) {
			this.client = client;
		}

		public String getAppv() {
			return appv;
		}

		public void setAppv(String appv) {
			this.appv = appv;
		}

		public String getOsv() {
			return osv;
		}

		public void setOsv(String osv) {
			this.osv = osv;
		}

		public String getDevices() {
			return devices;
		}

		public void setDevices(String devices) {
			this.devices = devices;
		}

		public String getException_desc() {
			return exception_desc;
		}

		public void setException_desc(String exception_desc) {
			this.exception_desc = exception_desc;
		}
	}
}
