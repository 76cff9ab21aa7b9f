/*
 * Switches to the cart tab by recording index 3 as the helper's current tab, then dispatching a
 * cart fragment message with an empty Bundle through TaskDispatcher.
 */
package com.weltetia.app.mall.navigationbar;

import android.os.Bundle;

import com.weltetia.app.mall.basic.TaskDispatcher;
import com.weltetia.app.mall.shopping.JDShoppingCartFragment;

final class CartTabOpener implements Runnable {
  final NavigationBarHelper navigation;

  CartTabOpener(NavigationBarHelper navigation) {
    this.navigation = navigation;
  }

  @Override
  public final void run() {
    // The index is set before the dispatch, so the helper already reports the cart tab while the
    // message is handled.
    navigation.mCurrentIndex = 3;
    Bundle bundle = new Bundle();
    JDShoppingCartFragment.JDShoppingCartTM jmessage = new JDShoppingCartFragment.JDShoppingCartTM();
    jmessage.setBundle(bundle);
    TaskDispatcher.dispatch(jmessage);
  }
}
