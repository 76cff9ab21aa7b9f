/*
 * Runnable that reveals the captcha row and divider, then decodes the captcha held in the
 * fragment's picDataInfo into a bitmap kept on the fragment and shows it.
 */
package com.weltetia.app.mall.login;

import android.graphics.BitmapFactory;
import android.view.View;

import com.weltetia.corelib.utils.Log;

/**
 * 显示验证码及相关控件
 */
class ShowVerificationTask implements Runnable {

    final LoginFragment activity;

    ShowVerificationTask(LoginFragment activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.verificationDividerLine2.setVisibility(View.VISIBLE);
        activity.verificationLayout.setVisibility(View.VISIBLE);
        activity.updateLoginButtonStatus();
        // picDataInfo must already be set before this runs. The bitmap field is overwritten even
        // when decoding returns null, and the image view is updated only when both the view and
        // the bitmap exist.
        byte[] m_picData = activity.picDataInfo.getsPicData();
        activity.bitmap = BitmapFactory.decodeByteArray(m_picData, 0, m_picData.length);
        if (activity.verifyImage != null && activity.bitmap != null) {
            if (Log.D) {
                Log.d("LoginActivity", "getVerificationImg() onEnd -->> verificationIcon : " + activity.verifyImage);
            }

            activity.verifyImage.setImageBitmap(activity.bitmap);
        }
    }
}
