/*
 * Removes a deleted item from MessageCenterFirstBox's firstTypes list, shows a success toast, and
 * shows the empty view once the list is empty.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.jdsdk.widget.ToastUtils;

final class DeleteItemRunnable implements Runnable {
    final DeleteRequestListener holder;

    DeleteItemRunnable(DeleteRequestListener dh) {
        this.holder = dh;
    }

    public final void run() {
        synchronized (this.holder.firstBox.firstTypes) {
            // position is one above the list index, so position 3 removes firstTypes[2]. When pos
            // is not below the size, nothing is removed but the adapter is still refreshed.
            int pos = this.holder.position - 1;
            if (this.holder.firstBox.firstTypes.size() > pos) {
                this.holder.firstBox.firstTypes.remove(pos);
                //删除成功提示
                ToastUtils.showToastInCenter(this.holder.firstBox, (byte) 2, "删除成功!", 0);

                if (this.holder.firstBox.firstTypes.size() <= 0) {
                    MessageCenterFirstBox.showEmptyView(this.holder.firstBox);
                }
            }
            this.holder.firstBox.adapter.notifyDataSetChanged();
        }
    }
}
