/*
 * Exception reporter: it sets its strategy and report endpoints, the "exception" table and
 * business type 0, and builds its default strategy from CommonUtil's exception constants. Its loop
 * calls reportDemonMain(false), so packing or send failures never trigger reqExreport for this
 * reporter.
 */
package com.weltetia.jdma.servicereport;

import android.content.Context;
import android.os.Handler;

import com.weltetia.jdma.common.utils.CommonUtil;
import com.weltetia.jdma.db.DBCore;
import com.weltetia.jdma.minterface.MaInitCommonInfo;
import com.weltetia.jdma.model.ExStrategyModel;

public class ExceptionReportDemon extends ReportDemon {
	public static String TAG = ExceptionReportDemon.class.getName(); 

	public ExceptionReportDemon(DBCore dbManager, Context context, Handler h,MaInitCommonInfo _commonInfo) {
		super(dbManager, context, h,_commonInfo);
	}

	@Override
	public void run() {
		CommonUtil.commonUtilLog(TAG,"run,[stopThreadFlag" + stopThreadFlag + "]");
		while(!stopThreadFlag) {
			reportDemonMain(false);
		}

	}
	
	@Override
	public void initStrategyModel() {	
		if(mStrategyModel == null) {
			// The first call comes from the superclass constructor with no model, so defaults are
			// built: the Wi-Fi interval and size, then the non-Wi-Fi pair repeated for the
			// remaining three slots.
			mStrategyModel = new ExStrategyModel(CommonUtil.EXCEPTION_DEFULT_WIFI_INTER,

									CommonUtil.EXCEPTION_DEFULT_WIFI_REPORT_SIZE,

									CommonUtil.EXCEPTION_DEFULT_UNWIFI_INTER,

									CommonUtil.EXCEPTION_DEFULT_UNWIFIREPORT_SIZE,

									CommonUtil.EXCEPTION_DEFULT_UNWIFI_INTER,

									CommonUtil.EXCEPTION_DEFULT_UNWIFIREPORT_SIZE,

									CommonUtil.EXCEPTION_DEFULT_UNWIFI_INTER,

									CommonUtil.EXCEPTION_DEFULT_UNWIFIREPORT_SIZE);
		} else {
			// Later calls keep the existing model and reset it by parsing an empty strategy.
			mStrategyModel.parse("");
		}
	}
	@Override
	public void initDemon() {
		mGetStrategyUrl = "http://exception.tracker.example/exception_monitor/getRule";
		mReportDataUrl = "http://exception.tracker.example/exception_monitor/report";
		mTableName = "exception";
		mBusinessType = 0;
	}

	/**
	 * Runs after a fetched rule parses with isNeedUpdate false; every stored exception record is
	 * then deleted.
	 */
	@Override
	public void onGetRuleRetSuc() {
		mDBManager.deleteAllData("exception");

	}

}
