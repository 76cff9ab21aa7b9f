/*
 * Sends one form-encoded POST with Apache HttpClient and records the outcome in an HttpResult.
 * prepare must be called before execute, because execute writes into the result object that
 * prepare creates. Attempts repeat up to maxRetries until a 200 status arrives, and exceptions are
 * mapped to error codes -100, -101 or -102 with a user message. The connection manager is shut
 * down after every run.
 */
package jd.wjlogin_sdk.util.http;

import android.content.Context;
import android.os.Build;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.security.KeyStore;

import javax.net.ssl.SSLPeerUnverifiedException;

import jd.wjlogin_sdk.util.ErrorCodes;
import jd.wjlogin_sdk.util.NetworkUtil;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.SingleClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.EntityUtils;

public final class ApacheRequestExecutor implements RequestExecutor {
	private String url;
	private String params;
	private HttpResult result;
	
	/**
	 * One attempt and no fallback unless the four-argument constructor sets otherwise.
	 */
	private int maxRetries = 1;
	private boolean allowHttpFallback = false;
	private boolean forceHttp = false;
	
	private Context context;

	public ApacheRequestExecutor() {
	}
	
	public ApacheRequestExecutor(Context context, int max, boolean httpFallbackEnabled, boolean forceHttp) {
		this.context = context;
		this.maxRetries = max;
		this.allowHttpFallback = httpFallbackEnabled;
		this.forceHttp = forceHttp;
	}
	
	@Override
	public void execute() {
		HttpResponse response = null;
		HttpClient httpClient = null;
		try {
			// Without a network, the executor records -100 and makes no attempt.
			if (NetworkUtil.isNetworkAvailable(context)) {
				HttpPost post = new HttpPost(url);
				StringEntity entity = new StringEntity(this.params);
				entity.setContentType("application/x-www-form-urlencoded");
				post.setEntity(entity);
				post.addHeader("User-Agent", "Android WJLoginSDK 2.2.0");
				
				boolean postLess21 = Build.VERSION.SDK_INT < 11;
				// Below API 11 the executor builds a client whose https scheme on port 443 uses
				// PinnedSslSocketFactory and whose http scheme on port 80 uses plain sockets, with
				// a single-connection manager. Newer levels use the default client.
				if (postLess21) {
					KeyStore trustStore = KeyStore.getInstance(KeyStore
							.getDefaultType());
					// Loading with nulls initialises an empty key store, which must happen before
					// the store is used.
					trustStore.load(null, null);
					
					SSLSocketFactory sf = new PinnedSslSocketFactory(trustStore, context);
					sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
					
					SchemeRegistry schemeRegistry = new SchemeRegistry();  
			        schemeRegistry.register(new Scheme("https", sf, 443));  
			        schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			        
			        HttpParams params = new BasicHttpParams();  
			        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);  
			        
			        SingleClientConnManager mgr = new SingleClientConnManager(params, schemeRegistry);
			        
			        httpClient = new DefaultHttpClient(mgr, params);
				} else {
					httpClient = new DefaultHttpClient();
				}
				// Sets a 15 second limit both for connecting and for waiting on data.
				httpClient.getParams().setParameter(CoreConnectionPNames.CONNECTION_TIMEOUT, 15000);
				httpClient.getParams().setParameter(CoreConnectionPNames.SO_TIMEOUT, 15000);
				
				int size = maxRetries;
				// A 200 status ends the loop, and any other status moves on to the next attempt.
				// Exceptions before the last attempt are swallowed; the last one is rethrown to
				// the handlers below. Example with 2 attempts: a SocketException then a 500 ends
				// as -102, and two SocketExceptions end as -101.
				for (int i = 0; i < size; i += 1) {
					try {
						response = httpClient.execute(post);
						if (response.getStatusLine().getStatusCode() == 200) {
							break;
						}
					} catch (Exception e) {
						if (i == maxRetries - 1) {
							throw e;
						}
					}
					
					// 允许fallback时，下一次尝试重新发起https请求（不降级为http）
					if (maxRetries > 1 && allowHttpFallback && url.startsWith("https://")) {
						post = new HttpPost(url);
						post.setEntity(entity);
						post.addHeader("User-Agent", "Android WJLoginSDK 2.2.0");
					}
				}
				
				// If maxRetries is 0 no attempt runs, response stays null, and the resulting
				// NullPointerException lands in the generic handler as -100.
				if (response.getStatusLine().getStatusCode() == 200) {
					String responseString = EntityUtils.toString(response.getEntity());
					this.result.setBody(responseString);
					this.result.setFailed(false);
				} else {
					setFailure(-102, "矮油，程序出错了!");
				}
			} else{
				setFailure(-100, "网络请求失败，请检查您的网络设置!");
			}
		} catch (ConnectTimeoutException e) {
			setFailure(-101, "网络在开小差，检查后再试吧!");
		} catch (NoHttpResponseException e) {
			setFailure(-101, "网络在开小差，检查后再试吧!");
		} catch (SocketException e) {
			setFailure(-101, "网络在开小差，检查后再试吧!");
		} catch (SSLPeerUnverifiedException e) {
			e.printStackTrace();
			setFailure(-100, "网络请求失败，请检查您的网络设置!");
		} catch (UnknownHostException e) {
			setFailure(-100, "网络请求失败，请检查您的网络设置!");
		} catch (Exception e) {
			e.printStackTrace();
			setFailure(-100, "网络请求失败，请检查您的网络设置!");
		} finally {
			// httpClient is still null when there was no network or setup failed before the client
			// was created.
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}
		}
	}
	
	@Override
	public void prepare(String url, String params) {
		this.url = forceHttp ? url.replace("https://", "http://") : url;
		this.params = params;
		// A fresh result on each prepare keeps one run's outcome from leaking into the next.
		this.result = new HttpResult();
	}
	
	private void setFailure(int errorCode, String errorMessage) {
		this.result.setErrorMessage(ErrorCodes.buildMessage(errorCode, errorMessage));
		this.result.setFailed(true);
	}

	@Override
	public HttpResult getResult() {
		return this.result;
	}
}
