/*
 * Handles the dongdong button on the shop detail screen. Each tap disables the view and reports
 * the click with the selected index. When sortFlag is 0 it shows an informational dialog;
 * otherwise it hands ShopDongDongLauncher to LoginUser.executeLoginRunnable. Finally it posts
 * ShareButtonEnabler with the view one second later.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class DongdongClickListener implements View.OnClickListener {
    final JshopDetailActivity activity;

    DongdongClickListener(JshopDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The reported parameter is empty when selectedIndex is -1 and otherwise its decimal text;
        // for example, 3 gives "3".
        String str = "";
        if (this.activity.selectedIndex != -1) {
            str = str + this.activity.selectedIndex;
        }
        view.setEnabled(false);
        JDMtaUtils.sendCommonData(this.activity, "ShopDetail_OpenDongdong", str, "", this.activity, this.activity.mShopId, JshopDetailActivity.class.getName(), "", "Shop_ShopDetail", this.activity.mShopId);
        if (this.activity.sortFlag == 0) {
            JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(this.activity, "\u4e3a\u66f4\u53ca\u65f6\u670d\u52a1\u60a8\uff0c\u8bf7\u79fb\u6b65\u4efb\u4e00\u5546\u54c1\u8be6\u60c5\u9875\u8fdb\u884c\u54a8\u8be2", "\u6211\u77e5\u9053\u4e86");
            dialog.setOnLeftButtonClickListener(new DialogDismissListener(this, dialog));
            dialog.show();
        } else {
            LoginUser.getInstance().executeLoginRunnable(this.activity, new ShopDongDongLauncher(this));
        }
        // This is posted in both branches, so the disabled view always receives ShareButtonEnabler
        // after 1000 ms.
        view.postDelayed(new ShareButtonEnabler(this, view), 1000L);
    }
}
