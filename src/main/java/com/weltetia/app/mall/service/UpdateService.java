/*
 * Downloads an application package in the background while showing a status-bar notification;
 * tapping the notification starts InstallApkService. Each start command records its URL in a
 * static list, so a second start for the same URL is ignored. It then builds the notification and
 * queues an HTTP file download that resumes from an offset saved in preferences. Download events
 * go to downloadListener. saveDownloadState stores the offset and the other fields, and
 * handleFailure reports the failure, sets a flag and stops the service.
 */
package com.weltetia.app.mall.service;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.UpdateStatus;
import com.weltetia.jdsdk.network.toolbox.FileGuider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

/**
 * 后台下载升级包,停靠状态栏
 */
public class UpdateService extends Service {
	private UpdateService serviceInstance;
	static boolean isUpdating = false;
	String version;// 升级版本号
	String url;// 升级地址
	String upgradeInfo;
	int percent;// 升级完成比例
	String downloadTag;
	String clickTimestamp;
	File apkFile = null;
	NotificationManager notificationManager = null;
	Notification notification = null;
	PendingIntent contentIntent = null;
	/**
	 * Shared by all instances and guarded by its own lock; it holds the URL of each download that
	 * has been started.
	 */
	static ArrayList activeUrls = new ArrayList();
	Integer apkSize = -1;
	long timestamp = 0;
	/**
	 * Offset the download resumes from; saveDownloadState writes it to preferences and
	 * handleFailure reloads it.
	 */
	int breakpointOffset;
	private HttpGroup.HttpRequest downloadRequest;

	@Override
	@TargetApi(5)
	public int onStartCommand(Intent intent, int flags, int startId) {
		if (intent == null) {
			return 0;
		}

		url = intent.getStringExtra("app_url");
		synchronized (activeUrls) {
			// The check and the add share one lock, so two starts for the same URL cannot both
			// proceed; an empty URL is not recorded.
			if (!TextUtils.isEmpty(url)) {
				if (activeUrls.indexOf(url) != -1) { //正在下载,不再启动
					return 0;
				}
				activeUrls.add(url);
			}
		}

		version = intent.getStringExtra("app_version");
		upgradeInfo = intent.getStringExtra("app_upgrade");
		apkSize = intent.getIntExtra("app_apksize", -1);
		clickTimestamp = intent
				.getStringExtra("APP_UPDATE_CLICK_TS");
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notification = new Notification();
		Intent notificationIntent = new Intent(
				BaseApplication.getInstance(), InstallApkService.class);
		// FLAG_CANCEL_CURRENT replaces any earlier pending intent for the same service.
		contentIntent = PendingIntent.getService(this, 0, notificationIntent,
				PendingIntent.FLAG_CANCEL_CURRENT);
		notification.icon = android.R.drawable.stat_sys_download;
		notification.tickerText = getResources().getString(
				R.string.app_update_notification_begin);
		notification.contentView = new RemoteViews(getPackageName(),
				R.layout.update_jd_status_bar_kitkat);
		notification.contentIntent = contentIntent;
		notificationManager.notify(1000, notification);
		notification.contentView.setTextViewText(R.id.tv_time,
				new SimpleDateFormat("HH:mm").format(Calendar.getInstance()
						.getTime()));
		HttpGroup httpGroup = HttpGroupUtils.getHttpGroupaAsynPool();
		FileGuider fileGuider = new FileGuider();
		fileGuider.setSpace(2);
		fileGuider.setImmutable(true);
		// The file name includes the version, so each version downloads to its own file.
		fileGuider.setFileName("exampleshop_" + version + ".apk");
		fileGuider.setMode(1);
		HttpSetting setting = new HttpSetting();
		setting.setUrl(url);
		setting.setListener(downloadListener);
		setting.setType(500);
		setting.setSavePath(fileGuider);
		setting.setBreakpointTransmission(true);
		setting.setAttempts(0);
		// Resumes from the offset that saveDownloadState last stored, or 0 if none was stored.
		setting.setStartPosBreakpointTransmission(CommonUtil
				.getIntFromPreference("jd_app_breakpoint_transmission", 0));
		downloadRequest = httpGroup.add(setting);
		serviceInstance = this;
		// A failure flag left by handleFailure in an earlier run is reported right after the new
		// download is queued.
		if (CommonUtil.getBooleanFromPreference("jd_app_update_failed",false)) {
			postError(UpdateStatus.getErrorCode());
		}
		return super.onStartCommand(intent, flags, startId);
	}

	// 保存下载进度等信息
	void saveDownloadState() {
		try {
			SharedPreferences.Editor editor = CommonUtil
					.getJdSharedPreferences().edit();
			editor.putInt("jd_app_breakpoint_transmission", breakpointOffset);
			editor.putInt("app_apksize", apkSize);
			editor.putString("app_upgrade", upgradeInfo);
			editor.putString("app_url", url);
			editor.putString("app_version", version);
			editor.putInt("app_update_percent", percent);
			// commit writes synchronously; any exception is dropped, so the state may simply not
			// be saved.
			editor.commit();
		} catch (Exception e) {
		}
	}

	final void postError(int error) {
		BaseApplication.getHandler()
				.post(new UpdateErrorTask(this, error));
	}

	protected final void handleFailure() {
		// The assignment inside the string reloads breakpointOffset from preferences and sends
		// that saved value as the fourth report field.
		ExposureReporter.report(url, clickTimestamp, "0", ""
				+ (breakpointOffset = CommonUtil.getIntFromPreference(
						"jd_app_breakpoint_transmission", 0)), "0");
		CommonUtil.putBooleanToPreference("jd_app_update_failed", true);
		// The service stops only after the failure flag is stored, so the next start sees the
		// flag.
		stopSelf();
	}

	@Override
	public IBinder onBind(Intent arg0) {
		// Binding is not supported; the service is driven only by start commands.
		return null;
	}

	/**
	 * Created with this service during construction, so it exists before onStartCommand adds the
	 * request.
	 */
	private HttpGroup.OnAllListener downloadListener = new UpdateDownloadListener(this);
}
