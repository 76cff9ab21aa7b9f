package com.jd.framework.network;

/**
 * 网络请求可选封装类
 * 
 */
public class RequestOptions {
}
