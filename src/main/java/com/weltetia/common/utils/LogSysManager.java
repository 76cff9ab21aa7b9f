/*
 * Bridges the core Log utility to a log system client. Once set as the Log tail, each log call has
 * its priority mapped to a log-system level and is saved through the client with a trace string.
 * install captures the application and, outside the ':logsys' process, starts a LogInitThread that
 * creates and configures the client. uninstall destroys the client. The singleton holds the
 * application, client and process name that these paths share, so install has to run before
 * anything logged is actually saved.
 */
package com.weltetia.common.utils;

import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.text.TextUtils;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdlogsys.JDLogSysImpl;
import com.weltetia.jdlogsys.JDLogSys;
import com.weltetia.jdlogsys.device.ProcessUtil;
import com.weltetia.jdlogsys.model.CommonParamInfo;
import com.weltetia.jdlogsys.strategy.CommonParamProvider;
import com.weltetia.jdlogsys.strategy.StrategyChangeListener;
import com.weltetia.jdsdk.config.Configuration;


public class LogSysManager
  implements Log.LogTail
{
  /**
   * Created on the first getInstance call and reused afterwards.
   */
  private static LogSysManager instance = null;
  /**
   * Both strategy objects are handed to the client during initLogSystem.
   */
  static CommonParamProvider infoStrategy = new CommonParamStrategy();
  static StrategyChangeListener logLevelStrategy = new LogEnableStrategy();
  public final boolean isConsoleEnabled = true;
  public final boolean isDebugLogEnabled = true;
  public final boolean isEnabled = false;
  public final int logLevel = 1;
  public final String logPrefix = "[Log.d (Log.java:0)] ";
  private final String LINE_SEPARATOR = System.getProperty("line.separator");
  private final String TAG = LogSysManager.class.getSimpleName();
  /**
   * Set by install and cleared by uninstall; sendLog drops every entry while it is null.
   */
  Application app = null;
  /**
   * Null until initLogSystem creates it; that method checks for null, so a second run does not
   * replace an existing client.
   */
  JDLogSys logSysClient;
  public final String logFilePath;
  private final boolean isFileLogging = false;
  /**
   * Default value, replaced with the real process name when the client is initialised.
   */
  public String processName = "com.weltetia.app.mall";
  private final int stackDepth = 3;

  public LogSysManager()
  {
    this.logFilePath = PermissionHelper.getExternalFilesDir("log") + "/jd_log.txt";
  }

  // Creates and configures the log system client once the phone state permission is granted.
  static void initLogSystem(LogSysManager manager, Application application)
  {
    try
    {
      // Both the phone state permission and a still-null client are required; otherwise nothing is
      // created and only the tail below is set.
      if ((PermissionHelper.hasGrantedPhoneState(PermissionHelper.generateBundle("logsys", LogSysManager.class.getSimpleName(), "init"))) && (manager.logSysClient == null))
      {
        manager.processName = ProcessUtil.getProcessName(Process.myPid());
        manager.logSysClient = JDLogSysImpl.getInstance(application);
        manager.logSysClient.init(application, Log.D);
        manager.logSysClient.setCommonParamProvider(infoStrategy);
        manager.logSysClient.setLogStrategyListener(logLevelStrategy);
      }
    }
    catch (Throwable throwable)
    {
      if (Log.E)
        throwable.printStackTrace();
    }
    // The tail is set even when initialisation was skipped or failed, so log calls still reach
    // sendLog, which drops them while the client is null.
    Log.setLogTail(getInstance());
  }

  public static LogSysManager getInstance()
  {
    if (instance == null)
      instance = new LogSysManager();
    return instance;
  }

  /**
   * Returns depth stack frames just outside this class, each formatted as [class.method
   * (file:line)]. Scanning starts at index 3, and start ends one before the first frame of another
   * class. For depth 1, with frames 3 to 5 in this class and frame 6 outside, start is 5 and only
   * frame 6 is printed.
   */
  private String buildCallerTrace(int depth)
  {
    StackTraceElement[] stackTrace = Thread.currentThread().getStackTrace();
    int start = 3;
    // find the last frame that still belongs to this class
    while (true)
    {
      if (start >= stackTrace.length)
      {
        // When every frame from index 3 on belongs to this class, start becomes -1, so the loop
        // below prints from frame depth - 1 down to frame 0.
        start = -1;
        break;
      }
      if (!stackTrace[start].getClassName().equals(LogSysManager.class.getName()))
      {
        start--;
        break;
      }
      start++;
    }
    if (start + 1 > stackTrace.length)
      depth = stackTrace.length - start - 1;
    StringBuilder builder = new StringBuilder();
    // Frames are appended from the farthest (start + depth) to the nearest caller (start + 1);
    // indexes past the end are skipped.
    for (; depth > 0; depth--)
    {
      int index = depth + start;
      if (index < stackTrace.length)
        builder.append("[").append(stackTrace[index].getClassName()).append(".").append(stackTrace[index].getMethodName()).append("  (").append(stackTrace[index].getFileName()).append(":").append(stackTrace[index].getLineNumber()).append(")] ");
    }
    return builder.toString();
  }

  /**
   * Saves one entry only when both the application and the client are set; client errors are
   * printed only when error logging is on.
   */
  private void sendLog(String tag, String message, int level, String trace)
  {
    if (this.app != null)
    {
      try
      {
        if (this.logSysClient != null)
          this.logSysClient.saveLog(tag, level, message != null ? message : "message : ", trace, this.processName);
      }
      catch (Throwable throwable)
      {
        if (Log.E)
          throwable.printStackTrace();
      }
    }
  }

  @Override
  public final void write(String tag, String message, int priority)
  {
    // Only level 5, which comes from priority 7, gets a real caller trace; every other level gets
    // the fixed prefix text.
    String trace = toLogSysLevel(priority) == 5 ? buildCallerTrace(1) : "[Log.d (Log.java:0)] ";
    sendLog(tag, message == null ? "message : " : message, toLogSysLevel(priority), trace);
  }

  @Override
  public final void writeWithThrowable(String tag, String message, int priority, Throwable throwable)
  {
    String trace = toLogSysLevel(priority) == 5 ? buildCallerTrace(1) : "[Log.d (Log.java:0)] ";
    // The throwable's message is appended to the message, and the entry is saved at level 5
    // whatever the priority; a null throwable throws NullPointerException here.
    sendLog(tag, new StringBuilder().append(message == null ? "message : " : message).append(throwable.getMessage()).toString(), 5, trace);
  }

  // Maps android.util.Log priorities to the log system's levels.
  private static int toLogSysLevel(int priority)
  {
    // Android priorities 2, 4, 5, 6 and 7 map to levels 0, 2, 3, 4 and 5; anything else, such as 3
    // (debug), stays at 1.
    int level = 1;
    switch (priority)
    {
      case 2:
        level = 0;
        break;
      case 4:
        level = 2;
        break;
      case 5:
        level = 3;
        break;
      case 6:
        level = 4;
        break;
      case 7:
        level = 5;
        break;
      default:
        break;
    }
    return level;
  }

  /**
   * Synchronized so that concurrent installs run one after another; a null application leaves the
   * manager uninstalled and starts no thread.
   */
  public final synchronized void install()
  {
    this.app = BaseApplication.getInstance();
    if (this.app != null)
    {
      new StringBuilder().append(this.TAG).append(this.app).append(" --> install --> LogSysDeviceId : ").append(CommonUtil.getDeviceId(this.app));
      String currentProcess = ProcessUtil.getProcessName(Process.myPid()).trim();
      // The init thread starts in every process except the one named package + ':logsys'; an empty
      // process name also starts it.
      if (!(!TextUtils.isEmpty(currentProcess) && TextUtils.equals(currentProcess, this.app.getPackageName() + ":logsys")))
        new LogInitThread(this).start();
    }
  }

  /**
   * Builds a fresh CommonParamInfo on each call from login, device and configuration helpers;
   * channel falls back to a default when the partner property is missing, and clientType is always
   * "1".
   */
  public static CommonParamInfo buildCommonParams(Context context)
  {
    CommonParamInfo info = new CommonParamInfo();
    info.userName = LoginUserBase.getLoginUserName();
    info.uuid = StatisticsReportUtil.genarateDeviceUUID(context);
    info.deviceId = CommonUtil.getDeviceId(context);
    info.pin = UserUtil.getWJLoginHelper().getPin();
    info.softwareVersionName = StatisticsReportUtil.getSoftwareVersionName();
    info.channel = Configuration.getProperty("partner", "jingdong");
    info.appBuildVersion = String.valueOf(CommonUtil.getSoftwareVersionCode(BaseApplication.getInstance()));
    info.clientType = "1";
    return info;
  }

  /**
   * Does nothing when no client exists, leaving app set. Otherwise it destroys the client, prints
   * any failure, and still clears both fields, so sendLog stops saving.
   */
  public final void uninstall()
  {
    if (this.logSysClient != null)
    {
      try
      {
        this.logSysClient.destroy();
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
      this.logSysClient = null;
      this.app = null;
    }
  }
}
