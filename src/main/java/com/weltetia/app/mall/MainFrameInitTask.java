/*
 * Runs a sequence of startup work for MainFrameActivity: it clears the cache, may add a
 * home-screen shortcut, records whether MainActivity was guided, sets up the network and
 * encryption key, and calls access$6700. It then optionally starts push, fetches cache time,
 * starts the location service and increments a launch counter. The steps run in this fixed order
 * on whatever thread runs the task.
 */
package com.weltetia.app.mall;

import android.content.SharedPreferences;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.lbs.LocManager;
import com.weltetia.common.login.SafetyManager;
import com.weltetia.common.utils.CacheTimeFetcher;
import com.weltetia.common.utils.MsgModeConfig;
import com.weltetia.common.utils.ShortcutHelper;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdpush.PushLauncher;
import com.weltetia.jdsdk.config.Configuration;

final class MainFrameInitTask implements Runnable {
  final MainFrameActivity frameActivity;

  MainFrameInitTask(MainFrameActivity mainFrameActivity) {
    this.frameActivity = mainFrameActivity;
  }

  @Override
  public final void run() {
    MainFrameActivity.clearCache();
    final SharedPreferences sharedPreferences = CommonUtil.getJdSharedPreferences();
    final Boolean property = Configuration.getBooleanProperty("applicationShortcut");
    // A missing "applicationShortcut" property counts as true, so a shortcut is added unless
    // configuration turns it off. It is skipped once "add_short_cut_flag_511" is true.
    final Boolean useShortcut = property == null ? true : property;
    if (!sharedPreferences.getBoolean("add_short_cut_flag_511", false)) {
      if (useShortcut) {
        ShortcutHelper.addShortcut(this.frameActivity);
      }
    }
    this.frameActivity.mainActivityGuided = CommonUtil.activityIsGuided("com.weltetia.app.mall.MainActivity");
    BaseApplication.networkSetting();
    SafetyManager.initEncryptKey();
    MainFrameActivity.access$6700(this.frameActivity);
    // Push starts only in message mode. Any exception is swallowed and printed only under debug
    // logging, so the later steps still run.
    if (MsgModeConfig.isMsgMode()) {
      try {
        if (Log.D) {
          Log.i("MessageUtil", "openMsgService-->> startPush.msgSwitch=开启服务");
        }
        PushLauncher.startPushIfConfigured(BaseApplication.getInstance().getApplicationContext());
      } catch (Exception e) {
        if (Log.D) {
          e.printStackTrace();
        }
      }
    }
    CacheTimeFetcher.fetchCacheTime();
    LocManager.getInstance().startLocationService(frameActivity, frameActivity.getString(R.string.location_tip));
    // A missing "appStartCount" counts as 0, so the first run stores 1. commit writes
    // synchronously.
    final int startCount = CommonUtil.getJdSharedPreferences().getInt("appStartCount", 0);
    final SharedPreferences.Editor edit = CommonUtil.getJdSharedPreferences().edit();
    edit.putInt("appStartCount", startCount + 1);
    edit.commit();
  }
}
