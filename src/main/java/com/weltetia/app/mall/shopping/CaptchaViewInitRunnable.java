/*
 * Builds the captcha dialog's content when run: a RelativeLayout created on the host activity
 * becomes the dialog's view, the captcha layout is inflated with it, and the image and input views
 * are then looked up in that inflated view and stored on the dialog for its other code to use.
 */
package com.weltetia.app.mall.shopping;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;

final class CaptchaViewInitRunnable implements Runnable {
    final CaptchaDialog captchaDialog;

    CaptchaViewInitRunnable(CaptchaDialog captchaDialog) {
        this.captchaDialog = captchaDialog;
    }

    @Override
    public final void run() {
        RelativeLayout layout = new RelativeLayout(this.captchaDialog.host.getThisActivity());
        this.captchaDialog.setView(layout);
        this.captchaDialog.view = ImageUtil.inflate(R.layout.captcha, layout);
        this.captchaDialog.captchaImage = (ImageView) this.captchaDialog.view.findViewById(R.id.captcha_image);
        this.captchaDialog.captchaInput = (EditText) this.captchaDialog.view.findViewById(R.id.captcha_input);
    }
}
