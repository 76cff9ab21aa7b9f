package com.weltetia.app.mall.basic;

import android.os.Handler;
import android.os.Looper;

/**
 * 分发任务模块：先 init 再 show，在主线程上执行，模块由此把自己的 Fragment 放进主框架。
 */
public class TaskDispatcher {
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * Runs at once when called on the main thread, otherwise posts to it. A null module is ignored.
	 */
	public static void dispatch(final JDTaskModule module) {
		if (module == null) {
			return;
		}
		if (Looper.myLooper() == Looper.getMainLooper()) {
			run(module);
		} else {
			mainHandler.post(new DispatchTask(module));
		}
	}

	static void run(JDTaskModule module) {
		module.init();
		module.show();
	}

	private static final class DispatchTask implements Runnable {
		private final JDTaskModule module;

		DispatchTask(JDTaskModule module) {
			this.module = module;
		}

		@Override
		public void run() {
			TaskDispatcher.run(module);
		}
	}
}
