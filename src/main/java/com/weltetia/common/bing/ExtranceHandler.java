package com.weltetia.common.bing;

import android.os.Handler;
import android.os.Looper;

/**
 * The entry screen's handler, on the main thread.
 */
final class ExtranceHandler extends Handler {

	ExtranceHandler(JDXBExtranceActivity activity) {
		super(Looper.getMainLooper());
	}
}
