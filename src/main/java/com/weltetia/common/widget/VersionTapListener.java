/*
 * Counts taps on the bar and, once the count reaches five, shows a short toast with the value from
 * QbSdk.getTbsVersion and resets the count. Each tap also cancels and reposts the bar's runnable
 * to run 5000 ms later.
 */
package com.weltetia.common.widget;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;
import com.tencent.smtt.sdk.QbSdk;

class VersionTapListener implements View.OnClickListener {
    final NavigationBar2 navigationBar;

    VersionTapListener(NavigationBar2 navigationBar2) {
        this.navigationBar = navigationBar2;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        NavigationBar2 navigationBar2 = this.navigationBar;
        navigationBar2.clickCount++;
        // For example, taps one to four only raise the count. The fifth tap reaches 5, shows the
        // toast and sets the count back to 0.
        if (this.navigationBar.clickCount >= 5) {
            ToastUtils.shortToast("TbsVersion:" + QbSdk.getTbsVersion(this.navigationBar.context));
            this.navigationBar.clickCount = 0;
            this.navigationBar.mHandler.removeCallbacks(this.navigationBar.runnable);
        }
        this.navigationBar.mHandler.removeCallbacks(this.navigationBar.runnable);
        // Removing the runnable before reposting keeps at most one pending post, always timed five
        // seconds after the latest tap.
        this.navigationBar.mHandler.postDelayed(this.navigationBar.runnable, 5000L);
    }
}
