/*
 * Handles a tap on a configured banner by walking every child entry in its HomeConfig. For each
 * child it first reports a click tagged with the child's label. It then picks a navigation by the
 * functionId prefix. A "nologin" prefix opens the web URL directly. A "login" prefix opens it
 * directly only when a user is logged in, and otherwise goes through openUrlOrAction with the
 * child's action. An empty or other functionId is skipped after the report.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.personel.home.config.HomeClickReporter;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.personal.HomeConfig;

import java.util.List;

final class BannerClickListener implements View.OnClickListener {

    final PersonalHomeAdapter adapter;
    final HomeConfig config;

    BannerClickListener(PersonalHomeAdapter adapter, HomeConfig config) {
        this.adapter = adapter;
        this.config = config;
    }

    @Override
    public final void onClick(View view) {

        List<HomeConfig> showItem = config.showItem;
        int size = showItem.size();

        // Every child is reported and may navigate, so a banner with two eligible children calls
        // the open helpers twice, in list order.
        for (int i = 0; i < size; ++i) {
            HomeConfig childConfig = showItem.get(i);

            HomeClickReporter.reportClickWithParam(adapter.activity, "MyJD_ConfigBanner", childConfig.lableName);

            if (!TextUtils.isEmpty(childConfig.functionId) && childConfig.functionId.startsWith("nologin")) {

                HomeJumpHelper.openWebUrl(adapter.activity, childConfig.mUrl);

            } else {

                if (TextUtils.isEmpty(childConfig.functionId) || !childConfig.functionId.startsWith("login")) {
                    continue;
                }

                if (LoginUser.hasLogin()) {
                    HomeJumpHelper.openWebUrl(adapter.activity, childConfig.mUrl);
                } else {
                    HomeJumpHelper.openUrlOrAction(adapter.activity, childConfig.mUrl, childConfig.action);
                }
            }
        }
    }

}
