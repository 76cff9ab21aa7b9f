/*
 * Empty navigator subclass; all behaviour comes from BaseNavigator.
 */
package com.weltetia.app.mall.shopping.cart.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

public class CartDetailNavigator extends BaseNavigator {
}
