/*
 * Runs after a successful add to cart. It posts a "channel_head_refresh_cart" HeadEvent carrying
 * the adapter's tagText, or an empty string when that is null or empty. It then shows a centered
 * success toast.
 */
package com.weltetia.common.channel.view.adapter;

import android.text.TextUtils;

import com.weltetia.common.channel.common.event.HeadEvent;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

final class AddToCartSuccessTask implements Runnable
{
  final AddToCartListener clickListener;

  AddToCartSuccessTask(AddToCartListener clickListener)
  {
      this.clickListener = clickListener;
  }

  @Override
  public final void run()
  {
    EventBus.getDefault().post(new HeadEvent("channel_head_refresh_cart", TextUtils.isEmpty(this.clickListener.adapter.tagText) ? "" : this.clickListener.adapter.tagText));
    ToastUtils.showToastInCenter(this.clickListener.adapter.context, (byte)2, "加入购物车成功", 0);
  }
}
