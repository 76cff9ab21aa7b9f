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
    WebView localWebView = this.webViewHolder.getWebView();
    // Without a WebView the transport stays unset, but the message is still sent, so its target
    // always gets a reply.
    if (localWebView != null)
    {
      // message.obj must be a WebViewTransport.
      android.webkit.WebView.WebViewTransport localWebViewTransport = (android.webkit.WebView.WebViewTransport)this.message.obj;
      localWebViewTransport.setWebView(localWebView.getSystemWebView());
    }
    this.message.sendToTarget();
  }

  WebViewTransportSender(SystemWebChromeClient paramSystemWebChromeClient, WebView.WebViewHolder paramWebViewHolder, Message paramMessage)
  {
    this.chromeClient = paramSystemWebChromeClient;
    this.webViewHolder = paramWebViewHolder;
    this.message = paramMessage;
  }
}
