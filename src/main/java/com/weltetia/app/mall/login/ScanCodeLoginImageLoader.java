/*
 * Runnable that sets the account icon on the scan-login screen from the activity's mSourceUrl,
 * which the scanned callback fills from the logo URL.
 */
package com.weltetia.app.mall.login;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.JDImageUtils;

class ScanCodeLoginImageLoader implements Runnable {
    final ScanCodeLoginActivity activity;

    ScanCodeLoginImageLoader(ScanCodeLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null or empty URL skips the loader and shows the default icon directly, and a URL that
        // fails to load also falls back to it.
        if (!TextUtils.isEmpty(activity.mSourceUrl)) {
            JDDisplayImageOptions options = new JDDisplayImageOptions()
                    .showImageOnFail(R.drawable.qrlogin_default)
                    .showImageForEmptyUri(R.drawable.qrlogin_default);
            JDImageUtils.displayImage(activity.mSourceUrl, activity.accountIcon, options);
        } else {
            activity.accountIcon.setImageResource(R.drawable.qrlogin_default);
        }
    }
}
