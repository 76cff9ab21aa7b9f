package com.weltetia.app.mall.personel.wallet.core.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/** The navigator of a personal-centre page. */
public class PersonalNavigator extends BaseNavigator {
}
