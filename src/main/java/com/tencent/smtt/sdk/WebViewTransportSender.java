/*
 * Runnable that completes a WebViewTransport handoff. It puts the system view of the holder's
 * current WebView into the message's transport, then sends the message to its target.
 */
package com.tencent.smtt.sdk;

import android.os.Message;

final class WebViewTransportSender implements Runnable
{
  final SystemWebChromeClient chromeClient;
  final Message message;
  final WebView.WebViewHolder webViewHolder;

  @Override
  public final void run()
  {
    WebView webView = this.webViewHolder.getWebView();
    if (webView != null)
    {
      // message.obj must be a WebViewTransport, otherwise this cast throws.
      android.webkit.WebView.WebViewTransport transport = (android.webkit.WebView.WebViewTransport)this.message.obj;
      transport.setWebView(webView.getSystemWebView());
    }
    // The message is sent even when the holder supplied no WebView, so its target handler still
    // receives it.
    this.message.sendToTarget();
  }

  WebViewTransportSender(SystemWebChromeClient chromeClient, WebView.WebViewHolder webViewHolder, Message message)
  {
    this.chromeClient = chromeClient;
    this.webViewHolder = webViewHolder;
    this.message = message;
  }
}
