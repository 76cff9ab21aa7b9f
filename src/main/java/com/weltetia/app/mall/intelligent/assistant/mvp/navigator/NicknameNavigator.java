package com.weltetia.app.mall.intelligent.assistant.mvp.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * 昵称修改页的跳转层：the page opens no other screen, it only returns its result.
 */
public class NicknameNavigator extends BaseNavigator {
}
