/*
 * When run, opens the "coupon" jump target from the enclosing activity, passing the outer object's
 * couponURL as its address.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import com.weltetia.app.mall.utils.JumpUtils;

class ProductListActivity$15$1 implements Runnable {
  final ProductListActivity$15 outer;

   ProductListActivity$15$1(ProductListActivity$15 outer) {
    this.outer = outer;
  }

  @Override
  public void run() {
    JumpUtils.jumpTo(outer.activity, "coupon", outer.couponURL);
  }
}
