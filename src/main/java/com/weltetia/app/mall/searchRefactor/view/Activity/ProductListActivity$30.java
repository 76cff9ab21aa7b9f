/*
 * Toggles the coupon filter on click. The activity is first told the state before the flip, then
 * couponSelected is inverted, so false is passed and the flag becomes true.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.View;

class ProductListActivity$30
  implements View.OnClickListener
{
  final ProductListActivity this$0;
  
  ProductListActivity$30(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void onClick(View paramView)
  {
    this$0.onCouponSelectChanged(this$0.couponSelected);
    this$0.couponSelected = !this$0.couponSelected;
  }
}
