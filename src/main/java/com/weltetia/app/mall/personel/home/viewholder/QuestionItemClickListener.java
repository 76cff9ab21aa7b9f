/*
 * Click listener for one question item. The item's own fields play no part in the jump: each click
 * looks up the config with functionId "wendadongtai" and hands it to HomeJumpHelper.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.view.View;

import com.weltetia.app.mall.personel.home.config.HomeConfigManager;
import com.weltetia.app.mall.personel.home.content.HomeJumpHelper;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.personal.QuestionEntry;

/**
 * 问答动态的一条：打开问答（wendadongtai 配置的页面）
 */
final class QuestionItemClickListener implements View.OnClickListener {

    final HomeQuestionViewHolder holder;
    final QuestionEntry.QuestionItem item;

    QuestionItemClickListener(HomeQuestionViewHolder holder, QuestionEntry.QuestionItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (holder.context instanceof BaseActivity) {
            // The lookup runs on each click, so it uses whatever config is loaded then and passes
            // the result on unchecked.
            HomeJumpHelper.handleHomeConfig((BaseActivity) holder.context,
                    HomeConfigManager.getInstance().findConfigByFunctionId("wendadongtai"));
        }
    }
}
