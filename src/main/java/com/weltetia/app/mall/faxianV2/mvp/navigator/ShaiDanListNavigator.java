package com.weltetia.app.mall.faxianV2.mvp.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * 晒单列表页的导航：页面跳转都由列表行自己的 ShaiDanNavigator 发起
 */
public class ShaiDanListNavigator extends BaseNavigator {
}
