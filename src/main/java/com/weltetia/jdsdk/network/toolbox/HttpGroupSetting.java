/*
 * Holds the options shared by every request added to one HttpGroup. HttpGroup.add passes each new
 * setting through handleSetting before the request is created. HttpRequest.fail calls alertError
 * after a failure whose setting asks to notify the user.
 */
package com.weltetia.jdsdk.network.toolbox;

import android.app.Activity;
import android.view.ViewGroup;

import com.weltetia.jdsdk.network.utils.HttpSettingHandler;

/**
 * 请求组的设置：所属页面、进度条的根布局、类型与优先级，以及对每个加入的 HttpSetting 的处理器和
 * 失败时提示用户的工厂。
 */
public class HttpGroupSetting {

    /**
     * Told of each failed request whose setting asks to notify the user.
     */
    public interface HttpErrorAlertControllerFactory {
        void alert(HttpGroupSetting httpGroupSetting, HttpSetting httpSetting, HttpError httpError);
    }

    private final HttpSettingHandler handler;
    private HttpErrorAlertControllerFactory alertControllerFactory;
    private Activity myActivity;
    private ViewGroup progressBarRootLayout;
    private int type = HttpSetting.TYPE_JSON;
    /**
     * 0 means the group has no priority, so settings without one of their own keep 0.
     */
    private int priority;

    public HttpGroupSetting() {
        this(null);
    }

    public HttpGroupSetting(HttpSettingHandler handler) {
        this.handler = handler;
    }

    public void setHttpErrorAlertControllerFactory(HttpErrorAlertControllerFactory factory) {
        this.alertControllerFactory = factory;
    }

    public void setMyActivity(Activity myActivity) {
        this.myActivity = myActivity;
    }

    public Activity getMyActivity() {
        return myActivity;
    }

    public void setProgressBarRootLayout(ViewGroup progressBarRootLayout) {
        this.progressBarRootLayout = progressBarRootLayout;
    }

    public ViewGroup getProgressBarRootLayout() {
        return progressBarRootLayout;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * A setting with no priority of its own takes the group's, then the handler sees it.
     */
    void handleSetting(HttpSetting httpSetting) {
        // For example, with a group priority of 5, a setting at 0 becomes 5 while one at 3 stays
        // 3; a nonzero priority is never overwritten.
        if (httpSetting.getPriority() == 0) {
            httpSetting.setPriority(priority);
        }
        if (handler != null) {
            // Runs on the thread that called HttpGroup.add, before the request is queued, so any
            // change it makes to the setting is seen by the worker.
            handler.handleSetting(this, httpSetting);
        }
    }

    void alertError(HttpSetting httpSetting, HttpError httpError) {
        // Without a factory, the failure reaches only the setting's own error listener.
        if (alertControllerFactory != null) {
            alertControllerFactory.alert(this, httpSetting, httpError);
        }
    }
}
