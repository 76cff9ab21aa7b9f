/*
 * Declares a BaseNavigator subclass with no members of its own.
 */
package com.weltetia.app.mall.faxian.navigation;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

public final class FaxianRouteNavigator extends BaseNavigator {
}
