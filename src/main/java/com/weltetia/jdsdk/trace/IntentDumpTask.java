/*
 * Runs on its own thread and joins an Intent's extras into "key：value，" text, writing "<null>" for
 * null values. It passes that text, with the target class name and the numeric type, to
 * PageTrace.recordPage.
 */
package com.weltetia.jdsdk.trace;

import android.content.Intent;
import android.os.Bundle;

import com.weltetia.corelib.utils.Log;

final class IntentDumpTask extends Thread {

	final Intent intent;

	final int type;

	IntentDumpTask(Intent intent, int type) {
		this.intent = intent;
		this.type = type;
	}

	@Override
	public void run() {
		try {

			if (this.intent != null) {
				StringBuffer buffer = new StringBuffer();
				buffer.append("intent content：");
				try {
					Bundle bundle = intent.getExtras();
					if (bundle != null) {
						for (String key : bundle.keySet()) {
							buffer.append(key + "：");
							String v = bundle.get(key) == null ? "<null>"
									: bundle.get(key).toString();
							buffer.append(v + "，");
						}
					}
				} catch (Exception e) {
					if (Log.D) {
						e.printStackTrace();
					}
				}

				// The page name becomes, e.g., "a.b.Home(2)". An intent without a component throws
				// here; that failure, like any other, is caught below and printed only when Log.D
				// is set.
				PageTrace.recordPage(
						buffer.toString(),
						this.intent.getComponent().getClassName()
								+ String.format("(%d)", new Object[] { Integer
										.valueOf(this.type) }));
			}

		} catch (Throwable e) {
			if (Log.D) {
				e.printStackTrace();
			}
		}

	}

}
