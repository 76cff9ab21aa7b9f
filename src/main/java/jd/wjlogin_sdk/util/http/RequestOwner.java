/*
 * Holds a reference to an HttpRequest, which send uses to reach that request's task and executor.
 */
package jd.wjlogin_sdk.util.http;

final class RequestOwner {
	final HttpRequest owner;
	
	RequestOwner(HttpRequest owner) {
		this.owner = owner;
	}
}
