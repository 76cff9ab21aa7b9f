/*
 * Runs the logging pipeline for one process. A JSON strategy decides whether logging is on;
 * saveLog then formats lines into a bounded shared queue, a LogWriter thread drains that queue
 * into files, and cached files are handed to a bound remote log service for upload. Timers and
 * retries run as messages and runnables on a main-looper handler, while the writer and strategy
 * threads run on their own. Call order matters: setCommonParamProvider, then init, then
 * initLogStrategyModel with a non-empty strategy. destroy tears down the threads, the receivers
 * and the service link.
 */
package com.weltetia.jdlogsys;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import com.weltetia.jdlogsys.broadcast.LogFinishBroadCastReceiver;
import com.weltetia.jdlogsys.broadcast.UserChangeBroadCastReceiver;
import com.weltetia.jdlogsys.cache.LogCache;
import com.weltetia.jdlogsys.cache.LogWriter;
import com.weltetia.jdlogsys.cache.RollOverListener;
import com.weltetia.jdlogsys.util.CommonUtil2;
import com.weltetia.jdlogsys.util.NetworkUtil;
import com.weltetia.jdlogsys.util.ProcessUtils;
import com.weltetia.jdlogsys.model.CommonParamInfo;
import com.weltetia.jdlogsys.model.LogFileInfo;
import com.weltetia.jdlogsys.model.ReportConfig;
import com.weltetia.jdlogsys.service.LogServiceManager;
import com.weltetia.jdlogsys.strategy.CommonParamProvider;
import com.weltetia.jdlogsys.strategy.StrategyChangeListener;
import com.weltetia.jdlogsys.strategy.LogStrategyParser;
import com.weltetia.jdlogsys.strategy.StrategyThread;
import com.weltetia.jdlogsys.strategy.StrategyInitBroadCastReceiver;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Vector;

public class JDLogSysImpl implements JDLogSys {

	/**
	 * 延迟上传日志，5分钟。
	 */
	static final long TIMEOUT_UPLOAD_TIME = 1000 * 60 * 5;

	public static final String TAG = JDLogSysImpl.class.getSimpleName();

	/**
	 * SimpleDateFormat is not thread-safe, so saveLog formats under a lock on this shared
	 * instance.
	 */
	private static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss.SSS");

	private static JDLogSys instance = null;

	private static final String processName = ProcessUtils
			.getProcessName(android.os.Process.myPid());

	/**
	 * Parsed strategy shared statically; it stays null until a strategy JSON parses, and it gates
	 * saveLog, upload checks and writer setup.
	 */
	static ReportConfig strategyModel;

	/**
	 * Network snapshot taken in init and refreshed by NetStateReceiver; uploadCachedFiles reads
	 * both flags.
	 */
	private static boolean wifiConnected = false;

	private static boolean networkAvailable = false;

	public Handler handler = null;

	private LogFinishBroadCastReceiver.FinishListener logFinishListener;

	public static StrategyChangeListener logStrategyListener;

	private UserChangeBroadCastReceiver.ChangeListener userChangeListener;

	/**
	 * While true, the next upload check skips the wifi gate and sends any cached files; it is
	 * cleared after the first non-empty scan.
	 */
	public boolean firstScan = true;

	/**
	 * Files already passed to the service, with the modification time and File hash seen then, so
	 * an unchanged file is not sent twice.
	 */
	private Vector<LogFileInfo> logFileInfos;

	private LogServiceManager logServiceManager;

	Context mContext;

	private UserChangeBroadCastReceiver userChangeReceiver;
	private StrategyInitBroadCastReceiver strategyReceiver;

	private LogFinishBroadCastReceiver logFinishReceiver;

	/**
	 * Registration flags let registerBroadCast run more than once without registering twice, and
	 * let unregisterBroadCast skip receivers that were never registered.
	 */
	boolean logFinishRegistered = false;

	boolean userChangeRegistered = false;

	/**
	 * Consecutive upload failures for the file named in lastErrorMessage; LogFinishListenerImpl
	 * stops retrying at three.
	 */
	int sameErrorCount = 0;

	String lastErrorMessage = "";

