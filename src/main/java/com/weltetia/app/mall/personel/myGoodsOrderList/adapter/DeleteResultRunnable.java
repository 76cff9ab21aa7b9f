/*
 * Runnable that applies a finished delete request on the activity. On success it runs the callback
 * given to DeleteOrderListener, such as RemoveOrderRunnable2 from DeleteOrderClickListener;
 * otherwise it shows the delete-failed toast.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.adapter;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Update delete results.
 * 
 */
final class DeleteResultRunnable implements Runnable {

    final DeleteOrderListener outer;
    final boolean isSuccess;

    DeleteResultRunnable(DeleteOrderListener deleteOrderListener, boolean isSuccess) {
        this.outer = deleteOrderListener;
        this.isSuccess = isSuccess;
    }

    @Override
    public final void run() {
        // A true result with a null callback does nothing visible.
        if (isSuccess) {
            // order deletion success.
            if (outer.onSuccess != null) {
                outer.onSuccess.run();
            }
        } else {
            // order deletion failed.
            ToastUtils.showToast(outer.adapter.mActivity.getString(R.string.order_list_message_delete_failed));
        }
    }

}
