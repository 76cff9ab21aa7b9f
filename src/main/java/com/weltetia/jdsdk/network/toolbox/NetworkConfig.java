/*
 * Holds one public static flag, false until code sets it.
 */
package com.weltetia.jdsdk.network.toolbox;

/**
 * 网络层的设置：用户是否已在首次启动的联网提示中同意协议。
 */
public class NetworkConfig {

    public static boolean protocolAccepted = false;
}