	/**
	 * Set once a strategy has been parsed in initLogStrategyModel; saveLog drops every line until
	 * then.
	 */
	private boolean strategyReady = false;

	/**
	 * Queue shared with LogWriter: saveLog appends under the vector's own lock, the writer drains
	 * it, and it is capped at 1024 pending lines.
	 */
	public Vector<String> recordCache;

	/**
	 * 3,600,000 ms, one hour; the fallback delay used when no strategy is available for the report
	 * interval.
	 */
	private static final int TRIGGER_RATE_TIME = 60 * 60 * 1000; // 触发报文间隔

	/**
	 * Message codes handled by LogMessageHandler.
	 */
	static final int TYPE_CHECK_LATER_UPLOAD = 100;

	static final int TYPE_CHECK_TIME_OUT = 101;

	static final int TYPE_CHECK_TIME_OUT_FIRST = 102;

	static final int TYPE_CHECK_RETRY = 103;

	private CommonParamInfo commonParamInfo;

	private Thread strategyThreadRunner;

	CommonParamProvider commonParamProvider = null;

	// 日志文件管理
	LogCache logCache;

	private StrategyThread strategyThread;

	// 日志写入操作
	LogWriter logWriter;

	// 日志写入线程
	private Thread logWriterThread;

	/**
	 * One shared instance, so destroy can cancel any rollover-triggered scan that is still posted.
	 */
	Runnable scanUploadRunnable = new ScanUploadRunnable(this);

	/**
	 * Holds only the most recently posted deletion, so destroy can cancel only that one.
	 */
	private DeleteFileRunnable deleteFileTask = null;

	/**
	 * Six fields separated by single spaces: time, level tag, content, tag, prefix and task name.
	 */
	private String logFormat = "%s %s %s %s %s %s";

	private boolean netStateRegistered = false;

	private NetStateReceiver netStateReceiver;

	/**
	 * The handler is bound to the main looper, so every delayed check and posted task runs on the
	 * main thread.
	 */
	public JDLogSysImpl(Context context) {
		handler = new LogMessageHandler(this, context.getMainLooper());
		this.mContext = context;
		context.getApplicationInfo();
		CommonUtil2.commonUtilLog(TAG, "JDLogSysImpl constructor : "
				+ processName);
	}

	/**
	 * The first caller's context is kept, and later contexts are ignored once the instance exists.
	 */
	public synchronized static JDLogSys getInstance(Context context) {
		if (instance == null) {
			synchronized (JDLogSysImpl.class) {
				if (JDLogSysImpl.instance == null) {
					JDLogSysImpl.instance = new JDLogSysImpl(context);
				}
			}
		}
		return instance;
	}

	@Override
	public void setLogStrategyListener(StrategyChangeListener strategyListener) {
		this.logStrategyListener = strategyListener;
	}

	@Override
	public void init(Context context, boolean isDebug) {
		CommonUtil2.commonUtilLog(TAG, "JDLogSysImpl init");
		recordCache = new Vector<String>();
		logFileInfos = new Vector<LogFileInfo>();
		if (commonParamInfo == null && mContext != null
				&& commonParamProvider != null) {
			commonParamInfo = commonParamProvider.getCommonParamInfo(mContext);
		}
		strategyThread = new StrategyThread(context, this, isDebug);
		strategyThreadRunner = new Thread(strategyThread);
		strategyThreadRunner.start();
		wifiConnected = NetworkUtil.isWifi(context);
		networkAvailable = NetworkUtil.isNetworkAvailable(context);
	}

	@Override
	public void setCommonParamProvider(CommonParamProvider provider) {
		commonParamProvider = provider;
	}

	/**
	 * Also pushes the new parameters to the remote service once the service manager exists; before
	 * that they are only stored.
	 */
	public void setCommonParamInfo(CommonParamInfo commonParamInfo) {
		this.commonParamInfo = commonParamInfo;
		if (logServiceManager != null) {
			logServiceManager.updateRemoteInfo(commonParamInfo);
		}
	}

	@Override
	public CommonParamInfo getCommonParamInfo() {
		return commonParamInfo;
	}

