package com.weltetia.app.mall.personel.info.presenter.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * CardCarActivity 的 navigator
 */
public class CarNavigator extends BaseNavigator {
}
