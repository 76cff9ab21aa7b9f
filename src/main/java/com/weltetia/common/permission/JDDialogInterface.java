/*
 * Adapts the coarse permission result callbacks into finer hooks that do nothing by default, so a
 * subclass overrides only the ones it needs.
 */
package com.weltetia.common.permission;

/**
 * 申请权限的对话回调：PermissionCallBackAdapter 把 PermissionHelper 的结果转成逐项的回调，只需覆盖关心的
 */
public interface JDDialogInterface {

    abstract class PermissionCallBackAdapter implements PermissionHelper.PermissionResultCallBack {

        public void onAskContinue(String permission) {
        }

        public void onRequestSuccess(String permission) {
        }

        public void onRequestFail(String permission) {
        }

        public void onRequestFinish() {
        }

        public void onRequestFinishByUserCancel() {
        }

        public void onRequestFinishByRefuse() {
        }

        @Override
        public void onGranted() {
            // The coarse callback carries no permission name, so null is passed; the success hook
            // runs before the finish hook.
            onRequestSuccess(null);
            onRequestFinish();
        }

        @Override
        public void onDenied() {
            onRequestFail(null);
            // A denial runs the fail hook and then the refuse-specific finish, not
            // onRequestFinish.
            onRequestFinishByRefuse();
        }

        @Override
        public void onCanceled() {
            // Cancellation reaches only the user-cancel hook; onIgnored and onOpenSetting keep the
            // interface's log-only defaults.
            onRequestFinishByUserCancel();
        }
    }
}