	@Override
	public void destroy() {

		if (handler != null) {
			if (deleteFileTask != null) {
				handler.removeCallbacks(deleteFileTask);
			}
			if (scanUploadRunnable != null) {
				handler.removeCallbacks(scanUploadRunnable);
			}
		}
		if (logFileInfos != null) {
			logFileInfos.clear();
			logFileInfos = null;
		}
		if (logCache != null) {
			logCache.mainConfig = null;
		}
		stopRecordDemon();
		stopStrategyThread();
		unregisterBroadCast();
		if (logServiceManager != null) {
			logServiceManager.destroy();
		}
		userChangeListener = null;
		logFinishListener = null;
		logStrategyListener = null;
	}

	@Override
	public void saveLog(final String tag, final int logLevel,
			final String logContent, final String messagePrefix,
			final String taskName) {
		if (!strategyReady || strategyModel == null) {
			return;
		}
		if (!strategyModel.autoUpload) {
			CommonUtil2.commonUtilLog(TAG,
					"DeleteFile-20151222 saveLog !mLogStrategyModel.log_Switch");
			return;
		}
		if (logLevel < strategyModel.retryCount) {
			CommonUtil2
					.commonUtilLog(TAG,
							"DeleteFile-20151222 saveLog level < mLogStrategyModel.logLevel");
			return;
		}
		if (logWriter == null || logWriter.isStopped()) {
			CommonUtil2.commonUtilLog(TAG,
					"DeleteFile-20151222 saveLog startRecordDemon");
		}

		String time;
		synchronized (dateFormat) {
			time = dateFormat.format(Long.valueOf(System.currentTimeMillis()));
		}
		// Example: level 3 gives tag W, so the line reads time, W, content, tag, prefix and task
		// name joined by single spaces.
		String str = String.format(logFormat,
				"" + time,
				LogLevels.levelToTag(logLevel), logContent, tag,
				messagePrefix, taskName);

		CommonUtil2
				.commonUtilLog(TAG, "DeleteFile-20151222 saveLog");

		if (TextUtils.isEmpty(str)) {
			return;
		}
		synchronized (recordCache) {
			// At 1024 pending lines, new lines are dropped instead of blocking the caller.
			if (recordCache.size() >= 1024) {
				CommonUtil2
						.commonUtilLog(
								TAG,
								"(mRecordCacheVec.size() >= JDLogSysCommonUtil.CACHE_LIST_SIZE : "
										+ recordCache.size());
				return;
			}
			CommonUtil2.commonUtilLog(TAG,
					"(mRecordCacheVec.size(): " + recordCache.size());
			recordCache.add(str);
			if (logWriter != null) {
				// Wakes the writer thread if it is waiting on its own monitor for new lines.
				synchronized (logWriter) {
					logWriter.notify();
				}
			}
		}
		if (handler != null) {
			// Removing before sending keeps a single pending timeout, so the upload fires one
			// report interval after the latest line rather than the first.
			handler.removeMessages(TYPE_CHECK_TIME_OUT_FIRST);
			handler.sendEmptyMessageDelayed(TYPE_CHECK_TIME_OUT_FIRST,
					strategyModel == null ? TRIGGER_RATE_TIME : strategyModel
							.getReportInterval());
		}
	}

	public ReportConfig getLogStrategyModel() {
		return strategyModel;
	}

	@Override
	public void initLogStrategyModel(String strategyJson) {
		CommonUtil2.commonUtilLog(TAG, processName
				+ "-->initLogStrategyModel : " + strategyJson);
		if (TextUtils.isEmpty(strategyJson)) {
			strategyReady = false;
			return;
		}
		if (strategyModel == null) {
			updateLogStrategyModel(strategyJson);
			if (strategyModel == null) {
				return;
			}
			if (strategyModel != null && strategyModel.getAutoUpload()
					&& commonParamInfo != null) {
				logServiceManager = LogServiceManager.getInstance(mContext,
						commonParamInfo);
				logCache = LogCache.getInstance(mContext, this);
			}
			if (strategyModel != null) {
				strategyReady = true;
			}

		}
		// Both objects exist only when the first strategy enabled auto upload while parameters
		// were present.
		if (logServiceManager == null || logCache == null) {
			return;
		}
		logCache.rotateFile(strategyModel.getMaxFileCount(), true);
		setServiceParam();
		// 启动日志写入线程
		if (logWriter == null || logWriter.isStopped()) {
			startRecordDemon();
		}
		registerBroadCast();
	}

