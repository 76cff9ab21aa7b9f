/*
 * Reads the chosen option from the amount dialog and parses it as an integer. It passes the value
 * to the part's callback as a double result flagged true, then dismisses the dialog.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.corelib.utils.Log;

class JdBeanSelectConfirmListener implements View.OnClickListener {
    final JdBeanSelectClickListener jdBeanSelectClick;
    final JDCheckDialog checkDialog;

    JdBeanSelectConfirmListener(JdBeanSelectClickListener jdBeanSelectClick, JDCheckDialog checkDialog) {
        this.jdBeanSelectClick = jdBeanSelectClick;
        this.checkDialog = checkDialog;
    }

    @Override
    public void onClick(View v) {
        if (checkDialog == null) {
            return;
        }
        try {
            Object obj = checkDialog.getSingleResult();
            if (obj == null) {    // 京豆数量输入异常
                return;
            }
            // A non-numeric choice throws NumberFormatException and a non-String result throws
            // ClassCastException; the catch below logs either one.
            Integer useJDCount = Integer.valueOf((String) obj);
            if (useJDCount == null) {    // 京豆数量输入异常
                return;
            }
            if (jdBeanSelectClick.part.callback != null) {
                jdBeanSelectClick.part.callback.onDoubleResult(true, useJDCount);
            }
        } catch (Exception e) {
            if (Log.I) {
                Log.i("VirtualPayPartView", "Exception-->" + e.getMessage());
            }
            // 京豆数量输入内容有误
        }

        // Reached after success and after a caught exception. The early return for a null choice
        // leaves the dialog open.
        checkDialog.dismiss();
    }
}
