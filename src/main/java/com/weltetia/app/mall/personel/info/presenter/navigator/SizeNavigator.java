package com.weltetia.app.mall.personel.info.presenter.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * CardSizeActivity 的 navigator
 */
public class SizeNavigator extends BaseNavigator {
}
