/*
 * On each title change, fits the title bar to the page index that payJs reports. On the home page
 * of a cashier with fromActivity "1", it shows an all-orders button. On the finish page, it
 * unregisters the result receiver if registered, hides the close and back buttons, and shows a
 * finish button.
 */
package com.weltetia.app.mall.pay;

import android.text.TextUtils;

import com.weltetia.app.pay.R;
import com.weltetia.common.utils.pay.CashDeskConfig;
import com.weltetia.common.widget.JDWebView;

/**
 * 处理DC的标题改变
 */
class CashierTitleChangeListener implements JDWebView.onTitleChangeListener {
    final CashierDeskActivity activity;
    CashierTitleChangeListener(CashierDeskActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onTitleChange(String text) {
        if ("1".equals(activity.fromActivity)) {
            // payJs is dereferenced without a check, so it must be set before the first title
            // change.
            if ("cashierDesk_home".equals(activity.payJs.getPageIndex())) {
                activity.jdWebView.reSetRightTextView(activity.getResources().getString(R.string.forwardToAllOrderList));
                activity.jdWebView.setRightTextViewState(true);
            }
        }
        if ("cashierDesk_finish".equals(activity.payJs.getPageIndex())) {
            if (activity.isRegister) {
                activity.unRegisterWXResultReceiver();
            }
            activity.jdWebView.setCloseBtnState(false);
            String fstr = activity.getResources().getString(R.string.pay_finish);
            CashDeskConfig pageConfig = activity.payJs.getCashDeskConfig();
            // The config's finishBtn text replaces the default pay_finish string when non-empty.
            if(null != pageConfig && !TextUtils.isEmpty(pageConfig.finishBtn)){
                fstr = pageConfig.finishBtn;
            }
            activity.jdWebView.reSetRightTextView(fstr);
            activity.jdWebView.setRightTextViewState(true);
            activity.jdWebView.setTitleBackBtnVisible(false);
        }
    }
}
