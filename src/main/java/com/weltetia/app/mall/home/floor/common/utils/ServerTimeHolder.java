/*
 * One volatile static field, 0 until it is assigned, visible across threads.
 */
package com.weltetia.app.mall.home.floor.common.utils;

/**
 * 首页倒计时楼层对齐的服务器时间（毫秒）；倒计时楼层按它计算相对偏移量。
 */
public class ServerTimeHolder {
    public static volatile long serverTimeMillis = 0;
}
