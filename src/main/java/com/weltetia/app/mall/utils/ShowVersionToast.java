/*
 * Runnable that shows a JDToast on the application context whose text is the VersionEntity's toast
 * field. It uses the same byte style and duration arguments as LatestVersionToast.
 */
package com.weltetia.app.mall.utils;

import com.weltetia.common.entity.VersionEntity;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.widget.JDToast;

final class ShowVersionToast implements Runnable {

    final VersionEntity versionEntity;

    ShowVersionToast(VersionEntity versionEntity) {
        this.versionEntity = versionEntity;
    }

    public void run() {
        JDToast jdLogin = new JDToast(JdSdk.getInstance().getApplication(), (byte) 2);
        jdLogin.setText(versionEntity.toast);
        jdLogin.setDuration(0);
        jdLogin.show();
    }
}
