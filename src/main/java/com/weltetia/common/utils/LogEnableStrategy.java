/*
 * Passes each log-system change of the logging switch straight to the core Log utility's
 * log-system flag.
 */
package com.weltetia.common.utils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdlogsys.strategy.StrategyChangeListener;

final class LogEnableStrategy
  implements StrategyChangeListener
{
  @Override
  public final void onLoggingChanged(boolean enabled)
  {
    Log.enableLogForLogSys(enabled);
  }
}
