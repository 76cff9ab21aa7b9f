package com.weltetia.app.mall.more;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * Keeps the rule link's url and the submit function id that the promotion data names.
 */
final class PromotionResultTask implements Runnable {
  final DistributionPromotionActivity activity;
  final JSONObjectProxy result;

  PromotionResultTask(DistributionPromotionActivity activity, JSONObjectProxy result) {
    this.activity = activity;
    this.result = result;
  }

  @Override
  public final void run() {
    activity.extraText = result.getStringOrNull("extraText");
    activity.submitFunctionId = result.getStringOrNull("submitFunctionId");
  }
}
