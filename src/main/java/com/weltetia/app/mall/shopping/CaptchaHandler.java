/*
 * Building an instance already starts the captcha step. It makes a one-off key and, when there is
 * a current activity and a non-empty captcha URL, posts itself to that activity. run then builds
 * and shows the dialog, and the confirm click reads the typed code. If either condition fails, no
 * dialog appears and submitWithCaptcha is never reached.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.StatisticsReportUtil;

import java.util.Random;

/**
 * 提交订单需要验证码时：在当前页面弹出验证码图片和输入框。图片按本次生成的 key 从 captchaUrl 取，
 * 用户填好点确定后，把验证码和 key 交给 submitWithCaptcha 再提交
 */
public abstract class CaptchaHandler implements View.OnClickListener, Runnable {

    /**
     * These are 26 lowercase letters and 10 digits, giving 36 choices for each suffix character.
     */
    private static final String CHARS = "abcdefghijklmnopqrstuvwxyz0123456789";

    final String captchaKey;
    final String captchaUrl;
    final String message;
    BaseActivity activity;
    JDDialog dialog;

    public CaptchaHandler(String captchaUrl, String message) {
        this.captchaUrl = captchaUrl;
        this.message = message;
        // 每次取图都用新的 key：设备号后接 6 个随机字符
        StringBuilder key = new StringBuilder(StatisticsReportUtil.readDeviceUUID());
        // Each of the 6 picks is an index from 0 to 35 into CHARS.
        Random random = new Random();
        for (int i = 0; i < 6; i++) {
            key.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        captchaKey = key.toString();
        // The activity is taken once here, so the dialog later opens on this activity even if
        // another one becomes current before run.
        activity = BaseFrameUtil.getInstance().getCurrentMyActivity();
        // 弹窗在界面线程上建立
        if (activity != null && !TextUtils.isEmpty(captchaUrl)) {
            activity.post(this);
        }
    }

    @Override
    public void run() {
        // A captcha URL without a query gains "?key=…", while one already holding "?a=1" gains
        // "&key=…".
        String imageUrl = captchaUrl + (captchaUrl.contains("?") ? "&" : "?") + "key=" + captchaKey;
        dialog = JDDialogFactory.getInstance().createJdDialogWithStyle3(activity,
                TextUtils.isEmpty(message) ? "请输入验证码" : message, "", imageUrl, "取消", "确定");
        // Only the confirm button gets this listener; this code sets no handler for the cancel
        // button.
        dialog.setOnRightButtonClickListener(this);
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // dialog is set only in run, so this click path relies on run having created it. A null
        // text counts as empty.
        String code = dialog.editText.getText() == null ? "" : dialog.editText.getText().toString().trim();
        // 没填验证码时提示并留在弹窗里
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(dialog.getContext(), "验证码不能为空", Toast.LENGTH_LONG).show();
            return;
        }
        dialog.dismiss();
        submitWithCaptcha(code, captchaKey);
    }

    protected abstract void submitWithCaptcha(String code, String key);
}
