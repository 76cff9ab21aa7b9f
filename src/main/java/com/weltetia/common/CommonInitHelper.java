/*
 * Initializes Fresco once with the application context; a null context or any later call does
 * nothing.
 */
package com.weltetia.common;

import android.content.Context;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * common 模块的初始化：图片框架（Fresco）须在填充任何 SimpleDraweeView 之前初始化，重复调用只生效一次
 */
public class CommonInitHelper {

    private static boolean inited;

    public static synchronized void init(Context context) {
        if (inited || context == null) {
            return;
        }
        // Uses the application context so that an Activity passed in is not retained.
        Fresco.initialize(context.getApplicationContext());
        inited = true;
    }
}
