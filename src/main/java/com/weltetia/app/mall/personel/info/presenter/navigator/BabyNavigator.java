package com.weltetia.app.mall.personel.info.presenter.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * CardBabyActivity 的 navigator
 */
public class BabyNavigator extends BaseNavigator {
}
