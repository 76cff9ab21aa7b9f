/*
 * One eager instance; attach records state 1 in ConnectState, using the service as the context.
 */
package com.weltetia.cloud.jdpush.utils;

import android.app.Service;

/**
 * 绑定推送服务：服务启动后连接状态为 1。
 */
public class ServiceBinder {

    private static final ServiceBinder instance = new ServiceBinder();

    public static ServiceBinder getInstance() {
        return instance;
    }

    public void attach(Service service) {
        ConnectState.setState(service, 1);
    }
}
