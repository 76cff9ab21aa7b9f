/*
 * Performs the list removal for DeleteMessageListener: it drops the entry at that listener's
 * index, refreshes the adapter, and posts MessageEvent("1") on the default EventBus once the list
 * is empty.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import com.weltetia.app.mall.messagecenter.model.event.MessageEvent;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

// actually delete from adapter list.
class RemoveItemTask implements Runnable {
    final DeleteMessageListener parent;

    RemoveItemTask(DeleteMessageListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (parent.adapter.messages != null) {
            synchronized (parent.adapter.messages) {
                // An out-of-range index removes nothing and shows no toast, yet the refresh and
                // the empty check still run.
                if (parent.adapter.messages.size() > parent.index) {
                    parent.adapter.messages.remove(parent.index);
                    ToastUtils.showToastInCenter(parent.adapter.activity, (byte) 2, "删除成功", 0);
                }
                parent.adapter.notifyDataSetChanged();
                if (parent.adapter.messages.size() == 0) {
                    EventBus.getDefault().post(new MessageEvent("1"));
                }
            }
        }
    }
}
