/*
 * A plain static field that stays null until some code assigns it.
 */
package com.weltetia.common.utils;

import android.app.Application;

/**
 * 原生库使用的应用上下文，在应用初始化时设置
 */
public class BitmapkitUtils {

    public static Application application;
}
