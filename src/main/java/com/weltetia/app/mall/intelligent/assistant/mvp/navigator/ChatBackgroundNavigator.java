package com.weltetia.app.mall.intelligent.assistant.mvp.navigator;

import com.weltetia.cleanmvp.presenter.BaseNavigator;

/**
 * 聊天背景设置页的跳转层：the page opens no other screen, it only closes.
 */
public class ChatBackgroundNavigator extends BaseNavigator {
}
