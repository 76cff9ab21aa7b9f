/*
 * Statistic reporter: business type 1, the "statistic" table, one URL for both strategy and
 * report, and defaults built from CommonUtil's statistic constants. Its loop calls
 * reportDemonMain(true), so packing or send failures can raise an exception report through the
 * callback. Its onGetRuleRetSuc does nothing, so a refreshed rule leaves stored statistic rows in
 * place.
 */
package com.weltetia.jdma.servicereport;

import android.content.Context;
import android.os.Handler;

import com.weltetia.jdma.common.utils.CommonUtil;
import com.weltetia.jdma.db.DBCore;
import com.weltetia.jdma.minterface.MaInitCommonInfo;
import com.weltetia.jdma.model.StStrategyModel;

public class StatisticReportDemon extends ReportDemon {
	public static String TAG = StatisticReportDemon.class.getName(); 
	public StatisticReportDemon(DBCore dbManager, Context context, Handler h,MaInitCommonInfo _commonInfo) {
		super(dbManager, context, h,_commonInfo);
	}

	@Override
	public void run() {
		CommonUtil.commonUtilLog(TAG,"run,[stopThreadFlag" + stopThreadFlag + "]");
		while(!stopThreadFlag) {
			reportDemonMain(true);
		}
		
	}
	
	@Override
	public void initStrategyModel() {	
		if (mStrategyModel == null) {
			// Wi-Fi interval and size first, then the non-Wi-Fi pair repeated for the remaining
			// three slots.
			mStrategyModel = new StStrategyModel(
					CommonUtil.STATISTIC_DEFULT_WIFI_INTER,
					CommonUtil.STATISTIC_DEFULT_WIFI_REPORT_SIZE,
					CommonUtil.STATISTIC_DEFULT_UNWIFI_INTER,
					CommonUtil.STATISTIC_DEFULT_UNWIFIREPORT_SIZE,
					CommonUtil.STATISTIC_DEFULT_UNWIFI_INTER,
					CommonUtil.STATISTIC_DEFULT_UNWIFIREPORT_SIZE,
					CommonUtil.STATISTIC_DEFULT_UNWIFI_INTER,
					CommonUtil.STATISTIC_DEFULT_UNWIFIREPORT_SIZE
			);
		} else {
			// Resets the existing model by parsing an empty strategy instead of building a new
			// one.
			mStrategyModel.parse("");
		}
	}
	@Override
	public void initDemon() {
		mGetStrategyUrl = "http://stat.tracker.example/stat/access";
		mReportDataUrl = "http://stat.tracker.example/stat/access";
		mTableName = "statistic";
		mBusinessType = 1;
	}

	@Override
	public void onGetRuleRetSuc() {
	}
}
