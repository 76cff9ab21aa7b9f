/*
 * Declares a navigator subclass that adds no members to BaseNavigator.
 */
package com.weltetia.app.mall.faxianV2.navigation;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

public class FaxianMiscNavigator extends BaseNavigator {
}
