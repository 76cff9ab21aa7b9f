/*
 * Dismisses the static CuttingActivity.cancelDialog and opens the shopping-cart page; the dialog
 * must already exist when this fires.
 */
package com.weltetia.app.mall.cutevent;

import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;

final class GoToCartClickListener
  implements View.OnClickListener
{
  final CuttingActivity activity;

  GoToCartClickListener(CuttingActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onClick(View view)
  {
    CuttingActivity.cancelDialog.dismiss();
    CommonUtil.getInstance().goToShoppingCartPage(activity, true);
  }
}
