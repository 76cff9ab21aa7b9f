/*
 * A Runnable that reports flow data through the FlowReporter singleton when run.
 */
package com.weltetia.common;

import com.weltetia.common.network.traffic.FlowReporter;

/**
 * 启动一段时间后再做的初始化：上报流量数据
 */
final class DelayedInitTask implements Runnable {

    @Override
    public void run() {
        FlowReporter.getInstance().reportFloatData();
    }
}
