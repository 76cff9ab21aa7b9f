/*
 * Sends a request through an HttpStack and loops until it returns a response or throws a
 * VolleyError. a() applies stored cookies, may swap the URL's host for an IP from HttpDns, and
 * adds conditional cache headers. It then stores response cookies and maps a 304 to cached data
 * and a 2xx body to a plain or JSON-parsed response. A failure while W() still matches its
 * starting value is posted to the ResponseDelivery, and the URL is switched before looping again.
 * Later failures are thrown, except bodyless ones and eligible 5xx ones, which go through
 * attemptRetry.
 */
package com.android.volley.toolbox;

import android.os.SystemClock;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.ClientError;
import com.android.volley.Network;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.ResponseDelivery;
import com.android.volley.RetryPolicy;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.util.UrlUtil;
import com.jd.framework.core.Framework;
import com.jd.framework.core.Predicate;
import com.jd.framework.adapter.ResponseValidator;
import com.jd.framework.httpdns.DnsRecord;
import com.jd.framework.httpdns.HttpDns;

import java.io.IOException;
import java.io.InputStream;
import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.StatusLine;
import org.apache.http.impl.cookie.DateUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetryingNetwork implements Network {
	protected static final boolean DEBUG = VolleyLog.DEBUG;
	private static final String TAG = RetryingNetwork.class.getSimpleName();

	// 慢请求日志阈值(毫秒)
	private static int mSlowRequestThresholdMs;
	private static int mPoolSize;

	static {
		mSlowRequestThresholdMs = 3000;
		// mPoolSize is the byte limit of the pool that the public constructor builds. With 4096,
		// an array longer than 4096 bytes is never kept when it is returned.
		mPoolSize = 4096;
	}

	protected final HttpStack mHttpStack;
	protected final ByteArrayPool mByteArrayPool;
	protected final CookieStore mCookieStore;
	protected final HashMap<String, String> mExtraHeaders;
	private Predicate mCookieHandler;

	public RetryingNetwork(HttpStack httpStack, HashMap<String, String> extraHeaders) {
		this(httpStack, new ByteArrayPool(mPoolSize), extraHeaders);
	}

	private RetryingNetwork(HttpStack httpStack, ByteArrayPool pool, HashMap<String, String> extraHeaders) {
		mHttpStack = httpStack;
		mByteArrayPool = pool;
		mCookieStore = new CookieStore();
		mExtraHeaders = extraHeaders;
		mCookieHandler = new ResponseValidator();
		// These are static defaults, so they apply to every HttpsURLConnection opened later in the
		// process, not only to this network's requests. Any failure is printed and construction
		// still completes.
		try {
			TrustManager[] tm = {new s(Framework.getProvider().getTrustStore())};
			SSLContext sslContext = SSLContext.getInstance("TLS");
			sslContext.init(null, tm, new SecureRandom());
			if (sslContext != null) {
				HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
			}
			HttpsURLConnection.setDefaultHostnameVerifier(new r());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final NetworkResponse a(Request<?> request, ResponseDelivery delivery) throws VolleyError {
		// Cookies are added once, before the loop, so retries resend the same cookie headers
		// without adding them again.
		mCookieStore.applyCookies(request);
		long requestStart = SystemClock.elapsedRealtime();
		String url = request.getUrl();
		String host = UrlUtil.getHost(url);
		// The starting value of W() is kept so the catch block can tell whether W() has changed
		// since this call began.
		boolean isDomainRequest = request.W();
		// getHost returns null for an empty or malformed URL, which ends the call with an
		// unchecked exception instead of a VolleyError.
		if (TextUtils.isEmpty(host)) {
			throw new RuntimeException("Bad URL " + request.getUrl());
		}
		if (DEBUG) {
			new StringBuilder("request:").append(request.getSequence()).append(",isUseDomainName:").append(request.W());
		}

		// 判断是否使用域名重试
		if (!request.W()) {
			DnsRecord ipModel = HttpDns.getCached(host);
			// url keeps the original address. With a cached record, only the first occurrence of
			// the host text is replaced by the IP. Without one, a refresh starts, k(true) is
			// called, and the URL stays unchanged.
			if (ipModel != null) {
				request.setUrl(url.replaceFirst(host, ipModel.getIp()));
			} else {
				HttpDns.refresh(host, request.X());
				request.k(true);
			}
		}

		// 请求重试开始
		while (true) {
			// This is checked at the start of every attempt, so a cancelled request ends with a
			// null result instead of an error.
			if (request.isCanceled()) {
				return null;
			}
			HttpResponse httpResponse = null;
			// Reset for each attempt and preset to an empty map, so the catch block can build a
			// NetworkResponse even when the failure came before the headers were read.
			Map<String, String> responseHeaders = new HashMap<>();
			byte[] responseContents = null;
			int statusCode;

			try {
				// 构建hashMap——存储请求头信息的容器，准备 headers
				Map<String, String> headers = new HashMap<>();
				//拷贝额外的headers到请求头中
				headers.putAll(mExtraHeaders);
				// 添加host信息在header中
				if (!request.W()) {
					// When W() is false the URL may carry an IP, so the original host name is sent
					// explicitly.
					headers.put("host", host);
				}

				// 添加缓存信息
				Cache.Entry entry = request.getCacheEntry();
				// Revalidation headers come from the cached entry: an ETag becomes If-None-Match,
				// and a positive lastModified is formatted as an HTTP date for If-Modified-Since.
				if (entry != null) {
					if (entry.etag != null) {
						headers.put("If-None-Match", entry.etag);
					}
					if (entry.lastModified > 0) {
						headers.put("If-Modified-Since", org.apache.http.impl.cookie.DateUtils.formatDate(new Date(entry.lastModified)));
					}
				}
				// 发送请求
				httpResponse = mHttpStack.performRequest(request, headers);
				StatusLine statusLine = httpResponse.getStatusLine();
				// 请求状态码
				statusCode = statusLine.getStatusCode();
				// 响应头
				responseHeaders = headersToMap(httpResponse.getAllHeaders());
				// 存储cookie
				mCookieStore.storeCookies(request, responseHeaders);
				// 资源未修改，使用缓存数据
				if (statusCode == HttpStatus.SC_NOT_MODIFIED) { // 304
					Cache.Entry cacheEntry = request.getCacheEntry();
					// Without a cache entry, the 304 response carries null data. Otherwise the
					// fresh headers are merged into the cached ones and the cached body is
					// returned. Both cases are marked as not modified.
					if (cacheEntry == null) {
						return new NetworkResponse(HttpStatus.SC_NOT_MODIFIED, null, responseHeaders, true,
								SystemClock.elapsedRealtime() - requestStart);
					}
					// 把response的headers加入的缓存的headers中
					cacheEntry.responseHeaders.putAll(responseHeaders);
					return new NetworkResponse(HttpStatus.SC_NOT_MODIFIED, cacheEntry.data,
							cacheEntry.responseHeaders, true, SystemClock.elapsedRealtime() - requestStart);
				}
				// handle response
				if (httpResponse.getEntity() != null) {
					responseContents = entityToBytes(httpResponse.getEntity());
				} else {
					// Add 0 byte response as a way of honestly representing a no-content request.
					responseContents = new byte[0];
				}
				long requestLifetime = SystemClock.elapsedRealtime() - requestStart;
				// Slow responses are logged even when DEBUG is off; a 3500 ms request passes the
				// 3000 ms threshold.
				if (DEBUG || requestLifetime > mSlowRequestThresholdMs) {
					VolleyLog.b("[id:%d-] HTTP response for request=<%s> [lifetime=%d], [size=%s], " +
									"[rc=%d], [retryCount=%s]", request.T(), request, requestLifetime,
							responseContents != null ? responseContents.length : "null",
							statusLine.getStatusCode(), request.getRetryPolicy().P());
				}
				// Non-2xx codes become an IOException only after the body has been read, so the
				// catch block sees both httpResponse and responseContents. A 404 with a body
				// therefore reaches the ClientError branches.
				if (statusCode < 200 || statusCode > 299) {
					throw new IOException("server response code:" + statusCode);
				}
				//判断是否为JsonRequest
				if (request instanceof JsonRequest) {
					// The charset comes from the response headers and defaults to utf-8. Malformed
					// JSON throws JSONException into the parse-error branches. JsonRequest
					// subclasses other than the two checked fall through to a plain
					// NetworkResponse.
					String responseJson = new String(responseContents, HttpHeaderParser.parseCharset(responseHeaders, "utf-8"));

					if (request instanceof JsonObjectRequest) {
						JSONObject json = new JSONObject(responseJson);
						return new com.android.volley.q(statusCode, responseContents, json, responseHeaders,
								false, SystemClock.elapsedRealtime() - requestStart);
					} else if (request instanceof JsonArrayRequest) {
						JSONArray jsonArray = new JSONArray(responseJson);
						return new com.android.volley.o(statusCode, responseContents, jsonArray, responseHeaders,
								false, SystemClock.elapsedRealtime() - requestStart);
					}
				}
				return new NetworkResponse(statusCode, responseContents, responseHeaders,
						false, SystemClock.elapsedRealtime() - requestStart);
			} catch (Exception e) {
				if (DEBUG) {
					new StringBuilder("errorInfo:").append(e.toString());
				}
				// This branch runs while W() still equals its starting value. The error is sorted
				// by cause and status code and posted with a false flag instead of thrown, then
				// the URL is switched and the loop repeats.
				if (request.W() == isDomainRequest) {
					if (e instanceof JSONException) {
						delivery.postError(request, new ParseError(request.getUrl(), e, false));
					} else if (!request.W()) {
						delivery.postError(request, new com.android.volley.n(request.getUrl(), e, false));
					} else if (httpResponse != null) {
						statusCode = httpResponse.getStatusLine().getStatusCode();
						if (DEBUG) {
							VolleyLog.c("Unexpected response code %d for %s", statusCode, request.getUrl());
						}
						if (responseContents != null) {
							NetworkResponse networkResponse = new NetworkResponse(statusCode, responseContents, responseHeaders, false, SystemClock.elapsedRealtime() - requestStart);
							if (statusCode == HttpStatus.SC_UNAUTHORIZED || statusCode == HttpStatus.SC_FORBIDDEN) {
								delivery.postError(request, new AuthFailureError(networkResponse, false, request.getUrl()));
							} else if (statusCode >= 400 && statusCode <= 499) {
								delivery.postError(request, new ClientError(networkResponse, false, request.getUrl()));
							} else if (statusCode >= 500 && statusCode <= 599) {
								delivery.postError(request, new ServerError(networkResponse, request.getUrl(), false));
							} else {
								delivery.postError(request, new ServerError(networkResponse, request.getUrl(), false));
							}
						} else {
							delivery.postError(request, new NetworkError((NetworkResponse) null, request.getUrl(), false));
						}
					} else {
						delivery.postError(request, new com.android.volley.v(e, request.getUrl(), false));
					}
					// 在域名与IP之间切换
					if (!request.W()) {
						// When W() is false, the original URL is restored. Otherwise the host is
						// replaced with an IP from HttpDns.getCached or, failing that, loadCached.
						// If neither has a record, the loop ends with a thrown NetworkError.
						request.setUrl(url);
					} else {
						DnsRecord ipModel = HttpDns.getCached(host);
						if (ipModel == null) {
							ipModel = HttpDns.getCache().loadCached(host);
						}
						if (ipModel == null) {
							Throwable cause = new IllegalStateException("couldn't get ipModel from memory. host : " + host);
							throw new NetworkError(cause, request.getUrl(), true);
						}
						String ip = ipModel.getIp();
						request.setUrl(url.replaceFirst(host, ip));
					}
					// k gets the negation of the current W(). The throwing branches below run on a
					// later failure only once W() no longer equals isDomainRequest.
					request.k(!request.W());
					continue;

				} else if (e instanceof JSONException) {
					throw new ParseError(request.getUrl(), e, true);
				} else if (!request.W()) {
					throw new com.android.volley.n(request.getUrl(), e, true);
				} else if (httpResponse == null) {
					throw new com.android.volley.v(e, request.getUrl(), true);
				} else {
					statusCode = httpResponse.getStatusLine().getStatusCode();
					if (DEBUG) {
						VolleyLog.c("Unexpected response code %d for %s", statusCode, request.getUrl());
					}
					if (responseContents != null) {
						NetworkResponse networkResponse = new NetworkResponse(statusCode, responseContents, responseHeaders, false, SystemClock.elapsedRealtime() - requestStart);
						if (statusCode == HttpStatus.SC_UNAUTHORIZED || statusCode == HttpStatus.SC_FORBIDDEN) {
							throw new AuthFailureError(networkResponse, true, request.getUrl());
						}
						if (statusCode >= 400 && statusCode <= 499) {
							throw new ClientError(networkResponse, true, request.getUrl());
						} else if (statusCode >= 500 && statusCode <= 599) {
							// A 5xx goes through attemptRetry only when ad() returns true.
							// attemptRetry either returns, and the loop repeats with the current
							// URL, or throws and ends the call.
							if (request.ad()) {
								attemptRetry("server", request, new ServerError(networkResponse, request.getUrl(), true));
								continue;
							} else {
								throw new ServerError(networkResponse, request.getUrl(), true);
							}
						} else {
							throw new ServerError(networkResponse, request.getUrl(), true);
						}
					} else {
						// A response whose body is still null, for example because reading the
						// entity failed, is retried as a network error.
						attemptRetry("network", request, new NetworkError((NetworkResponse) null, request.getUrl(), true));
						continue;
					}
				}
			}

		}
	}

	/**
	 * 重试抛出异常
	 */
	private static void attemptRetry(String tag, Request<?> request, VolleyError exception)
			throws VolleyError {
		// af() is read before retry is called, so both markers carry the value from the attempt
		// that failed. retry throws a VolleyError when the policy gives up, and that error is
		// marked and rethrown to end a().
		RetryPolicy retryPolicy = request.getRetryPolicy();
		int oldTimeout = request.af();
		try {
			retryPolicy.retry(exception);
		} catch (VolleyError e) {
			request.q(
					String.format("%s-timeout-giveup [timeout=%s]", tag, oldTimeout));
			throw e;
		}
		request.q(String.format("%s-retry [timeout=%s]", tag, oldTimeout));
	}

	/**
	 * HttpEntity转byte数组
	 */
	private byte[] entityToBytes(HttpEntity entity) throws IOException, ServerError {
		// The output stream is presized from the declared content length, and the copy goes
		// through a 1024-byte buffer taken from the shared pool.
		PoolingByteArrayOutputStream bytes =
				new PoolingByteArrayOutputStream(mByteArrayPool, (int) entity.getContentLength());
		byte[] buffer = null;
		try {
			InputStream in = entity.getContent();
			if (in == null) {
				throw new ServerError();
			}
			buffer = mByteArrayPool.getBuf(1024);
			int count;
			while ((count = in.read(buffer)) != -1) {
				bytes.write(buffer, 0, count);
			}
			return bytes.toByteArray();
		} finally {
			// Cleanup runs on every path: the entity is consumed, the read buffer goes back to the
			// pool, and the stream is closed. If getContent returned null, the buffer is still
			// null, and returnBuf ignores it.
			try {
				entity.consumeContent();
			} catch (IOException e) {
				VolleyLog.a("Error occured when calling consumingContent");
			}
			mByteArrayPool.returnBuf(buffer);
			bytes.close();
		}
	}

	/**
	 * 把响应头信息转换到map集合里面
	 *
	 * @param allHeaders http响应头信息
	 * @return map集合类型
	 */
	private static Map<String, String> headersToMap(Header[] allHeaders) {
		// Keys compare without regard to case, so storeCookies finds Set-Cookie in any spelling.
		// When a header name repeats, the last header's value replaces the earlier ones.
		Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
		for (int i = 0; i < allHeaders.length; i++) {
			headers.put(allHeaders[i].getName(), allHeaders[i].getValue());
		}
		return headers;
	}

	/**
	 * Returns the single CookieStore that a() applies and fills on every request.
	 */
	@Override
	public final CookieStore Q() {
		return mCookieStore;
	}

	/**
	 * Returns the ResponseValidator created in the constructor.
	 */
	@Override
	public final Predicate R() {
		return mCookieHandler;
	}
}
