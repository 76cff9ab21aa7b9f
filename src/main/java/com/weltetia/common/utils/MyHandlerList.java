package com.weltetia.common.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * Runs its steps one after another. start() runs the first step, and each step decides when the
 * chain goes on by calling doNext(), at once or after a reply has arrived. A step that never calls
 * doNext() ends the chain. With onMainThread set, every step runs on the main thread, whichever
 * thread calls doNext().
 */
public class MyHandlerList {

	/**
	 * One step of the chain.
	 */
	public interface MyHandler {
		void run();
	}

	private final ArrayList<MyHandler> handlers = new ArrayList<MyHandler>();
	private final boolean onMainThread;
	private int nextIndex;

	public MyHandlerList(boolean onMainThread) {
		this.onMainThread = onMainThread;
	}

	public void add(MyHandler handler) {
		synchronized (handlers) {
			handlers.add(handler);
		}
	}

	public void start() {
		synchronized (handlers) {
			nextIndex = 0;
		}
		doNext();
	}

	public void doNext() {
		final MyHandler handler;
		synchronized (handlers) {
			if (nextIndex >= handlers.size()) {
				return;
			}
			handler = handlers.get(nextIndex++);
		}
		if (onMainThread && Looper.myLooper() != Looper.getMainLooper()) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {
					handler.run();
				}
			});
		} else {
			handler.run();
		}
	}
}
