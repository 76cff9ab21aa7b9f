package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.AnimUtils;

/**
 * When the add-to-cart animation finishes, the cart badge animates and its count is refreshed.
 */
class CartBadgeAnimListener
  implements AnimUtils.OnAnimFinishListener
{
  final ProductListActivity this$0;
  
  CartBadgeAnimListener(ProductListActivity this$0)
  {
    this.this$0 = this$0;
  }
  
  @Override
  public void onFinish()
  {
    Animation anim = AnimationUtils.loadAnimation(this$0, R.anim.add_shoppingcar_anim);
    this$0.cartCount.startAnimation(anim);
    // The count is updated after the badge animation has started.
    this$0.updateCartCount();
  }
}
