/*
 * Empty navigator for the more screen, adding nothing to BaseNavigator.
 */
package com.weltetia.app.mall.personel.more.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

public class MoreNavigator extends BaseNavigator {

}
