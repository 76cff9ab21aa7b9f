/*
 * Handles the result of an add-to-cart request made from the cutting page. When the response
 * carries info, it starts an InsertCartRunnable on a new thread to save the product and/or pack to
 * the local cart tables, then posts 9 so the handler shows the finish dialog. On error it sets the
 * failure tip text and posts 10.
 */
package com.weltetia.app.mall.cutevent;

import com.weltetia.app.mall.R;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.Pack;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.cart.CartResponse;

final class AddToCartListener
  implements ShoppingBaseController.ShoppingListener
{
  final CuttingActivity activity;
  final Product insertProduct;
  final Pack insertPack;

  AddToCartListener(CuttingActivity activity, Product insertProduct, Pack insertPack)
  {
    this.activity = activity;
    this.insertProduct = insertProduct;
    this.insertPack = insertPack;
  }
  
  @Override
  public final void onEnd(CartResponse response)
  {
    // A response whose info is null is ignored: nothing is saved and no message is posted.
    if (response.getInfo() != null)
    {
      new Thread(new InsertCartRunnable(this)).start();
      if (activity.mHandler != null) {
        activity.mHandler.sendEmptyMessage(9);
      }
    }
  }
  
  @Override
  public final void onError(String message)
  {
    activity.tipText = activity.getString(R.string.kan_a_kan_addToCart_failed);
    if (activity.mHandler != null) {
      activity.mHandler.sendEmptyMessage(10);
    }
  }
  
  @Override
  public final void onReady() {}
}
