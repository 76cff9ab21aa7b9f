/*
 * Shows a short "add to cart failed" toast, taking the context from the adapter that the stored
 * click listener points to.
 */
package com.weltetia.common.channel.view.adapter;

import com.weltetia.jdsdk.widget.ToastUtils;

final class AddToCartFailedTask implements Runnable
{
  final AddToCartListener clickListener;

  AddToCartFailedTask(AddToCartListener clickListener)
  {
    this.clickListener = clickListener;
  }

  @Override
  public final void run()
  {
    ToastUtils.shortToast(this.clickListener.adapter.context, "加入购物车失败");
  }
}
