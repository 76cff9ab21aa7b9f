/*
 * Declares the logging API: init starts strategy loading, a strategy JSON switches file logging
 * and upload on or off, saveLog queues one formatted line, and common parameters come from a
 * provider set before init.
 */
package com.weltetia.jdlogsys;

import android.content.Context;

import com.weltetia.jdlogsys.model.CommonParamInfo;
import com.weltetia.jdlogsys.strategy.CommonParamProvider;
import com.weltetia.jdlogsys.strategy.StrategyChangeListener;

public interface JDLogSys {

	public void init(Context context,boolean isDebug);

	public void destroy();

	public void initLogStrategyModel(String json);

	public void updateLogStrategyModel(String json);

	public void setLogStrategyListener(StrategyChangeListener strategyListener);

	public void saveLog(String tag, int logLevel, String logContent, String messagePrefix, String taskName);

	public void setCommonParamProvider(CommonParamProvider provider);

	public CommonParamInfo getCommonParamInfo();

	boolean hasStrategyModel();

}
