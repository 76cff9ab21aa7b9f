/*
 * Starts the head-shoulders screen by passing the caller's bundle unchanged to
 * DeepLinkCommonHelper under the host name headshouldersactivity, logging first in debug builds.
 */
package com.weltetia.common.deeplinkhelper;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.corelib.utils.Log;

public class DeepLinkHeadShouldersHelper {

  private final static String TAG = "DeepLinkHeadShouldersHelper";// 当前的tag

  /**
   * 开启头肩分析
   *
   * @param bundle 相关参数
   */
  public static void startHeadShoulders(Context context, Bundle bundle) {
    if (Log.D) {
      Log.d(TAG, "start bundle-headshoulders");
    }
    DeepLinkCommonHelper.startActivityDirect(context, "headshouldersactivity", bundle);
  }

}
