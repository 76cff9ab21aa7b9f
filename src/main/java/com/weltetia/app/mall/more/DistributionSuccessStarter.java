/*
 * Runnable posted after a successful application. It opens DistributionPromotionSuccessActivity
 * with the page title and, when present, the popuTips JSON as a string, then finishes the
 * promotion screen.
 */
package com.weltetia.app.mall.more;

import android.content.Intent;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class DistributionSuccessStarter implements Runnable {
  final DistributionAllListener outer;
  final JSONObjectProxy popupTips;

  DistributionSuccessStarter(DistributionAllListener outer, JSONObjectProxy popupTips) {
    this.outer = outer;
    this.popupTips = popupTips;
  }

  @Override
  public final void run() {
    Intent intent = new Intent(outer.activity, DistributionPromotionSuccessActivity.class);
    if (popupTips != null)
      intent.putExtra("popuTipsJson", popupTips.toString());
    intent.putExtra("pageTitle", outer.activity.pageTitle);
    outer.activity.startActivity(intent);
    // Calling finish after startActivity closes the promotion screen, so going back does not
    // return to it.
    outer.activity.finish();
  }
}
