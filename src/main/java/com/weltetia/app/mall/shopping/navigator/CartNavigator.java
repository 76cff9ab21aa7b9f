/*
 * Cart navigator that adds nothing to BaseNavigator.
 */
package com.weltetia.app.mall.shopping.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

public final class CartNavigator extends BaseNavigator {

}
