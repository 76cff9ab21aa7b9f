/*
 * Each failed request that needs a prompt gets its own handler: alert checks the page, builds the
 * retry dialog and posts it to the page, where InitDialogTask initialises it and hands it to
 * DialogShowTask. The dialog's buttons run through AlertDialogBase, which shares the handler's
 * stop controller, so dismissing or confirming marks the handler stopped and confirming also
 * resends the same HttpSetting.
 */
package com.weltetia.common.network;

import android.app.Activity;
import android.content.DialogInterface;

import com.weltetia.common.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.ui.DialogController;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroupSetting;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 请求失败且需要提示用户时，在所属页面上弹出错误对话框（重试 / 取消）。
 * 对话框类型由 HttpSetting.getAlertErrorDialogType() 决定：2 取消时关闭页面，3 确定时打开系统网络设置
 */
public class HttpErrorHandler {

    final HttpGroupSetting httpGroupSetting;
    final HttpSetting httpSetting;
    final HttpError httpError;
    /** 页面已结束或对话框已处理后视为停止，不再弹框 */
    final HttpGroup.StopController httpRequest;

    HttpErrorHandler(HttpGroupSetting httpGroupSetting, HttpSetting httpSetting, HttpError httpError) {
        this.httpGroupSetting = httpGroupSetting;
        this.httpSetting = httpSetting;
        this.httpError = httpError;
        // isStop is true after stop(), or once the page is gone or finishing, so no dialog is
        // offered for a closed page.
        this.httpRequest = new HttpGroup.StopController() {
            private boolean stopped;

            @Override
            public void stop() {
                stopped = true;
            }

            @Override
            public boolean isStop() {
                Activity activity = HttpErrorHandler.this.httpGroupSetting.getMyActivity();
                return stopped || activity == null || activity.isFinishing();
            }
        };
    }

    /**
     * 把请求失败交给错误对话框
     */
    public static class AlertControllerFactory implements HttpGroupSetting.HttpErrorAlertControllerFactory {
        @Override
        public void alert(HttpGroupSetting httpGroupSetting, HttpSetting httpSetting, HttpError httpError) {
            // A fresh handler per failure, so each dialog has its own stop flag.
            new HttpErrorHandler(httpGroupSetting, httpSetting, httpError).alert();
        }
    }

    /**
     * 重试与放弃的回调
     */
    public interface RetryListener {
        void sendError();

        void reTry();
    }

    void alert() {
        Activity activity = httpGroupSetting.getMyActivity();
        // A page that is not an IMyActivity and a stopped controller both end the alert with no
        // dialog.
        if (!(activity instanceof IMyActivity) || httpRequest.isStop()) {
            return;
        }
        AlertDialogBase dialog = new HttpErrorDialogClickListener(this);
        // The message is the app name followed by the error code string.
        dialog.setMessage(activity.getString(R.string.app_name) + ": " + httpError.getErrorCodeStr());
        dialog.setPositiveButton(activity.getString(R.string.ok));
        dialog.setNegativeButton(activity.getString(R.string.cancel));
        dialog.setCanceledOnTouchOutside(false);
        ((IMyActivity) activity).post(new InitDialogTask(this, dialog, activity));
    }

    /**
     * 在主线程建立对话框后再显示
     */
    static final class InitDialogTask implements Runnable {
        final HttpErrorHandler handler;
        final AlertDialogBase dialog;
        final Activity activity;

        InitDialogTask(HttpErrorHandler handler, AlertDialogBase dialog, Activity activity) {
            this.handler = handler;
            this.dialog = dialog;
            this.activity = activity;
        }

        @Override
        public void run() {
            // init must run before the dialog is shown, so both happen in this one runnable.
            dialog.init(activity);
            new DialogShowTask(handler, dialog).run();
        }
    }

    /**
     * 错误对话框：取消关闭对话框，确定重新发送请求
     */
    public abstract class AlertDialogBase extends DialogController {

        /**
         * stop() comes first, so isStop stays true for this handler after the dialog closes.
         */
        public void dismissDialog() {
            httpRequest.stop();
            dismiss();
        }

        /**
         * 重新发送失败的请求
         */
        public void onConfirm() {
            dismissDialog();
            // The fully qualified name picks the network toolbox HttpGroup, not the imported utils
            // one; the same settings are queued again in a new group.
            new com.weltetia.jdsdk.network.toolbox.HttpGroup(httpGroupSetting).add(httpSetting);
        }

        @Override
        public abstract void onClick(DialogInterface dialog, int which);
    }
}
