/*
 * Carries a React Native message event as a name plus an optional ReadableMap of parameters, both
 * fixed at construction.
 */
package com.weltetia.common.reactnative;

import com.facebook.react.bridge.ReadableMap;

public class JDReactMessageEvent {

	private String eventName;
	private ReadableMap eventParams;

	/**
	 * Leaves the parameters null.
	 */
	public JDReactMessageEvent(String eventName) {
		this.eventName = eventName;
	}

	public JDReactMessageEvent(String eventName, ReadableMap eventParams) {
		this.eventName = eventName;
		this.eventParams = eventParams;
	}

	public String getEventName() {
		return eventName;
	}

	public ReadableMap getEventParams() {
		return eventParams;
	}
}
