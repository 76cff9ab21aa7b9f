/*
 * A static field shared by every caller, which stays null until it is set and is not cleared here.
 */
package com.weltetia.jdpush.util;

import android.app.Service;

/**
 * 当前运行的推送连接服务，JDPushConnectService_Cloud 创建时写入。
 */
public class ServiceContext {
    public static Service service;
}
