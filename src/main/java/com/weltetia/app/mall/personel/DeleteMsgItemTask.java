/*
 * Removes the deleted row from the adapter's messageList and refreshes the list. Once the list is
 * empty, it sends the adapter's handler a message with what 4641 and noData "1". The size check,
 * removal and emptiness check all run while holding the list's monitor.
 */
package com.weltetia.app.mall.personel;

import android.os.Bundle;
import android.os.Message;

import com.weltetia.jdsdk.widget.ToastUtils;

final class DeleteMsgItemTask implements Runnable {
    final DeleteMsgItemListener listener;

    DeleteMsgItemTask(DeleteMsgItemListener listener) {
        this.listener = listener;
    }

    @Override
    public final void run() {
        if (listener.adapter.messageList != null) {
            synchronized (listener.adapter.messageList) {
                int size = listener.adapter.messageList.size();
                // If the index is no longer inside the list (for example index 5 when only 3 rows
                // remain), the removal and success toast are skipped, but the refresh still runs.
                if (size > listener.index) {
                    listener.adapter.messageList.remove(listener.index);
                    ToastUtils.showToastInCenter(listener.adapter.activity, (byte) 2,
                            "删除成功", 0);
                }
                listener.adapter.notifyDataSetChanged();
                // This check runs after the removal: deleting the only row leaves size 0 and sends
                // the message.
                if (listener.adapter.messageList.size() == 0) {
                    Message msgData = listener.adapter.handler.obtainMessage();
                    msgData.what = 4641;
                    Bundle dataBundle = new Bundle();
                    String str = "1";
                    dataBundle.putString("noData", str);
                    msgData.setData(dataBundle);
                    listener.adapter.handler.sendMessage(msgData);
                }
            }
        }
    }
}
