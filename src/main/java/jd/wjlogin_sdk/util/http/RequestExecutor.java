/*
 * Contract for one request run: prepare first, then execute, then getResult.
 */
package jd.wjlogin_sdk.util.http;

public interface RequestExecutor {
	void prepare(String url, String params);
	
	void execute();
	
	HttpResult getResult();
}
