/*
 * Callback that reports an event id together with a srv JSON string and a node id.
 */
package com.weltetia.common.babel.callback;

public interface ReportCallback {

    void report(String eventId, String srvJson, int nodeId);

}
