/*
 * Receives countdown callbacks for a cart item. Each tick copies the day, hour, minute and second
 * values into the countdown drawable and redraws it. When the countdown finishes, it asks for a
 * fresh cart unless the click guard reports a repeat.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.corelib.utils.Log;

final class CountDownListener implements CartCountDownUtil.CountDownCallback {
   final CartSkuItemView fragment;
   final CartCountDrawable drawable;

   CountDownListener(CartSkuItemView fragment, CartCountDrawable drawable) {
      this.fragment = fragment;
      this.drawable = drawable;
   }

   public final void onFinish() {
      if (Log.D) {
         Log.d("CartItemBase", " onFinish --->  : ");
      }

      // The reload is skipped when isRepeatClick returns true and also when no cart requester is
      // attached; effect is on and notify off for this request.
      if (!this.fragment.isRepeatClick()) {
         CartRequest request = new CartRequest();
         request.setEffect(true);
         request.setNotify(false);
         request.setLoadingViewRoot(this.fragment.getLoadingViewRoot());
         if (fragment.cartRequester != null) {
            this.fragment.cartRequester.requestCart(this.fragment.context.getHttpGroupWithNPSGroup(), this.fragment.context, request, -1);
         }
      }

   }

   public final void onTick(long[] dhms) {
      if (Log.D) {
         Log.d("CartItemBase", " onTick ---> dhms[0] : " + dhms[0]);
         Log.d("CartItemBase", " onTick ---> dhms[1] : " + dhms[1]);
         Log.d("CartItemBase", " onTick ---> dhms[2] : " + dhms[2]);
         Log.d("CartItemBase", " onTick ---> dhms[3] : " + dhms[3]);
      }

      // Days stay numeric while the other three fields become strings, e.g. {2, 5, 9, 30} gives
      // days 2 and "5", "9", "30"; invalidateSelf makes the drawable repaint with them.
      this.drawable.days = dhms[0];
      this.drawable.hours = String.valueOf(dhms[1]);
      this.drawable.minutes = String.valueOf(dhms[2]);
      this.drawable.seconds = String.valueOf(dhms[3]);
      this.drawable.invalidateSelf();
   }
}
