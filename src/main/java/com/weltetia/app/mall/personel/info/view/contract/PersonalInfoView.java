package com.weltetia.app.mall.personel.info.view.contract;

import com.weltetia.cleanmvp.presenter.IBaseUI;

/**
 * 个人信息页的视图
 */
public interface PersonalInfoView extends IBaseUI {
}
