/*
 * Title back button handler: it reports the back event first, then goes through the same back
 * handling as the system key.
 */
package com.weltetia.app.mall.pay;

import android.view.View;

/**
 * 标题返回键：和系统返回键一样处理，没有可处理的就关掉页面
 */
final class TitleBackClickListener implements View.OnClickListener {

    final CashierDeskActivity activity;

    TitleBackClickListener(CashierDeskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.reportBaiTiaoBackMta();
        // A false result means nothing took the press, so the page is closed.
        if (!activity.handleBackPressed()) {
            activity.finishPage();
        }
    }
}
