/*
 * Receives the outcomes of a reporter's passes, each tagged with its business type, plus exception
 * details to pass on.
 */
package com.weltetia.jdma.servicereport;

import java.util.HashMap;

public interface ReportCallback {

	void onReportSuccess(int businessType, String reportStrategyRet);

	void onReportFail(int businessType);

	void onUpateStratege(int businessType, String reportStrategyRet);

	void aligningCount(int businessType);

	void reportedNum(int businessType, int reportCount);

	void reprotException(HashMap<String,String> retMap);
}
