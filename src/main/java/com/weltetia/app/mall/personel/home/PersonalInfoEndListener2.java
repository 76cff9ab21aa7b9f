/*
 * Personal info request listener: when the request ends it posts a PersonalInfoApplyTask through
 * the fragment, and errors are ignored, leaving the page as it was.
 */
package com.weltetia.app.mall.personel.home;

import com.weltetia.common.utils.PersonalInfoManager;

/**
 * 个人信息请求完成监听
 */
class PersonalInfoEndListener2 implements PersonalInfoManager.PersonalInfoRequestListener {

    final JDPersonalFragment fragment;

    PersonalInfoEndListener2(JDPersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEnd() {
        fragment.post(new PersonalInfoApplyTask(this));
    }

    @Override
    public void onError() {
        // 不处理
    }
}
