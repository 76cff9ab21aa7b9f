/*
 * Handles the reply to re-requesting personal info: onEnd posts a UserInfoRefreshRunnable to the
 * activity, and onError only sets the activity's needsReload flag, leaving the page as it is.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.utils.PersonalInfoManager;

/**
 * 个人信息修改后重新请求的结果：成功时刷新页面上的用户信息
 */
final class PersonalInfoRefreshListener implements PersonalInfoManager.PersonalInfoRequestListener {

    final PersonalInfoActivity activity;

    PersonalInfoRefreshListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEnd() {
        activity.post(new UserInfoRefreshRunnable(activity));
    }

    /**
     * 失败时保留页面上的旧信息
     */
    @Override
    public void onError() {
        activity.needsReload = true;
    }
}
