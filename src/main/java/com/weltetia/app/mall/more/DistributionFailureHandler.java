/*
 * Shows the tip from a failed application reply according to its subcode. "1" gives a message of
 * type 1, "2" and "3" give type 2, and any other value, null included, gives a toast.
 */
package com.weltetia.app.mall.more;

final class DistributionFailureHandler implements Runnable {
  final DistributionAllListener outer;
  final String subcode;
  final String tip;

  DistributionFailureHandler(DistributionAllListener outer, String subcode, String tip) {
    this.outer = outer;
    this.subcode = subcode;
    this.tip = tip;
  }

  @Override
  public final void run() {
    if ("1".equals(subcode)) {
      outer.activity.showMessage(tip, 1);
    } else if ("2".equals(subcode)) {
      outer.activity.showMessage(tip, 2);
    } else if ("3".equals(subcode)) {
      outer.activity.showMessage(tip, 2);
    } else {
      DistributionPromotionActivity.showToast(outer.activity, tip);
    }
  }
}
