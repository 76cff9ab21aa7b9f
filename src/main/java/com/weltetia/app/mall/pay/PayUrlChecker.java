/*
 * Decides, for each URL the activity's web view is about to open, whether the page may load it
 * (false) or whether it is handled here (true). URLs with the activity's scheme and pay host start
 * a payment through PayDispatcher. Other URLs of that scheme load as pages. http(s) URLs are
 * stopped only after the page reports that payment is complete. Any other scheme goes to the
 * system as a VIEW intent. While isPayBusy is true, matching URLs are consumed and nothing is
 * done.
 */
package com.weltetia.app.mall.pay;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.common.utils.pay.PayDispatcher;
import com.weltetia.common.widget.JDWebView;
import com.weltetia.corelib.utils.Log;

import org.json.JSONObject;

/**
 * 判断支付链接
 */
final class PayUrlChecker implements JDWebView.PayCheck {

  final CashierDeskActivity activity;

  PayUrlChecker(final CashierDeskActivity activity) {
    this.activity = activity;
  }

  /**
   * 判断是否是支付的Url，若是，则支付； 若不是支付url，则跳转
   */
  @Override
  public final boolean checkPay(String url) {
    Uri uri;
    if (Log.I) {
      Log.i("CashierDeskActivity","setPayCheck.url=" + url);
    }
    if (TextUtils.isEmpty(url)) {
      return false;
    }
    try {
      uri = Uri.parse(url);
      // Only an exact-case scheme match together with the pay host reaches the payment path; the
      // scheme-only branch below compares the scheme without regard to case.
      if (activity.scheme.equals(uri.getScheme()) && activity.payHost.equals(uri.getHost())) {
        if (activity.isPayBusy()) {
          return true;
        }
        // The params query value must parse as a JSON object; a malformed value throws, is caught
        // below and yields false.
        String queryParam = uri.getQueryParameter("params");
        String type;
        String jwt;
        if (!TextUtils.isEmpty(queryParam)) {
          JSONObject params = new JSONObject(queryParam);
          type = params.optString("type");
          jwt = params.optString("payId");
          // Payment starts only when type is non-empty and supported and payId is non-empty;
          // otherwise the URL is loaded as an ordinary page and still reported as handled.
          if (!TextUtils.isEmpty(type) && activity.isSupportedPayType(type) && !TextUtils.isEmpty(jwt)) {
            final Bundle bundle = new Bundle();
            activity.savePayInfo(type, jwt);
            activity.payID = jwt;
            bundle.putString("type", type);
            bundle.putString("payId", jwt);
            PayDispatcher.payByUnion(activity, bundle);
            return true;
          }
          activity.loadPageUrl(url);
          return true;
        }
        // A pay-host URL with no params value is left for the web view to load.
        return false;
      } else if (activity.scheme.equalsIgnoreCase(uri.getScheme())) {
        if (!activity.isPayBusy()) {
          activity.loadPageUrl(url);
        }
        return true;
      } else {
          if("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())){
              // Returning false lets http(s) URLs load normally until the page's JavaScript bridge
              // reports payment completed; after that, each one is routed through the pay callback
              // request.
              if (activity.payWebJavaScript != null && activity.payWebJavaScript.getPayCompleted()) {
                  // 已经支付完成
                  if (!activity.isPayBusy()) {
                      final Bundle bundle = new Bundle();
                      bundle.putString("toUrl", url);
                      PayDispatcher.doPayCallbackWith(activity, bundle,new PayCheckCallback(this, url));
                  }
                  return true;
              }
              return false;
          }else{
              if (!activity.isPayBusy()) {
                  Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                  intent.addCategory(Intent.CATEGORY_BROWSABLE);
                  activity.startActivityNoException(intent);
              }
              return true;
          }
      }
    } catch (Exception e) {
    }
    // Reached after any parse or JSON failure, so the web view loads the URL itself.
    return false;
  }
}
