/*
 * Handles taps on configurable icons. Every tap clears the item's red dot, stores the config's
 * red-dot version, and reports MyJD_ConfigIcon followed by the config's sort value, with its label
 * as the parameter. It then opens the config's mUrl according to the prefix of functionId.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.personel.home.view.MoreItem;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.personal.HomeConfig;

/**
 * @Description: PersonalHomeAdapter内的内部点击监听类，处理更多按钮点击
 */
final class MoreItemClickListener implements View.OnClickListener {

    final PersonalHomeAdapter homeAdapter;
    final MoreItem item;
    final HomeConfig config;

    MoreItemClickListener(PersonalHomeAdapter adapter, MoreItem item, HomeConfig config) {
        this.homeAdapter = adapter;
        this.item = item;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {
        this.item.setRedDotVisible(View.GONE);
        RedDotStore.setRedDotTime(this.config.functionId, this.config.reddotversion);
        // Example: sort 3 reports the event MyJD_ConfigIcon3.
        HomeClickReporter.reportClickWithParam(homeAdapter.activity, "MyJD_ConfigIcon" + this.config.sort, this.config.lableName);

        // Opening depends on the prefix. nologin always opens mUrl. login opens mUrl only when the
        // user is logged in, and otherwise uses openUrlOrAction with the config's action. An empty
        // or any other functionId opens nothing after reporting.
        if (!TextUtils.isEmpty(this.config.functionId)) {
            if (this.config.functionId.startsWith("nologin")) {
                HomeJumpHelper.openWebUrl(homeAdapter.activity, this.config.mUrl);
            } else if (this.config.functionId.startsWith("login")) {
                if (LoginUser.hasLogin() ) {   //已登录，直接打开链接
                    HomeJumpHelper.openWebUrl(homeAdapter.activity, this.config.mUrl);
                } else {    //未登录，跳转处理链接
                    HomeJumpHelper.openUrlOrAction(homeAdapter.activity, this.config.mUrl, this.config.action);
                }
            }
        }
    }
}
