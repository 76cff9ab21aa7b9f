/*
 * Crash action that adds Aura bundle, ART odex, version and server config data to the crash
 * feedback, then posts a FinishActivityTask to the current activity if there is one, and finally
 * routes the report. In the main process with the app in the foreground, it opens the
 * application's error activity with the crash info. Otherwise it sends the info to CrashService,
 * after dropping repeats of the same crash key on the same day. Repeat tracking uses three shared
 * preferences entries: the date, the key and the count. Any Throwable while routing is printed and
 * then the process exits with status 0.
 */
package com.weltetia.app.mall.crash;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.weltetia.app.mall.aura.AuraServerConfig;
import com.weltetia.app.mall.aura.AuraTraceLogger;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.ProcessUtil;
import com.weltetia.common.utils.crash.CrashService;
import com.weltetia.corelib.utils.Log;
import com.weltetia.lib.crash.CrashAction;
import com.weltetia.lib.crash.CrashInfo;

import java.text.SimpleDateFormat;
import java.util.Date;

 public final class CrashFeedbackHandler
implements CrashAction
{

	@Override
	public final void onCrash(Context context, CrashInfo crashinfo){
		crashinfo.feedback.put("bundles", AuraTraceLogger.getInstalledBundlesVersion());
		crashinfo.feedback.put("artisusenativeodex",
				String.valueOf(AuraTraceLogger.getArtUseNativeOdex()));
		crashinfo.feedback.put("auraVersion", AuraTraceLogger.getAuraVersion());
		AuraServerConfig.getInstance();
		crashinfo.feedback.put("auraServerConfig", AuraServerConfig.getServerConfig());
    IMyActivity myActivity = BaseFrameUtil.getInstance().getCurrentMyActivity();
    if (myActivity != null)
    {
      if (Log.D)
      {
        Log.d("MyUncaughtExceptionHandler", "myActivity!= null 将其finish掉了");
      }
      myActivity.post(new FinishActivityTask(this, myActivity));
    }
    try{
      Intent intent = new Intent();
      // Both conditions must hold. A crash in the background or in another process goes to the
      // service branch.
      boolean startUI = ProcessUtil.isAppInForeground()&&ProcessUtil.isMainProcess();
      if (startUI)
      {
      	intent.putExtra("crash", crashinfo);
      	intent.setFlags(268435456);
      	Class<?> cls = BaseApplication.getInstance().getErrorActivityClass();
      	intent.setClass(context, cls);
      	context.startActivity(intent);
      }
      else
      {
        // The same crash reported more than 10 times on one day is no longer sent
        boolean mNeedReport = true;
        String data = "";
        SimpleDateFormat sdf = null;
        if (crashinfo != null)
        {
          SharedPreferences preferences = CommonUtil.getJdSharedPreferences();
          data = preferences.getString("jd_crash_date", "");
  				// Dates are compared as yy-MM-dd text, so counting starts over with the first
  				// crash of a new day.
  				sdf = new SimpleDateFormat("yy-MM-dd");
          String curDate = sdf.format(new Date());
          if ((data.equals(curDate)))
          {
            String key = preferences.getString("jd_crash_stack", "");
            String stack = extractCrashKey(crashinfo.crashStack);
            // A stack without the "---" marker yields "error". Such crashes are reported and never
            // counted.
            boolean b = ("error".equals(stack)) ? true : false;
            if (!b)
            {
              if (stack != null && key != null && stack.trim().equals(key.trim()))
              {
                int times = preferences.getInt("jd_crash_times", 0);
                // Worked count: saveCrashStack stores 1 for the first crash, so the nth identical
                // crash of the day stores n. The 10th is tagged "continue maxtimes", and the 11th
                // onward is not sent, although the count keeps rising.
                preferences.edit().putInt("jd_crash_times", ++ times).commit();
                if(times > 10)
                {
                  mNeedReport = false;
                }
                else if(times == 10)
                {
                  crashinfo.feedback.put("continue maxtimes", "10");
                }
              }
              else
              {
                // A different key on the same day replaces the stored key and resets the count to
                // 1, so crashes A, B, A each count as a first occurrence.
                saveCrashStack(curDate, crashinfo.crashStack);
              }
            }
          }
          else
          {
            saveCrashStack(curDate, crashinfo.crashStack);
          }
        }
        if (!mNeedReport)
  		  {
  				return;
        }
  			crashinfo.bisType = "back";
  			intent.putExtra("crash", crashinfo);
  			intent.setClass(context, CrashService.class);
  			context.startService(intent);
      }
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      // A failure anywhere in routing, including starting the activity or the service, ends the
      // process.
      System.exit(0);
    }
	}

  /**
   * Stores the date, the key and a count of 1, committing each entry separately. An "error" key
   * leaves all three entries untouched, so the old date stays and the next crash takes this path
   * again.
   */
  private void saveCrashStack(String date, String stack)
  {
    SharedPreferences preferences = CommonUtil.getJdSharedPreferences();
    String crashKey = extractCrashKey(stack);
    if (!"error".equals(crashKey))
    {
      preferences.edit().putInt("jd_crash_times", 1).commit();
      preferences.edit().putString("jd_crash_date", date).commit();
      preferences.edit().putString("jd_crash_stack", crashKey).commit();
    }
  }

  // Takes the text from the last "---" up to the next ':' or line break; "error" if none
  private static String extractCrashKey(String txt)
  {
    String result;
    try
    {
      result = "error";
      if (!TextUtils.isEmpty(txt))
      {
        int markerIndex = txt.lastIndexOf("---");
        // Without a marker, indexOf from -1 searches from 0, but the result stays "error".
        int colonIndex = txt.indexOf(":", markerIndex);
        int newlineIndex = txt.indexOf("\n", markerIndex);
        if (markerIndex >= 0)
        {
          // Example: "abc---Foo: bar\nbaz" has the marker at 3, the colon at 9 and the newline at
          // 14, so the key is "---Foo", keeping the marker. The colon wins only when it comes
          // before the line break. Otherwise the key ends at the line break or runs to the end of
          // the text.
          if (colonIndex > 0 && colonIndex <= txt.length() && (newlineIndex < 0 || colonIndex < newlineIndex))
          {
            result = txt.substring(markerIndex, colonIndex);
          }
          else
          {
            if (newlineIndex > 0 && newlineIndex <= txt.length())
            {
              result = txt.substring(markerIndex, newlineIndex);
            }
            else
            {
              result = txt.substring(markerIndex);
            }
          }
        }
      }
    }
    catch (IndexOutOfBoundsException e)
    {
      if (Log.D)
      {
        e.printStackTrace();
      }
      result = "error";
    }
    return result;
  }
}
