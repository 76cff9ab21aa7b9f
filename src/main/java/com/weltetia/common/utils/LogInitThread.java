/*
 * Background thread that prepares and starts the log system away from the calling thread. In the
 * app's main process it first clears the stored strategy content, then runs the manager's static
 * initialisation for the singleton and its application. Any failure is caught, and it is printed
 * only when error logging is on.
 */
package com.weltetia.common.utils;

import android.os.Process;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdlogsys.device.ProcessUtil;
import com.weltetia.jdlogsys.device.StrategyStore;

final class LogInitThread extends Thread
{
  final LogSysManager manager;

  LogInitThread(LogSysManager manager)
  {
    this.manager = manager;
  }

  @Override
  public final void run()
  {
    try
    {
      // only the main process clears the stored strategy
      if (ProcessUtil.getProcessName(Process.myPid()).equals(LogSysManager.getInstance().app.getPackageName()))
        StrategyStore.putPref(LogSysManager.getInstance().app, "STRATEGY_CONTENT", null);
      LogSysManager.initLogSystem(LogSysManager.getInstance(), LogSysManager.getInstance().app);
    }
    catch (Throwable throwable)
    {
      if (Log.E)
        throwable.printStackTrace();
    }
  }
}
