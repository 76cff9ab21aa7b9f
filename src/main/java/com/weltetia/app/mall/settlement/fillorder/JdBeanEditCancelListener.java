/*
 * When the JdBeanEditDialog is cancelled, sends error code 1 with payload 0 to the owning part's
 * callback, if one is set. SettleTouchListener sends the same code with 8.
 */
package com.weltetia.app.mall.settlement.fillorder;

import android.content.DialogInterface;

class JdBeanEditCancelListener implements DialogInterface.OnCancelListener {
    final JdBeanEditClickListener jdBeanEditClick;

    JdBeanEditCancelListener(JdBeanEditClickListener jdBeanEditClick) {
        this.jdBeanEditClick = jdBeanEditClick;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (jdBeanEditClick.part.callback != null) {
            jdBeanEditClick.part.callback.onSerializableError(1, Integer.valueOf(0));
        }
    }
}
