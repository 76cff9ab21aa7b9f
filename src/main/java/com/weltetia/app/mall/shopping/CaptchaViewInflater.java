/*
 * Builds the content of a CaptchaDialog when run. A new RelativeLayout becomes the dialog's view,
 * the captcha layout is inflated into it, and the image and input widgets are stored back on the
 * dialog.
 */
package com.weltetia.app.mall.shopping;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.ImageUtil;

class CaptchaViewInflater implements Runnable {

    final CaptchaDialog owner;

    CaptchaViewInflater(CaptchaDialog captchaDialog) {
        this.owner = captchaDialog;
    }

    @Override
    public void run() {
        RelativeLayout relativeLayout = new RelativeLayout(this.owner.owner.getThisActivity());
        this.owner.setView(relativeLayout);
        this.owner.view = ImageUtil.inflate(R.layout.captcha, relativeLayout);
        // findViewById returns null when the inflated layout has no such id, so these fields would
        // then be null.
        this.owner.captchaImage = (ImageView) this.owner.view.findViewById(R.id.captcha_image);
        this.owner.captchaInput = (EditText) this.owner.view.findViewById(R.id.captcha_input);
    }
}
