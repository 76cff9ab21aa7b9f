package com.weltetia.common.XView;

/**
 * XView 请求: a request the shown page makes of the app (host = what it asks for, requestParams = its JSON).
 */
public final class XViewRequest {

	public String host;
	public String requestParams;

	@Override
	public String toString() {
		return "host:" + host + "   requestParams:" + requestParams;
	}
}
