/*
 * Receives the count chosen in a JdBeanEditDialog opened by JdBeanEditClickListener. It logs the
 * count and passes it to the owning part's callback as a double result flagged true.
 */
package com.weltetia.app.mall.settlement.fillorder;

import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.app.mall.settlement.view.prompt.JdBeanEditDialog;
import com.weltetia.corelib.utils.Log;

class JdBeanEditCallback implements JdBeanEditDialog.JdBeanCountListener {

    final JdBeanEditClickListener jdBeanEditClick;

    JdBeanEditCallback(JdBeanEditClickListener jdBeanEditClick) {
        this.jdBeanEditClick = jdBeanEditClick;
    }

    @Override
    public void onCountSelected(double useJDbeanCount) {
        // The count is logged as the text of a double, for example 200.0.
        FillOrderMtaUtils.onClickEvent("Neworder_JDBeanEditQtty", useJDbeanCount + "", SettlementTextHelper.getOrderType(jdBeanEditClick.part.order));
        if (Log.I) {
            Log.i("VirtualPayPartView", "useJDbeanCount=" + useJDbeanCount);
        }
        if (jdBeanEditClick.part.callback != null) {
            jdBeanEditClick.part.callback.onDoubleResult(true, useJDbeanCount);
        }
    }
}
