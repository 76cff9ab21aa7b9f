/*
 * A callback pair: one method receives a completed HttpResponse2, the other an IOException.
 */
package com.zaltaro.net;

import java.io.IOException;

public abstract class ResponseListener {
	private static void init() {

	}

	public abstract void onResponse(HttpResponse2 httpResponse2);

	public abstract void onError(IOException ioException);
}
