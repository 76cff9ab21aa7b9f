/*
 * Posted through the main activity after DeleteMessageLoggingListener sees a successful delete. It
 * removes the row from the fragment's messages, shows a toast, and switches to the empty view once
 * nothing remains.
 */
package com.weltetia.app.mall.messagecenter.view.fragment;

import com.weltetia.jdsdk.widget.ToastUtils;

class DeleteLoggingTask implements Runnable {
	final DeleteMessageLoggingListener listener;
	DeleteLoggingTask(DeleteMessageLoggingListener listener) {
		this.listener = listener;
	}
	@Override
    public void run() {
    	synchronized (listener.fragment.messages) {
    	    // The index is position - 1. notifyDataSetChanged still runs when this check fails.
    	    if ((listener.position - 1) < listener.fragment.messages.size()) {
    		listener.fragment.messages.remove(listener.position - 1);
    		ToastUtils.showToastInCenter(listener.fragment.mainActivity, (byte) 2, "删除成功!", 0);
	    	if (listener.fragment.messages.size() <= 0) {
	    		listener.fragment.showNoDataView();
	    	}
    
    	    }
    	    listener.fragment.adapter.notifyDataSetChanged();
    	}

    }
}
