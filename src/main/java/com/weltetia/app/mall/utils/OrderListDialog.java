/*
 * Prompt dialog raised by WeixinPayListener when a pay reply has no body; its neutral button opens
 * the goods order list through the listener's owner.
 */
package com.weltetia.app.mall.utils;

import android.content.DialogInterface;

import com.weltetia.common.ui.DialogController;

final class OrderListDialog extends DialogController {
	final WeixinPayListener outerListener;
	
    OrderListDialog(WeixinPayListener paramDataListener) {
    	outerListener = paramDataListener;
    }

    @Override
    public final void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // Only the neutral button does anything; any other button value falls to default and is
        // ignored.
        switch (paramInt) {
            case DialogInterface.BUTTON_NEUTRAL:
                outerListener.owner.commonUtil.startGoodsOrderList();
                break;
            default:
                break;
        }
    }
}
