package com.weltetia.app.mall.personel.info.presenter.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * 个人信息页的 navigator
 */
public class PersonalInfoNavigator extends BaseNavigator {
}
