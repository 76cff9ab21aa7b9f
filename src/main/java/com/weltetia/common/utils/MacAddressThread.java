/*
 * Reads the MAC address on its own thread, retrying while the result is empty. It waits on the
 * shared lock between tries and hands the last result to the listener.
 */
package com.weltetia.common.utils;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.jdsdk.utils.MacAddressListener;

/**
 * 后台获取 mac 地址的线程：取不到时每 500 ms 重试，最多重试 5 次，结果（可能为空）交给 listener
 */
final class MacAddressThread extends Thread {

	final Context context;
	final Object lock;
	final MacAddressListener listener;

	MacAddressThread(Context context, Object lock, MacAddressListener listener) {
		super();
		this.context = context;
		this.lock = lock;
		this.listener = listener;
	}

	@Override
	public final void run() {
		String macAddress;
		int i = 0;
		while (true) {
			macAddress = TelephoneUtils.getMacAddressStr(context);
			// At most 6 reads and 5 waits, about 2.5 s in all unless the lock is notified.
			if (!TextUtils.isEmpty(macAddress) || i >= 5) {
				break;
			}
			i++;
			synchronized (lock) {
				try {
					// wait needs the monitor, hence the synchronized block; a notify on lock ends
					// the pause early.
					lock.wait(500L);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
		// Called on this background thread, not the main thread.
		listener.setMacAddress(macAddress);
	}
}
