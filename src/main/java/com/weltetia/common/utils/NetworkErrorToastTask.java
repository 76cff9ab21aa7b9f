/*
 * Runnable that shows a fixed network-trouble message as a toast on the application context,
 * passing 1 as both the toast type and the image.
 */
package com.weltetia.common.utils;

import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.widget.JDToast;

class NetworkErrorToastTask implements Runnable {
    final ProductDetailClickListener owner;

    NetworkErrorToastTask(ProductDetailClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        JDToast jd = new JDToast(JdSdk.getInstance().getApplication(), (byte) 1);
        jd.setText("网络在开小差，检查后再试吧");
        jd.setImage((byte) 1);
        jd.show();
    }
}
