/*
 * Shows a short toast in the centre of the activity for a result type. The values 0, 1 and
 * anything else each select their own fixed message.
 */
package com.weltetia.common.controller;

import android.widget.Toast;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CartResultToastRunnable implements Runnable {
    final int type;
    final IMyActivity myActivity;

    CartResultToastRunnable(int type, IMyActivity myActivity) {
        this.type = type;
        this.myActivity = myActivity;
    }

    public void run() {
        String str;
        if (this.type == 0) {
            str = "\u52a0\u5165\u8d2d\u7269\u8f66\u6210\u529f";
        } else if (this.type == 1) {
            str = "\u554a\u54e6\uff0c\u8d2d\u7269\u8f66\u585e\u6ee1\u4e86\uff0c\u5148\u628a\u9009\u597d\u7684\u5546\u54c1\u4e0b\u5355\u5427";
        } else {
            str = "\u7a0b\u5e8f\u5458\u54e5\u54e5\u5728\u5077\u61d2\uff0c\u518d\u70b9\u4e00\u4e0b\u8bd5\u8bd5\u770b";
        }
        // Type 0 passes the byte 2 to ToastUtils, and every other type, 1 included, passes 1.
        ToastUtils.showToastInCenter(this.myActivity.getThisActivity(), this.type == 0 ? (byte) 2 : (byte) 1, str, Toast.LENGTH_SHORT);
    }
}
