package com.weltetia.common.frame;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

/**
 * Gives frame code access to its hosting activity and its handler.
 */
public interface FrameHost {

    /**
     * 获取当前的activity
     *
     * @return null: 没有activity
     */
    Activity getThisActivity();

    /**
     * 启动activity
     */
    void startActivity(Intent intent);

    /**
     * 结束activity
     */
    void finish();

    /**
     * 获取当前的Activity对象
     *
     * @return 当前的Activity对象
     */
    IMyActivity getCurrentMyActivity();

    boolean isAlive();

    /**
     * 获取handler
     *
     * @return handler
     */
    Handler getHandler();

    public void validateCartIcon();
}
