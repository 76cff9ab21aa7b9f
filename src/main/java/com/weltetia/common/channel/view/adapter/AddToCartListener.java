/*
 * Handles a click on a product's cart button. When the product and its wareId are present, it asks
 * BalanceBeansController to add one unit. It passes a failure task and a success task, and each of
 * them reaches the adapter through this listener. It then sends a tracking event.
 */
package com.weltetia.common.channel.view.adapter;

import android.view.View;

import com.weltetia.app.mall.shopping.BalanceBeansController;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AddToCartListener implements android.view.View.OnClickListener
{
  final AggregateNByNAdapter adapter;
  final AggregateProductEntity product;

  AddToCartListener(AggregateNByNAdapter adapter, AggregateProductEntity product)
  {
    this.adapter = adapter;
    this.product = product;
  }

  @Override
  public final void onClick(View view)
  {
    if (product == null)
      return;
    AddToCartFailedTask addFail = new AddToCartFailedTask(this);
    AddToCartSuccessTask addSuccess = new AddToCartSuccessTask(this);
    // The adapter's context must implement IMyActivity for this cast. The numeric id is turned
    // into a string by concatenation.
    if (product.wareId != null) BalanceBeansController.addProductForProductList((IMyActivity)adapter.context, "" + product.wareId,  1, addFail, addSuccess,  null);

    // Tracking still runs when wareId is null, and any exception is printed rather than thrown out
    // of the click.
    try
    {
      JDMtaUtils.sendCommonData(adapter.context, "GeneralChannel_ActivityTheme_ProdAddtoShopcart", "", "", adapter.context, product.sourceValue, "", "", "GeneralChannel_ProductListPage", null);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }


}
