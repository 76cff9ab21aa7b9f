/*
 * Has no members of its own and only gives BaseNavigator a concrete type.
 */
package com.weltetia.app.mall.goodstuff.presenter.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

public class DefaultNavigator extends BaseNavigator {
}
