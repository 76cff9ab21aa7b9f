package com.weltetia.app.mall.more;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class AboutServerListener implements HttpGroup.OnCommonListener {
  final AboutActivity activity;

  AboutServerListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onReady(HttpGroup.HttpSettingParams params) {}

  @Override
  public final void onError(HttpGroup.HttpError error) {}

  @Override
  public final void onEnd(HttpGroup.HttpResponse response) {
    JSONObjectProxy result = response.getJSONObject();
    if (Log.D) {
      Log.d(activity.TAG, " onEnd-->> jsonObject:" + result);
    }
    String productCopyRight = result.getStringOrNull("iphoneVersion");
    if (Log.D) {
      Log.d(activity.TAG, " onEnd-->> productCopyRight:" + productCopyRight);
    }
    // The text update is posted to the activity rather than done here. A missing iphoneVersion key
    // gives null, which TextView shows as empty text.
    activity.post(new AboutVersionTextUpdater(this, productCopyRight));
  }
}
