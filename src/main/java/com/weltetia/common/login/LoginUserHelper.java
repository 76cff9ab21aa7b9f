/*
 * Provides one lazily created helper that gates actions behind login. executeLoginRunnable runs
 * the action at once when logged in, directly on the UI thread or by posting it to the activity,
 * and otherwise posts a LoginFlowTask carrying the action. startLoginActivity posts an optional
 * toast task and then a task that starts the login screen by class name. The shorter overloads
 * fill in no message, finishing the current screen, and request code 0.
 */
package com.weltetia.common.login;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.common.BaseApplication;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;

/**
 * 用户登录助手类-提供用户登录流程
 */
public class LoginUserHelper {
    private static final String TAG = "LoginUserHelper";

    private static LoginUserHelper loginUserHelper;

    private LoginUserHelper() {
    }

    /**
     * 获取登录助手实例
     *
     * @return 登录助手实例
     */
    public synchronized static LoginUserHelper getInstance() {
        // Synchronized so concurrent first calls create only one instance.
        if (loginUserHelper == null) {
            loginUserHelper = new LoginUserHelper();
        }
        return loginUserHelper;
    }

    /**
     * 跳转登录界面
     *
     * @param activity         发起登录请求的IMyActivity实例
     * @param message          登录提示信息
     * @param isfinishActivity 是否结束当前界面
     * @param requestCode      请求码
     */
    public final void startLoginActivity(
            IMyActivity activity,
            String message,
            boolean isfinishActivity,
            int requestCode) {
        if (activity == null) {
            return;
        }
        // A null or empty message skips the toast; the login screen is started either way.
        if (!TextUtils.isEmpty(message)) {
            activity.post(new LoginToastTask(this, activity, message));
        }
        if (Log.D)
            Log.d(TAG, "startLoginActivity -->> " + "context : " + activity);
        Intent intent = new Intent();
        // The target is named by a string, so it is resolved only when the intent is launched.
        intent.setClassName(activity.getThisActivity(), "com.weltetia.app.mall.login.LoginActivity");
        // Starting is posted as a task, carrying the request code and whether to finish the
        // current screen.
        activity.post(new LoginStartTask(this, requestCode, activity, intent, isfinishActivity));
    }

    /**
     * 跳转登录界面
     *
     * @param activity 发起登录请求的界面
     * @param runnable 登录成功后执行操作
     * @param message  登录提示信息
     */
    public void executeLoginRunnable(
            IMyActivity activity,
            Runnable runnable,
            String message) {
        executeLoginRunnable(activity, runnable, message, true, 0);
    }


    /**
     * 跳转登录界面
     *
     * @param activity 发起登录请求的界面
     * @param runnable 登录成功后执行操作
     */
    public void executeLoginRunnable(IMyActivity activity, Runnable runnable) {
        executeLoginRunnable(activity, runnable, null, true, 0);
    }

    /**
     * 跳转登录界面
     *
     * @param activity    发起登录请求的界面
     * @param runnable    登录成功后执行操作
     * @param requestCode 请求码
     */
    public void executeLoginRunnable(IMyActivity activity, Runnable runnable, int requestCode) {
        executeLoginRunnable(activity, runnable, null, true, requestCode);
    }

    /**
     * 跳转登录界面
     *
     * @param activity         发起登录请求的界面
     * @param runnable         登录成功后执行操作
     * @param message          登录提示信息
     * @param isfinishActivity 是否结束当前界面
     */
    public void executeLoginRunnable(
            IMyActivity activity,
            Runnable runnable,
            String message,
            boolean isfinishActivity) {
        executeLoginRunnable(activity, runnable, message, isfinishActivity, 0);
    }

    /**
     * 跳转登录界面
     *
     * @param activity         发起登录请求的界面
     * @param runnable         登录成功后执行操作
     * @param message          登录提示信息
     * @param isfinishActivity 是否结束当前界面
     * @param requestCode      请求码
     */
    public void executeLoginRunnable(
            IMyActivity activity,
            Runnable runnable,
            String message,
            boolean isfinishActivity,
            int requestCode) {
        if (activity == null) {
            return;
        }
        // Not logged in: the runnable goes to LoginFlowTask with the message and screen options
        // instead of being run.
        if (!LoginUserBase.hasLogin()) {
            activity.post(new LoginFlowTask(
                    this,
                    activity,
                    message,
                    isfinishActivity,
                    requestCode,
                    runnable));

        } else {
            Thread uiThread = BaseApplication.getUiThread();
            // Example: logged in and called on the UI thread runs the runnable now; from a worker
            // thread it is posted to the activity.
            if (Thread.currentThread() == uiThread) {
                if (runnable != null) {
                    runnable.run();
                }
            } else {
                activity.post(runnable);
            }
        }
    }

}
