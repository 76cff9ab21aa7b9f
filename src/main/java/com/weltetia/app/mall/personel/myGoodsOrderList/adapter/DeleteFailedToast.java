/*
 * Runnable that shows the delete-failed string resource as a toast; DeleteOrderListener posts it
 * when the request errors or its response cannot be handled.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Toast up delete failed information.
 * 
 */
final class DeleteFailedToast implements Runnable {

    final DeleteOrderListener outer;

    DeleteFailedToast(DeleteOrderListener deleteOrderListener) {
        this.outer = deleteOrderListener;
    }

    @Override
    public final void run() {
        ToastUtils.showToast(outer.adapter.mActivity.getString(R.string.order_list_message_delete_failed));
    }

}
