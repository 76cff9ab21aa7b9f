package com.weltetia.common.network.traffic;

/**
 * Traffic data for one URL: its host, request count and stream size.
 */
public class FlowRecord {
    public String host;
    public int requestCount;
    public int streamSize;
    public String url;

    public FlowRecord() {
    }

    public FlowRecord(String url, String host, int streamSize, int requestCount) {
        this.url = url;
        this.host = host;
        this.streamSize = streamSize;
        this.requestCount = requestCount;
    }
}
