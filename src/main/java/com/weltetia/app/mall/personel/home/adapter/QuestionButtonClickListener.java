/*
 * Opens the question card's target by looking up the "wendadongtai" config and passing it to
 * HomeJumpHelper.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.view.View;

import com.weltetia.app.mall.personel.home.config.HomeConfigManager;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;

/**
 * 问答动态卡片的按钮：按 wendadongtai 配置跳转
 */
final class QuestionButtonClickListener implements View.OnClickListener {

    final PersonalHomeAdapter adapter;

    QuestionButtonClickListener(PersonalHomeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        // The lookup runs on each click against the shared HomeConfigManager instance, so it uses
        // whatever config is loaded at that moment.
        HomeJumpHelper.handleHomeConfig(adapter.activity, HomeConfigManager.getInstance().findConfigByFunctionId("wendadongtai"));
    }
}
