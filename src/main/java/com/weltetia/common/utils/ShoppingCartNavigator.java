/*
 * Navigation contract with two ways to open the shopping cart page from an activity.
 */
package com.weltetia.common.utils;

import com.weltetia.common.frame.IMyActivity;

public interface ShoppingCartNavigator {
    void goToShoppingCartPage(IMyActivity iMyActivity, boolean z);

    void goToShoppingCartPageSingle(IMyActivity iMyActivity);
}
