/*
 * Handles taps on the login area. A logged-in user is sent to the config's target and the
 * MyJD_TopAccountset event is reported. A logged-out user is sent to the login screen and
 * MyJD_Login is reported.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.personal.HomeConfig;

/**
 * @Description: PersonalHomeAdapter内的内部点击监听类，处理登录相关按钮点击
 */
final class LoginClickListener implements View.OnClickListener {

    final PersonalHomeAdapter homeAdapter;
    final HomeConfig config;

    LoginClickListener(PersonalHomeAdapter adapter, HomeConfig config) {
        this.homeAdapter = adapter;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        // Taps rejected by isCanClick do nothing. The arrow shade is hidden only on the logged-in
        // path; the login path leaves it as it is.
        if (CommonUtil.getInstance().isCanClick()) {
            if (LoginUser.hasLogin()) {
                HomeJumpHelper.handleHomeConfig(homeAdapter.activity, this.config);
                HomeClickReporter.reportClick(homeAdapter.activity, "MyJD_TopAccountset");
                homeAdapter.setArrowShadeVisibility(View.GONE, true);
            } else {
                LoginUser.getInstance().startLoginActivity(homeAdapter.activity, null, true, 0);
                HomeClickReporter.reportClick(homeAdapter.activity, "MyJD_Login");
            }
        }
    }
}
