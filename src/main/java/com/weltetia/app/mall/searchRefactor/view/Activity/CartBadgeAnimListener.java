/*
 * Runs when a cart animation finishes. It plays the add-to-cart animation on the activity's cart
 * count view, then has the activity refresh the count it shows.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.AnimUtils;

class CartBadgeAnimListener
  implements AnimUtils.OnAnimFinishListener
{
  final ProductListActivity activity;
  
  CartBadgeAnimListener(ProductListActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onFinish()
  {
    Animation anim = AnimationUtils.loadAnimation(activity, R.anim.add_shoppingcar_anim);
    activity.cartCount.startAnimation(anim);
    activity.updateCartCount();
  }
}
