/*
 * Lets code outside a page reach the page's activity, request group, main-thread posting and
 * lifecycle hooks without depending on the concrete activity class. Each add method for resume,
 * pause and destroy listeners has a matching remove method, and resources, strings and fragments
 * are reached through the same interface.
 */
package com.weltetia.common.frame;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Handler;
import android.support.v4.app.FragmentManager;

import com.weltetia.common.utils.HttpGroup;

/**
 * 页面对外提供的能力：所在的 Activity、网络请求组、主线程投递、生命周期监听和页面跳转
 */
public interface IMyActivity {

    /**
     * 获取当前的activity
     */
    Activity getThisActivity();

    /**
     * 页面的网络请求组，页面销毁时随之停止
     */
    HttpGroup getHttpGroupaAsynPool();

    Handler getHandler();

    void post(Runnable action);

    /**
     * Same as post, but delayed by delayMillis, given as an int.
     */
    void post(Runnable action, int delayMillis);

    void addResumeListener(ResumeListener listener);

    void removeResumeListener(ResumeListener listener);

    void addPauseListener(PauseListener listener);

    void removePauseListener(PauseListener listener);

    void addDestroyListener(IDestroyListener listener);

    void removeDestroyListener(IDestroyListener listener);

    void startActivityInFrame(Intent intent);

    void startActivityInFrameWithNoNavigation(Intent intent);

    void startActivityNoException(Intent intent);

    void startActivityForResultNoException(Intent intent, int requestCode);

    void putBooleanToPreference(String key, boolean value);

    Resources getResources();

    String getString(int resId);

    String getString(int resId, Object... formatArgs);

    /**
     * Returns the support-library fragment manager, so callers work with android.support.v4
     * fragments.
     */
    FragmentManager getSupportFragmentManager();

    void finish();

    boolean isFinishing();
}
