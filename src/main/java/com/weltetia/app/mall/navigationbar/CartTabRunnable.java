/*
 * Selects the tab at index 3. It stores that index on the shared NavigationBarHelper, then
 * dispatches a new shopping-cart task module that carries an empty Bundle.
 */
package com.weltetia.app.mall.navigationbar;

import android.os.Bundle;

import com.weltetia.app.mall.basic.TaskDispatcher;
import com.weltetia.app.mall.shopping.JDShoppingCartFragment;

class CartTabRunnable implements Runnable {
    final NavigationBarHelper manager;

    CartTabRunnable(NavigationBarHelper manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.mCurrentIndex = 3;
        Bundle bundle = new Bundle();
        final JDShoppingCartFragment.JDShoppingCartTM shoppingCartFragmentTM = new JDShoppingCartFragment.JDShoppingCartTM();
        shoppingCartFragmentTM.setBundle(bundle);
        TaskDispatcher.dispatch(shoppingCartFragmentTM);
    }
}
