/*
 * Routes Aura trace and close events. Category traces go to AuraTraceLogger. The bundle trace and
 * the close event are reported through JDMtaUtils.sendCommonData, tagged with the software version
 * code.
 */
package com.weltetia.app.mall.aura;

import com.weltetia.common.BaseApplication;
import android.app.Application;
import com.weltetia.aura.wrapper.listener.AuraEventListener;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 内核工程和运行时的事件轨迹监听
 */
final class AuraTraceListener implements AuraEventListener {
    @Override
    public final void onTrace(String category, int event, String message, String error, Throwable t) {
        AuraTraceLogger.trace(category, event, message, error, t);
    }

    @Override
    public final void onTrace(String message, String bundle, int code, String errorCode, String errorMsg) {
        Application app = BaseApplication.getInstance();
        // Without an application instance there is no context to send with, so the event is
        // silently dropped.
        if (app == null) {
            return;
        }
        // Bundle, code and error code are joined with underscores into one field, e.g. "pay", 3,
        // "E1" gives "pay_3_E1".
        JDMtaUtils.sendCommonData(app, message, bundle + "_" + code + "_" + errorCode, errorMsg, null,
                StatisticsReportUtil.getSoftwareVersionCode() + "", "", "");
    }

    @Override
    public final void onCloseAura(String event, int inCode, String outCode, String errorMsg) {
        Application app = BaseApplication.getInstance();
        if (app == null) {
            return;
        }
        JDMtaUtils.sendCommonData(app, "AuraMaiDianClose", event +"_"+ inCode +"_"+ outCode,
                "AuraEventListener.onCloseAura", null,
                StatisticsReportUtil.getSoftwareVersionCode()+"", "", "");
    }
}
