/*
 * Forwards a click on the detail layout to the holder's product image through performClick, so
 * that image's own listener handles it; the two log lines print only when Log.D is set.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

final class DetailLayoutRedirectClickListener implements View.OnClickListener {
   final CartSkuItemView fragment;
   final CartItemViewHolder holder;

   DetailLayoutRedirectClickListener(CartSkuItemView fragment, CartItemViewHolder holder) {
      this.fragment = fragment;
      this.holder = holder;
   }

   public final void onClick(View view) {
      if (Log.D) {
         Log.d("CartItemBase", " TEST onClick ---> detailLayout : ");
      }

      if (Log.D) {
         Log.d("CartItemBase", " TEST onClick ---> detailLayout exc : ");
      }

      holder.productImage.performClick();
   }
}
