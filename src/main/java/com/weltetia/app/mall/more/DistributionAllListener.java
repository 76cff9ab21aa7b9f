/*
 * Handles the reply to a promotion application. A subcode of "0" posts a
 * DistributionSuccessStarter carrying the popuTips object. Any other subcode posts a
 * DistributionFailureHandler with the subcode and the tip. Both outcomes are posted to the
 * activity rather than run inside the callback.
 */
package com.weltetia.app.mall.more;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class DistributionAllListener implements HttpGroup.OnAllListener {
  final DistributionPromotionActivity activity;

  DistributionAllListener(DistributionPromotionActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onStart() {}

  @Override
  public final void onEnd(HttpGroup.HttpResponse response) {
    // A reply with no JSON body does nothing, and so does an error.
    if (response.getJSONObject() != null) {
      JSONObjectProxy jsonObject = response.getJSONObject();
      String code = jsonObject.getStringOrNull("subcode");
      String tips = jsonObject.getStringOrNull("tip");
      // A missing subcode is null and falls through to the failure branch.
      if ("0".equals(code)) {
        JSONObjectProxy popupTips = jsonObject.getJSONObjectOrNull("popuTips");
        activity.post(new DistributionSuccessStarter(this, popupTips));
      } else {
        activity.post(new DistributionFailureHandler(this, code, tips));
      }
    }
  }

  @Override
  public final void onError(HttpGroup.HttpError error) {}

  @Override
  public final void onProgress(int progress, int max) {}
}
