package com.weltetia.common.network.traffic;

/**
 * Traffic data for one URL: its request time, request count and stream size.
 */
public class FlowRecord {
    public String requestTime;
    public int requestCount;
    public int streamSize;
    public String url;

    public FlowRecord() {
    }

    public FlowRecord(String url, String requestTime, int streamSize, int requestCount) {
        this.url = url;
        this.requestTime = requestTime;
        this.streamSize = streamSize;
        this.requestCount = requestCount;
    }
}
