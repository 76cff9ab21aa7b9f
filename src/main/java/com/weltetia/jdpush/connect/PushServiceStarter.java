/*
 * Starts JDPushService with an explicit Intent on the given Context, and holds a public static
 * serviceRunning flag that startService itself never changes.
 */
package com.weltetia.jdpush.connect;

import android.content.Context;
import android.content.Intent;

import com.weltetia.jdpush.JDPushService;
import com.weltetia.jdpush.log.Logger;

// 用来启动push service
public class PushServiceStarter {

  private static final String TAG = PushServiceStarter.class.getSimpleName();
  public static boolean serviceRunning = false;

  // 启动
  public static void startService(Context context) {
    Logger.i(TAG, "Push service is not running, starting...");
    Intent intent = new Intent(context, JDPushService.class);
    context.startService(intent);
  }
}
