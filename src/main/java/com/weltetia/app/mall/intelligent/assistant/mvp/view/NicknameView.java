package com.weltetia.app.mall.intelligent.assistant.mvp.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * 智能助手昵称修改页的 UI。
 */
public interface NicknameView extends IBaseUI {
}
