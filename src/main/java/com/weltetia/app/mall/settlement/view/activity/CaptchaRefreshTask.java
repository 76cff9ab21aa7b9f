/*
 * Builds a CaptchaSubmitTask from the submit result's captchaUrl and message.
 */
package com.weltetia.app.mall.settlement.view.activity;

/**
 * 验证码输错：按提交结果里的验证码地址重新取一张
 */
final class CaptchaRefreshTask implements Runnable {
    final NewFillOrderActivity activity;

    CaptchaRefreshTask(NewFillOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The new object is neither stored nor run here, so any effect comes from its constructor.
        new CaptchaSubmitTask(activity, activity.getSubmitOrderInfo().captchaUrl, activity.getSubmitOrderInfo().message);
    }
}
