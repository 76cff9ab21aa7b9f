package com.jd.framework.core;

import com.jd.framework.request.NetworkRequest;

/**
 * 缓存管理接口
 */
public interface CacheManager
{
    //获取缓存目录
    String getCacheDirectory();
    //添加监听
    void addListener(ChangeListener listener);
    //请求队列
    com.android.volley.Cache getRequestQueue();
    //缓存是否过期
    boolean isCacheExpired(String url);
    //标识过期
    void markExpired(String Url);
    //删除缓存
    void removeCache(String Url);
    //准备请求
    <T> NetworkRequest<T> prepare(NetworkRequest<T> request);
}
