/*
 * Subclass of BaseNavigator that declares no members of its own.
 */
package com.weltetia.app.mall.faxianV2.navigation;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

public final class FaxianNavigator extends BaseNavigator {
}
