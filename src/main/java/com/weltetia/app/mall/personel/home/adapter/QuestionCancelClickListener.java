/*
 * Closing the question card tells the question manager it was cancelled, hides the config item,
 * and asks the page to recompute its list.
 */
package com.weltetia.app.mall.personel.home.adapter;

import android.view.View;

import com.weltetia.common.entity.personal.HomeConfig;

/**
 * 关闭问答动态卡片：记住用户的选择，隐藏该项并请页面重新计算
 */
final class QuestionCancelClickListener implements View.OnClickListener {

    final PersonalHomeAdapter adapter;
    final HomeConfig config;

    QuestionCancelClickListener(PersonalHomeAdapter adapter, HomeConfig config) {
        this.adapter = adapter;
        this.config = config;
    }

    @Override
    public void onClick(View view) {
        if (adapter.questionManager != null) {
            adapter.questionManager.setCancel(true);
        }
        // The item is hidden before the listener is called, so the recompute
        // (applyOptionsHomeConfig in the page) already leaves it out. Without a listener, the list
        // keeps showing the card until the next refresh.
        config.visible = false;
        if (adapter.adapterListener != null) {
            adapter.adapterListener.onActionRequested();
        }
    }
}
