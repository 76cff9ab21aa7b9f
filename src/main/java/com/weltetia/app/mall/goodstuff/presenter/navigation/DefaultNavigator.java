package com.weltetia.app.mall.goodstuff.presenter.navigation;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

// 默认跳转器
public final class DefaultNavigator extends BaseNavigator {

}
