/*
 * Carries the fields of one analytics event and, when called, passes them to
 * JDMtaUtils.sendCommonData with the SDK's application object. When withNetworkState is set, it
 * puts a digit in front of the label.
 */
package com.weltetia.app.mall.hotfix;

import com.weltetia.common.utils.SensorHelper;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.concurrent.Callable;

/**
 * A Callable, so that HotfixManager.reportEvent can hand it to TaskRunner's pool; call always
 * returns null.
 */
final class EventReportTask implements Callable<Object> {

    final boolean withNetworkState;
    final String eventId;
    final String eventLabel;
    final String eventValue;
    final Object eventData;
    final String eventParam;
    final String eventParam2;
    final String eventParam3;

    EventReportTask(boolean withNetworkState, String eventId, String eventLabel, String eventValue, Object eventData,
            String eventParam, String eventParam2, String eventParam3) {

        this.withNetworkState = withNetworkState;
        this.eventId = eventId;
        this.eventLabel = eventLabel;
        this.eventValue = eventValue;
        this.eventData = eventData;
        this.eventParam = eventParam;
        this.eventParam2 = eventParam2;
        this.eventParam3 = eventParam3;
    }

    @Override
    public Object call() throws Exception {
        if (withNetworkState) {
            // Starts at 1, so if the hasSensor check throws, the prefix is still 1.
            int netType = 1;
            try {
                // The digit is 1 when SensorHelper.hasSensor returns true and 0 otherwise.
                netType = SensorHelper.hasSensor(JdSdk.getInstance().getApplication()) ? 1 : 0;
            } catch (Exception e) {
            }
            // The digit is joined to the label, so a label of "home" is sent as "1home" or
            // "0home".
            JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication(), eventId, netType + eventLabel, eventValue, eventData, eventParam, eventParam2, eventParam3);
        } else {
            JDMtaUtils.sendCommonData(JdSdk.getInstance().getApplication(), eventId, eventLabel, eventValue, eventData, eventParam, eventParam2, eventParam3);
        }

        return null;
    }
}
