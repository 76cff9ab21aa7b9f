/*
 * Supplies the log system's common parameters on request by first touching the LogSysManager
 * singleton so it exists, then delegating to its static parameter builder.
 */
package com.weltetia.common.utils;

import android.content.Context;

import com.weltetia.jdlogsys.model.CommonParamInfo;
import com.weltetia.jdlogsys.strategy.CommonParamProvider;

final class CommonParamStrategy
  implements CommonParamProvider
{
  @Override
  public final CommonParamInfo getCommonParamInfo(Context context)
  {
    LogSysManager.getInstance();
    return LogSysManager.buildCommonParams(context);
  }
}