	@Override
	public synchronized boolean hasStrategyModel() {
		return strategyModel != null;
	}

	@Override
	public void updateLogStrategyModel(String strategyJson) {
		CommonUtil2.commonUtilLog(TAG, processName
				+ "-->initLogStrategyModel updateLogStrategyModel: "
				+ strategyJson);
		strategyModel = LogStrategyParser.parse(strategyJson);
		if (strategyModel != null && strategyModel.getAutoUpload()
				&& strategyModel.getEnabled() && logStrategyListener != null) {
			logStrategyListener.onLoggingChanged(true);
		} else if (logStrategyListener != null) {
			logStrategyListener.onLoggingChanged(false);
		}
		if (strategyModel == null
				|| (strategyModel != null && !strategyModel.getAutoUpload())) {
			destroy();
		}
	}

	/**
	 * 关闭日志写入线程
	 */
	private void stopRecordDemon() {
		// Flags the writer to stop, then notifies its monitor so a writer waiting for lines wakes
		// and sees the flag.
		if (logWriter != null) {
			logWriter.stopThread();
			synchronized (logWriter) {
				try {
					logWriter.notify();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	private void stopStrategyThread() {
		if (strategyThread != null) {
			strategyThread.quit();
		}
	}

	private void startRecordDemon() {
		// The writer gets the shared queue and the current strategy; its rollover callback posts
		// scanUploadRunnable, so each finished file is offered for upload.
		RollOverListener rollOverListener = new RecordCallbackImpl(this);
		logWriter = new LogWriter(rollOverListener, mContext, recordCache,
				strategyModel, this);
		logWriterThread = new Thread(logWriter, processName
				+ ":LogRecordDemon");
		logWriterThread.start();
	}

	/**
	 * 上传一堆日志文件 <br>
	 * 
	 */
	public void uploadCachedFiles() {
		// Offers cached log files to the service. Off wifi, after the first scan and without
		// realtime report, it only reschedules itself five minutes later. Otherwise, under the
		// list's lock, it sends each log file not already sent unchanged, drops non-log entries
		// and schedules an immediate recheck. It expects strategyModel to be set.
		if (logCache == null) {
			logCache = LogCache.getInstance(mContext, this);
		}
		if (logCache.unuploadedFiles == null) {
			return;
		}
		if (!firstScan && !wifiConnected && !strategyModel.getRealtimeReport()) {
			CommonUtil2.commonUtilLog(TAG, "getUnWifi_Switch"
					+ TIMEOUT_UPLOAD_TIME);
			scheduleUpload(TIMEOUT_UPLOAD_TIME);
		} else {
			synchronized (logCache.unuploadedFiles) {
				if ((firstScan && logCache.unuploadedFiles.size() > 0)
						|| (strategyModel.getAutoUpload() && logCache.unuploadedFiles
								.size() > 0)) {
					firstScan = false;
					for (int i = 0; i < logCache.unuploadedFiles.size(); i++) {
						String file = logCache.unuploadedFiles.get(i);
						// Without network, log files stay in the list for a later check.
						if (networkAvailable && LogCache.isLogFile(file)) {
							// addFileIfNew returns false for a file that was not yet sent or has
							// changed since, and only those files go to the remote service.
							if (!addFileIfNew(new LogFileInfo(logCache
									.getLogDir(), file))) {
								this.logServiceManager.addLogFileRemote(file,
										logCache.getLogDir());
							}
						} else if (!LogCache.isLogFile(file)) {
							logCache.unuploadedFiles.remove(file);
							scheduleUpload(0);
						}
					}
				}
			}
		}

	}

	private boolean addFileIfNew(LogFileInfo newfile) {
		// Returns true only when a same-name entry has the same last-modified time and File hash;
		// otherwise it records the file's current values and returns false. Example: a.log first
		// seen at mtime 100 is recorded (false), returns true while unchanged, and gets a second
		// entry (false) once written to mtime 200. File.hashCode is derived from the path.
		boolean retValue = false;
		File file = new File(newfile.directory + "/" + newfile.fileName);
		// After destroy the list is null, and every file counts as new.
		if (logFileInfos == null) {
			return retValue;
		}
		if (logFileInfos.size() != 0) {
			for (int i = 0; i < logFileInfos.size(); ++i) {
				LogFileInfo logFile = logFileInfos.get(i);
				if (file.getName().equals(logFile.fileName)) {
					if (file.lastModified() == logFile.lastModified
							&& file.hashCode() == logFile.hashCode) {
						return true;
					}
				}
			}
			newfile.lastModified = file.lastModified();
			newfile.hashCode = file.hashCode();
			logFileInfos.add(newfile);
		} else {
			newfile.lastModified = file.lastModified();
			newfile.hashCode = file.hashCode();
			logFileInfos.add(newfile);
		}

		return retValue;
	}

	/**
	 * 注册监听事件,包括日志报文结束切换通知事件，用户切换
	 */
	private void registerBroadCast() {
		// Registers each receiver only once, guarded by its flag or a null field, so repeated
		// calls add no second registration.
		CommonUtil2.commonUtilLog(TAG, "registerBroadCast");
		logFinishListener = new LogFinishListenerImpl(this);

		// 有日志报文上去的时候的，走这个地方以及触发器等的处理
		if (!logFinishRegistered) {
			logFinishReceiver = new LogFinishBroadCastReceiver(logFinishListener);
			IntentFilter intentfilter = new IntentFilter();
			// Highest priority makes this receiver run first when the trigger action arrives as an
			// ordered broadcast.
			intentfilter.setPriority(Integer.MAX_VALUE);
			intentfilter.addAction("android.intent.action.triggerlog");
			registerAppReceiver(logFinishReceiver, intentfilter);
			mContext.sendBroadcast(new Intent("refresh_recommedData"));
			logFinishRegistered = true;
		}
		userChangeListener = new UserChangeListenerImpl(this);
		if (!userChangeRegistered) {
			userChangeReceiver = new UserChangeBroadCastReceiver(
					userChangeListener);
			IntentFilter intentfilter = new IntentFilter();
			intentfilter.addAction("refresh_recommedData");
			registerAppReceiver(userChangeReceiver, intentfilter);
			userChangeRegistered = true;
		}
		// A strategy sent back with an upload reply updates this one.
		if (strategyReceiver == null) {
			strategyReceiver = new StrategyInitBroadCastReceiver(this);
			registerAppReceiver(strategyReceiver, new IntentFilter("STRATEGY_FINISH_ACTION"));
		}
		if (!netStateRegistered) {
			netStateReceiver = new NetStateReceiver();
			IntentFilter filter = new IntentFilter();
			filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
			// Registered directly rather than through registerAppReceiver, so neither the
			// not-exported flag nor the permission applies.
			mContext.registerReceiver(netStateReceiver, filter);
			netStateRegistered = true;
			CommonUtil2.commonUtilLog(TAG, "NetStateChangeBroadcast reg");
		}
	}

	private void registerAppReceiver(BroadcastReceiver receiver,
			IntentFilter filter) {
		// On Android 13 and later the receiver is marked not exported; on earlier versions,
		// senders must hold the package's .permission.JDLOG permission.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			mContext.registerReceiver(receiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			mContext.registerReceiver(receiver, filter,
					mContext.getPackageName() + ".permission.JDLOG", null);
		}
	}

	/**
	 * 反注册监听事件
	 */
	private void unregisterBroadCast() {
		// Clears each receiver's listener before unregistering and resets its flag, so a later
		// registerBroadCast registers it again.
		if (logFinishRegistered && logFinishReceiver != null && mContext != null) {
			logFinishReceiver.clearListener();
			mContext.unregisterReceiver(logFinishReceiver);
			logFinishRegistered = false;
		}
		if (userChangeRegistered && userChangeReceiver != null
				&& mContext != null) {
			userChangeReceiver.clearListener();
			mContext.unregisterReceiver(userChangeReceiver);
			userChangeRegistered = false;
		}
		if (strategyReceiver != null && mContext != null) {
			mContext.unregisterReceiver(strategyReceiver);
			strategyReceiver = null;
		}
		if (netStateRegistered && netStateReceiver != null && mContext != null) {
			mContext.unregisterReceiver(netStateReceiver);
			netStateRegistered = false;
		}
	}

	/**
	 * 删除文件，并延迟检查上传 <br>
	 * 
	 * @param filePath
	 *            文件路径
	 * @param delayed
	 *            检查上传的延迟时间(毫秒)
	 */
	final void deleteFileDelayed(String filePath, long delayed) {
		// Posts the deletion at once and replaces any pending later-upload check with one after
		// the given delay. Example: an upload success deletes the file now and rechecks in 10
		// seconds.
		deleteFileTask = new DeleteFileRunnable(filePath);
		if (handler != null) {
			handler.post(deleteFileTask);
			// 检查推迟上传任务
			handler.removeMessages(TYPE_CHECK_LATER_UPLOAD);
			handler.sendEmptyMessageDelayed(TYPE_CHECK_LATER_UPLOAD, delayed);
		}
	}

	/**
	 * 延迟上传 <br>
	 * 
	 * @param delayed
	 *            延迟
	 */
	final void scheduleUpload(long delayed) {
		// Keeps at most one pending later-upload check, and the latest call's delay wins:
		// scheduleUpload(30000) followed by scheduleUpload(0) leaves only the immediate check.
		if (handler != null) {
			handler.removeMessages(TYPE_CHECK_LATER_UPLOAD);
			handler.sendEmptyMessageDelayed(TYPE_CHECK_LATER_UPLOAD, delayed);
		}
	}

	final void timeOverUpload() {
		// Rotates the current file under the cache's lock so it can be uploaded, then runs an
		// upload check; it does nothing before a cache and a strategy exist.
		CommonUtil2.commonUtilLog(TAG, "timeOverUpload");
		// 如果超时的话，切割一次
		if (logCache != null && strategyModel != null) {
			synchronized (logCache) {
				logCache.rotateFile(strategyModel.getMaxFileCount(), false);
			}
			uploadCachedFiles();
		}
	}

	final void setServiceParam() {
		// Fills missing parameters from the provider. If the service is bound, it sets non-wifi
		// reporting to match the strategy's realtime flag and starts an upload check; if not, it
		// retries every second through TYPE_CHECK_RETRY until binding completes. Requires
		// logServiceManager and strategyModel to be set.
		CommonUtil2.commonUtilLog(TAG, "setServiceParam  : " + commonParamInfo);
		if (commonParamInfo == null && commonParamProvider != null) {
			commonParamInfo = commonParamProvider.getCommonParamInfo(mContext);
		}
		if (logServiceManager.isBound()) {
			if (strategyModel.getRealtimeReport()) {
				logServiceManager.openUnWifiReportRemote();
			} else {
				logServiceManager.closeUnWifiReportRemote();
			}
			uploadCachedFiles();
		} else {
			handler.sendEmptyMessageDelayed(TYPE_CHECK_RETRY, 1000l);
		}
	}

	/**
	 * Deletes one file through the cache when run on the handler's thread.
	 */
	private class DeleteFileRunnable implements Runnable {
		private String mFileName = null;

		public DeleteFileRunnable(String fileName) {
			mFileName = fileName;
		}

		@Override
		public void run() {
			if (logCache == null) {
				LogCache.getInstance(mContext, JDLogSysImpl.this);
			}
			if (mFileName != null) {
				CommonUtil2
						.commonUtilLog(
								TAG,
								"DeleteFile-20151222 DeleteFileRunnable mLogFileStatusManager.deleteFile()  : "
										+ mFileName);
				logCache.deleteFile(mFileName);
			}
		}
	}

	/**
	 * Refreshes both network flags on every connectivity change, so the next upload check sees the
	 * current state.
	 */
	private class NetStateReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
				CommonUtil2.commonUtilLog(TAG, "NetStateChangeBroadcast : "
						+ NetworkUtil.isWifi(context));
				wifiConnected = NetworkUtil.isWifi(context);
				networkAvailable = NetworkUtil.isNetworkAvailable(context);
			} else {
				CommonUtil2.commonUtilLog(TAG, "NetStateChangeBroadcast : "
						+ NetworkUtil.isWifi(context));
			}
		}
	}

}
