/*
 * Removes a message row from the box's list after the server confirmed the deletion. It shows a
 * success toast, switches to the empty view when no rows remain, and refreshes the adapter.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.jdsdk.widget.ToastUtils;

final class RemoveItemRunnable implements Runnable {
    final DeleteItemListener listener;


    RemoveItemRunnable(DeleteItemListener listener) {
        this.listener = listener;
    }


    @Override
    public final void run() {
        // Locks on the same list that UpdateListRunnable locks, so a full replacement and a single
        // removal never interleave.
        synchronized (listener.firstBox.firstTypes) {
            // List-view position 3 maps to firstTypes index 2.
            int rel = listener.position - 1;
            // If the list has shrunk below that index, the removal and toast are skipped, but the
            // adapter is still notified.
            if (listener.firstBox.firstTypes.size() > rel) {
                listener.firstBox.firstTypes.remove(rel);
                ToastUtils.showToastInCenter(listener.firstBox, (byte) 2, "删除成功!", 0);
                if (listener.firstBox.firstTypes.size() <= 0) {
                    MessageCenterFirstBox.showEmptyView(listener.firstBox);
                }
            }
            listener.firstBox.adapter.notifyDataSetChanged();
        }
    }
}
