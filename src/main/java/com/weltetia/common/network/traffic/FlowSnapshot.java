/*
 * Plain holder for one report: three byte totals and the network and image request lists.
 */
package com.weltetia.common.network.traffic;

import java.util.List;

public class FlowSnapshot {
    public long mobileFlow = 0;
    public long networkFlow = 0;
    public long imageFlow = 0;
    public List<FlowRecord> networkRequests;
    public List<FlowRecord> imageRequests;
}
