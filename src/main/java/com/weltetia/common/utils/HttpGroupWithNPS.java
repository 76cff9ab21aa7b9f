/*
 * Pairs a page's request group with page-view reporting and foreground time tracking. resumeTime
 * marks the start of the current foreground span and is 0 when the page is not in front; stayTime
 * sums the finished spans. onResume sends one PV and starts a span, onPause closes it, and destory
 * closes any open span and stops further counting. With selfActivity, the constructor registers
 * this object as the activity's resume, pause and destroy listener, and destory removes those
 * listeners; otherwise the owner calls resume, pause and destory itself.
 */
package com.weltetia.common.utils;

import android.app.Activity;
import android.os.SystemClock;

import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.frame.PauseListener;
import com.weltetia.common.frame.ResumeListener;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 页面的请求组及页面统计（PV、停留时长）。
 * selfActivity 为 true 时跟随所在 Activity 的生命周期；否则（Fragment 等）由页面自己调用 onResume/onPause/destory。
 */
public class HttpGroupWithNPS implements ResumeListener, PauseListener, IDestroyListener {

    private static final String TAG = "HttpGroupWithNPS";

    private final IMyActivity myActivity;
    private final HttpGroup httpGroup;
    private final String windowName;
    private final String pageId;
    private final boolean selfActivity;

    /**
     * 本次展示开始的时间，0 表示页面不在前台
     */
    private long resumeTime;
    /**
     * 页面累计停留时长（毫秒）
     */
    private long stayTime;
    private boolean destroyed;

    public HttpGroupWithNPS(IMyActivity myActivity, HttpGroup httpGroup, String windowName, String pageId, boolean selfActivity) {
        this.myActivity = myActivity;
        this.httpGroup = httpGroup;
        this.windowName = windowName;
        this.pageId = pageId;
        this.selfActivity = selfActivity;
        // Registers only when selfActivity is true and the activity is not null; destory removes
        // exactly these three listeners under the same condition.
        if (selfActivity && myActivity != null) {
            myActivity.addResumeListener(this);
            myActivity.addPauseListener(this);
            myActivity.addDestroyListener(this);
        }
    }

    public HttpGroup getHttpGroup() {
        return httpGroup;
    }

    public String getWindowName() {
        return windowName;
    }

    public String getPageId() {
        return pageId;
    }

    /**
     * 页面已停留的时长（毫秒），含正在进行的这次展示
     */
    public long getStayTime() {
        if (resumeTime > 0) {
            // Includes the open span; for example, 5000 ms already stored plus a span that began
            // 2000 ms ago gives 7000.
            return stayTime + (SystemClock.elapsedRealtime() - resumeTime);
        }
        return stayTime;
    }

    /**
     * 页面回到前台：记一次 PV，开始计时
     */
    @Override
    public void onResume() {
        // A second resume without a pause in between is ignored, so no duplicate PV is sent and
        // the span's start is kept; after destroy nothing more is counted.
        if (destroyed || resumeTime > 0) {
            return;
        }
        resumeTime = SystemClock.elapsedRealtime();
        // The PV is sent only if the activity can be obtained, but the timer starts either way.
        Activity activity = myActivity == null ? null : myActivity.getThisActivity();
        if (activity != null) {
            JDMtaUtils.sendPagePv(activity, windowName, "", pageId, "");
        }
    }

    /**
     * 页面离开前台：累计这次的停留时长
     */
    @Override
    public void onPause() {
        // A pause with no open span, such as a second pause, changes nothing.
        if (resumeTime <= 0) {
            return;
        }
        long time = SystemClock.elapsedRealtime() - resumeTime;
        stayTime += time;
        // Setting the value to 0 marks the page as not in front, which getStayTime and onResume
        // check.
        resumeTime = 0;
        if (Log.D) {
            Log.d(TAG, windowName + " stay " + time + "ms, total " + stayTime + "ms");
        }
    }

    public void resume() {
        onResume();
    }

    public void pause() {
        onPause();
    }

    /**
     * 页面销毁：结束计时，不再跟随 Activity 的生命周期
     */
    public void destory() {
        if (destroyed) {
            return;
        }
        // Closes any open span first, so its time is added before counting stops.
        onPause();
        destroyed = true;
        if (selfActivity && myActivity != null) {
            myActivity.removeResumeListener(this);
            myActivity.removePauseListener(this);
            myActivity.removeDestroyListener(this);
        }
    }

    @Override
    public void onDestroy() {
        // Routes the activity's destroy to destory, which does nothing when called again, so an
        // earlier manual destory makes this call a no-op.
        destory();
    }

    /**
     * 结束本次统计（同 destory）
     */
    public void stop() {
        // Has the same effect as destory; repeated calls do nothing.
        destory();
    }
}
