/*
 * Final navigator for the order list screen that adds no members of its own to BaseNavigator.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

public final class OrderListNavigator extends BaseNavigator {
}
