/*
 * Runnable that calls MainFrameActivity.access$9300 on the held activity only when the "showCost"
 * preference (true if missing) and the "costHint" configuration flag are both true.
 */
package com.weltetia.app.mall;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.config.Configuration;

final class CostHintTask implements Runnable {
  final MainFrameActivity frameActivity;

  CostHintTask(MainFrameActivity mainFrameActivity) {
    frameActivity = mainFrameActivity;
  }

  @Override
  public final void run() {
    if (CommonUtil.getJdSharedPreferences().getBoolean("showCost", true)
        && Configuration.getBooleanProperty("costHint")) {
      MainFrameActivity.access$9300(frameActivity);
    }
  }
}
