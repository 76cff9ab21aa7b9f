/*
 * Tracks activities through weak references, along with the current BaseActivity and the main
 * frame host, and uses that record to finish pages and end the process. setCurrentMyActivity is
 * the only method that adds to the list, so exitAll, finishOthers and exit only act on activities
 * passed to it. The list is read and changed under the singleton's monitor. exit, exitDialog,
 * restartApp and killStage each lead into exitAll under their own conditions, and exitAll finishes
 * the pages, clears all state and then kills the process.
 */
package com.weltetia.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Process;

import com.weltetia.common.frame.FrameHost;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.JdSdk;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 记录当前页面与主框架，负责退出和重启应用
 */
public class BaseFrameUtil {

    /** 引导页是否需要显示启动图 */
    public static boolean needStartImage = true;

    /** 本版本是否已显示过引导页的偏好键前缀 */
    private static final String LINKPAGE_PRE_NAME = "linkpage_showed_";

    /**
     * Created lazily by getInstance; its monitor guards the activities list.
     */
    private static BaseFrameUtil instance;

    /**
     * Held weakly so a destroyed activity is not kept alive; get() may return null.
     */
    private WeakReference<BaseActivity> currentMyActivity;
    private FrameHost mainFrameActivity;
    /**
     * Entries are removed only by exitAll's clear, so cleared references stay in the list until
     * then; contains stops the same activity being added twice.
     */
    private final List<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    /**
     * 应用被系统回收后再次启动时要执行的初始化
     */
    public interface KillSatage {
        void run();
    }

    /**
     * Synchronized so that two threads cannot each create an instance.
     */
    public static synchronized BaseFrameUtil getInstance() {
        if (instance == null) {
            instance = new BaseFrameUtil();
        }
        return instance;
    }

    public BaseActivity getCurrentMyActivity() {
        return currentMyActivity == null ? null : currentMyActivity.get();
    }

    /**
     * Passing null clears only the current page; the tracked list is left unchanged.
     */
    public synchronized void setCurrentMyActivity(BaseActivity activity) {
        currentMyActivity = activity == null ? null : new WeakReference<BaseActivity>(activity);
        if (activity != null && !contains(activity)) {
            activities.add(new WeakReference<Activity>(activity));
        }
    }

    /**
     * Compares by identity; a cleared reference yields null, which never matches the non-null
     * activity passed in here.
     */
    private boolean contains(Activity activity) {
        for (WeakReference<Activity> ref : activities) {
            if (ref.get() == activity) {
                return true;
            }
        }
        return false;
    }

    public FrameHost getMainFrameActivity() {
        return mainFrameActivity;
    }

    public void setMainFrameActivity(FrameHost mainFrameActivity) {
        this.mainFrameActivity = mainFrameActivity;
    }

    /**
     * 偏好设置中记录引导页已显示的键，按版本区分
     */
    public static String getPreName() {
        // The key depends on the version code: for example, code 120 gives "linkpage_showed_120",
        // so a flag saved under one version code is not found after the code changes.
        return LINKPAGE_PRE_NAME + CommonUtil.getSoftwareVersionCode(JdSdk.getInstance().getApplication());
    }

    /**
     * 关闭所有页面并结束进程
     */
    public static void exitAll() {
        BaseFrameUtil util = getInstance();
        // Iterating and clearing under the lock keeps setCurrentMyActivity from changing the list
        // during the loop.
        synchronized (util) {
            for (WeakReference<Activity> ref : util.activities) {
                Activity activity = ref.get();
                if (activity != null && !activity.isFinishing()) {
                    activity.finish();
                }
            }
            util.activities.clear();
            util.currentMyActivity = null;
            util.mainFrameActivity = null;
        }
        // The process is killed right after finish is requested, without waiting for the
        // activities to be destroyed.
        Process.killProcess(Process.myPid());
    }

    /**
     * 关闭当前页面和主框架之外的所有页面
     */
    public void finishOthers() {
        BaseActivity current = getCurrentMyActivity();
        // With no host, only the current page is spared.
        Activity mainFrame = mainFrameActivity == null ? null : mainFrameActivity.getThisActivity();
        synchronized (this) {
            for (WeakReference<Activity> ref : activities) {
                Activity activity = ref.get();
                if (activity != null && activity != current && activity != mainFrame && !activity.isFinishing()) {
                    activity.finish();
                }
            }
        }
    }

    /**
     * 关闭该页面；没有其它页面时结束进程
     */
    public static void exit(Activity activity) {
        if (activity != null) {
            activity.finish();
        }
        BaseFrameUtil util = getInstance();
        synchronized (util) {
            for (WeakReference<Activity> ref : util.activities) {
                Activity other = ref.get();
                // Any other live page that is not finishing keeps the process running. For
                // example, with [main, detail], exit(detail) returns because main is still alive.
                if (other != null && other != activity && !other.isFinishing()) {
                    return;
                }
            }
        }
        // Reached only when no other live page remains.
        exitAll();
    }

    /**
     * 在当前页面上询问是否退出
     */
    public static void exitDialog() {
        BaseActivity activity = getInstance().getCurrentMyActivity();
        // With no page to host the dialog, the app exits at once.
        if (activity == null) {
            exitAll();
            return;
        }
        com.weltetia.common.ui.DialogController controller = new com.weltetia.common.ui.DialogController() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                // Only the positive button exits; any other button just dismisses the dialog.
                if (which == android.content.DialogInterface.BUTTON_POSITIVE) {
                    exitAll();
                } else {
                    dialog.dismiss();
                }
            }
        };
        controller.setMessage(activity.getString(R.string.app_name));
        controller.setPositiveButton(activity.getString(R.string.ok));
        controller.setNegativeButton(activity.getString(R.string.cancel));
        controller.init(activity);
        controller.show();
    }

    /**
     * 重新启动应用：打开启动页并结束当前进程
     */
    public void restartApp(Activity activity) {
        if (activity == null) {
            return;
        }
        // This is null when the package has no launch activity; in that case the app only exits.
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // CLEAR_TASK takes effect only together with NEW_TASK, and it clears the existing task
            // before the launch page starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        exitAll();
    }

    /**
     * 没有主界面时结束进程（如从桌面小部件启动后）
     */
    public static void killStage() {
        // Null if no host was ever set, or if exitAll has cleared it.
        if (getInstance().getMainFrameActivity() == null) {
            exitAll();
        }
    }

    /**
     * 不经界面直接结束进程
     */
    public static void killStageNoUI() {
        // Unlike exitAll, this finishes no pages and clears no tracked state.
        Process.killProcess(Process.myPid());
    }
}
