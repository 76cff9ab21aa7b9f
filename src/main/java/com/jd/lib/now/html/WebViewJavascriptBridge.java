/*
 * Two-way message channel between Java and the page's JavaScript in one WebView. The constructor
 * exposes this object to scripts as "_WebViewJavascriptBridge" and installs its own clients; after
 * each page finishes loading, the bridge script from a raw resource is injected again. Outgoing
 * messages go send or callHandler, then _sendData, then _dispatchMessage, which serialises a JSON
 * map and runs it on the UI thread as a javascript: URL. Incoming calls arrive in
 * _handleMessageFromJs: replies are matched to stored callbacks by responseId, and requests go
 * either to a fixed set of names on the main BridgeHandler or to handlers added with
 * registerHandler.
 */
package com.jd.lib.now.html;

import android.app.Activity;
import android.webkit.ConsoleMessage;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.jd.lib.now.R;
import com.jd.lib.now.util.UrlSuffixProvider;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class WebViewJavascriptBridge implements Serializable {
	Activity mContext;
	WebView mWebView;
	BridgeHandler _messageHandler;
	/**
	 * Extra handlers keyed by handler name; only consulted for names that are not one of the
	 * built-in names in _handleMessageFromJs.
	 */
	Map<String, BridgeHandler> _messageHandlers;
	/**
	 * Callbacks awaiting a reply from JavaScript, keyed by the "java_cb_N" id sent with the
	 * message; concurrent because replies arrive on the JavaScript interface thread while sends
	 * may come from elsewhere.
	 */
	Map<String, ResponseCallback> _responseCallbacks;
	/**
	 * Counter for callback ids; incremented before use, so the first id is "java_cb_1".
	 */
	long _uniqueId;

	public WebViewJavascriptBridge(Activity paramContext,
			WebView paramWebView, BridgeHandler paramBridgeHandler) {

		this.mContext = paramContext;
		this.mWebView = paramWebView;
		this._messageHandler = paramBridgeHandler;
		this._messageHandlers = new HashMap<String, BridgeHandler>();
		this._responseCallbacks = new ConcurrentHashMap<String, ResponseCallback>();
		this._uniqueId = 0L;

		this.mWebView.getSettings().setJavaScriptEnabled(true);
		this.mWebView.addJavascriptInterface(this,
				"_WebViewJavascriptBridge");
		this.mWebView
				.setWebViewClient(new BridgeWebViewClient());
		this.mWebView
				.setWebChromeClient(new BridgeChromeClient());
	}

	/**
	 * Reads the whole bridge script and runs it as a javascript: URL, which defines the page-side
	 * object that _dispatchMessage calls into.
	 */
	private void loadWebViewJavascriptBridgeJs(WebView paramWebView) {
		InputStream localInputStream = this.mContext.getResources()
				.openRawResource(R.raw.webviewjavascriptbridge);
		String str = convertStreamToString(localInputStream);
		str = "javascript:" + str;
		paramWebView.loadUrl(str);
	}

	public static String convertStreamToString(InputStream paramInputStream) {
		String str = "";
		try {
			// The "\A" delimiter matches only at the start of input, so the single token is the
			// entire stream; an empty stream gives "".
			Scanner localScanner = new Scanner(
					paramInputStream, "UTF-8").useDelimiter("\\A");
			str = localScanner.hasNext() ? localScanner.next() : "";
			paramInputStream.close();
		} catch (IOException localIOException) {
			localIOException.printStackTrace();
		}
		return str;
	}

	/**
	 * Registering under one of the built-in names has no effect, because those names are handled
	 * before this map is read.
	 */
	public void registerHandler(String paramString,
			BridgeHandler paramBridgeHandler) {
		this._messageHandlers.put(paramString, paramBridgeHandler);
	}

	private void _callbackJs(String paramString1, String paramString2) {
		HashMap<String, String> localHashMap = new HashMap<String, String>();
		localHashMap.put("responseId", paramString1);
		localHashMap.put("responseData", paramString2);
		_dispatchMessage(localHashMap);
	}

	/**
	 * Called from page script, on a WebView background thread rather than the UI thread. A
	 * non-null responseId marks a reply to an earlier Java message; otherwise the message is a
	 * request, and a callbackId means the script wants an answer.
	 */
	@JavascriptInterface
	public void _handleMessageFromJs(String data, String responseId,
			String responseData, String callbackId, String handlerName) {
		JsResponseCallback responseCallback = null;
		if (responseId != null) {
			// The callback is looked up by the id that _sendData stored, invoked with the reply
			// and then dropped, so each callback fires once.
			this._responseCallbacks.get(responseId).onResponse(responseData);
			this._responseCallbacks.remove(responseId);
		} else {
			if (callbackId != null) {
				responseCallback = new JsResponseCallback(callbackId);
			}
			BridgeHandler handler = null;

			if (handlerName != null) {
				new StringBuilder("////////////////handlerName = ").append(handlerName);
				// The built-in names call the main handler directly on this background thread and
				// return, bypassing the UI-thread dispatch below.
				if (handlerName.equals("showAlertView")) {
					this._messageHandler.showAlert(data);
					return;
				}
				if (handlerName.equals("messageToast")) {
					this._messageHandler.showToast(data, responseCallback);
					return;
				}
				if (handlerName.equals("confirmCartOnly")) {
					this._messageHandler.confirmCart(data, responseCallback);
					return;
				}
				if (handlerName.equals("goBack")) {
					this._messageHandler.goBack();
					return;
				}
				if (handlerName.equals("openApp")) {
					this._messageHandler.openApp();
					return;
				}
				if (handlerName.equals("goSku")) {
					this._messageHandler.goToSku(data);
					return;
				}
				if (handlerName.equals("goHome")) {
					this._messageHandler.goHome();
					return;
				}
				if (handlerName.equals("setInputType")) {
					this._messageHandler.setInputType(data);
					return;
				}
				handler = this._messageHandlers.get(handlerName);
				if (handler == null) {
					new StringBuilder("WVJB Warning: No handler for ").append(handlerName);
					return;
				}
			} else {
				// Without a handler name the message goes to the main handler.
				handler = this._messageHandler;
			}
			try {
				// Registered and default handlers run through a DispatchRunnable posted to the UI
				// thread, together with the reply callback when the script asked for one.
				DispatchRunnable handlerDispatchTask = new DispatchRunnable(
						this, handler, data, responseCallback);
				this.mContext.runOnUiThread(handlerDispatchTask);
			} catch (Exception ex) {
				new StringBuilder("WebViewJavascriptBridge: WARNING: java handler threw. ")
						.append(ex.getMessage());
			}
		}
	}

	public void send(String paramString) {
		send(paramString, null);
	}

	public void send(String paramString,
			ResponseCallback paramResponseCallback) {
		_sendData(paramString, paramResponseCallback, null);
	}

	/**
	 * Builds the message map: always "data", plus "callbackId" when a reply is wanted and
	 * "handlerName" when a named JavaScript handler should receive it.
	 */
	private void _sendData(String data,
			ResponseCallback responseCallback, String handlerName) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("data", data);
		if (responseCallback != null) {
			String callbackId = "java_cb_" + (this._uniqueId += 1L);
			this._responseCallbacks.put(callbackId, responseCallback);
			map.put("callbackId", callbackId);
		}
		if (handlerName != null) {
			map.put("handlerName", handlerName);
		}
		_dispatchMessage(map);
	}

	private void _dispatchMessage(Map<String, String> data) {
		// The JSON is placed inside a single-quoted JavaScript string literal, so it is escaped
		// first; posting through runOnUiThread allows calls from any thread, since loadUrl must
		// run on the UI thread.
		String str = new JSONObject(data).toString();
		new StringBuilder("sending:").append(str);
		LoadUrlRunnable jsDispatchTask = new LoadUrlRunnable(this,
				String.format("javascript:WebViewJavascriptBridge._handleMessageFromJava('%s');",
						doubleEscapeString(str)));
		this.mContext.runOnUiThread(jsDispatchTask);
	}

	public void callHandler(String paramString) {
		callHandler(paramString, null, null);
	}

	public void callHandler(String paramString1, String paramString2) {
		callHandler(paramString1, paramString2, null);
	}

	/**
	 * The first argument is the JavaScript handler name and the second the data, the reverse of
	 * the order _sendData takes.
	 */
	public void callHandler(String paramString1, String paramString2,
			ResponseCallback paramResponseCallback) {
		_sendData(paramString2, paramResponseCallback, paramString1);
	}

	private String doubleEscapeString(String paramString) {
		// Backslashes are doubled first so the backslashes added by the later replacements are not
		// doubled again. Example: {"a":"x'y"} becomes {\"a\":\"x\'y\"}, which the JavaScript
		// literal turns back into the original JSON.
		String str1 = paramString.replace("\\", "\\\\");
		String str2 = str1.replace("\"", "\\\"");
		String str3 = str2.replace("'", "\\'");
		String str4 = str3.replace("\n", "\\n");
		String str5 = str4.replace("\r", "\\r");
		String str6 = str5.replace("\f", "\\f");
		return str6;
	}

	public static abstract interface ResponseCallback {
		public abstract void onResponse(String responseData);
	}

	public static abstract interface BridgeHandler {
		public abstract void showToast(String toastString,
				ResponseCallback localResponseCallback);

		public abstract void onPageEvent(String type);

		public abstract void onTitleChanged(String title);

		public abstract void onOtherUrlLoaded(String url);

		public abstract void showAlert(String params);

		public abstract void goToSku(String params);

		public abstract void setInputType(String params);

		public abstract void confirmCart(String params,
				ResponseCallback localResponseCallback);

		public abstract void requestWithCallback(String params,
				ResponseCallback localResponseCallback);

		public abstract void goHome();

		public abstract void goBack();

		public abstract void openApp();
	}

	/**
	 * Reply path for a JavaScript request: the page's callbackId is sent back as responseId, and
	 * nothing is sent once the activity is finishing.
	 */
	private final class JsResponseCallback implements ResponseCallback {

		private final String callbackId;

		public JsResponseCallback(String callbackId) {
			this.callbackId = callbackId;
		}

		@Override
		public final void onResponse(String paramString) {
			if (!mContext.isFinishing()) {
				_callbackJs(this.callbackId, paramString);
			}
		}
	}

	private final class BridgeChromeClient extends WebChromeClient {

		/**
		 * Returning true marks console messages as handled, so page logs are swallowed.
		 */
		@Override
		public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
			return true;
		}

		@Override
		public final boolean onJsAlert(WebView paramWebView,
				String paramString1, String paramString2,
				JsResult paramJsResult) {
			// Page alerts are cancelled at once so script does not wait for a dialog, and the
			// message is shown as a short toast instead.
			paramJsResult.cancel();
			Toast.makeText(mContext, paramString2, 0).show();

			return true;
		}

		@Override
		public final void onReceivedTitle(WebView paramWebView,
				String paramString) {

			new StringBuilder("Bridge title ------------------ ").append(paramString);
			_messageHandler.onTitleChanged(paramString);

			super.onReceivedTitle(paramWebView, paramString);
		}
	}

	/**
	 * Adds the suffix from UrlSuffixProvider to URLs with a query string and routes non-web
	 * schemes to the main handler.
	 */
	private final class BridgeWebViewClient extends WebViewClient {

		@Override
		public final boolean shouldOverrideUrlLoading(WebView paramWebView,
				String paramString) {

			String str = paramString;

			new StringBuilder("Bridge 拦截进入地址页面==========").append(str);
			// A "?" at index 0 does not count; the suffix is appended before the scheme check, so
			// non-web URLs are also passed on with it.
			if (str.indexOf("?") > 0) {
				String keys = UrlSuffixProvider.getSuffix();
				str = str + keys;
			}
			new StringBuilder("Bridge 修正进入地址页面==========").append(str);

			if (paramString.startsWith("http:")
					|| paramString.startsWith("https:")) {
				// When the suffix changed the URL, the rewritten one is loaded and the original
				// navigation cancelled; otherwise the default handling applies.
				if (!str.equals(paramString)) {
					paramWebView.loadUrl(str);
					return true;
				}
				return super.shouldOverrideUrlLoading(paramWebView, str);
			}
			new StringBuilder("Bridge Otherwise==========").append(str);
			// Any scheme other than http or https is consumed here and never loaded by the
			// WebView.
			_messageHandler.onOtherUrlLoaded(str);
			return true;
		}

		@Override
		public final void onPageFinished(WebView paramWebView, String paramAnonymousString) {
			new StringBuilder("Bridge onPageFinished: ").append(paramAnonymousString);

			// The script is injected after every page load because navigation discards the earlier
			// page's objects.
			loadWebViewJavascriptBridgeJs(paramWebView);

			// Only the first match among "success", "goods.html" and "confirm.html" is reported,
			// each needing a position above 0; "reload" is then always sent.
			if (paramAnonymousString.indexOf("success") > 0) {
				_messageHandler.onPageEvent("success");
			} else if (paramAnonymousString.indexOf("goods.html") > 0) {
				_messageHandler.onPageEvent("goods");
			} else if (paramAnonymousString.indexOf("confirm.html") > 0) {
				_messageHandler.onPageEvent("confirm");
			}
			_messageHandler.onPageEvent("reload");
		}
	}
}
