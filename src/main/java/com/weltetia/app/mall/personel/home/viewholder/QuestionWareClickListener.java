/*
 * Click listener for a question's product picture. It opens that product's detail page, with the
 * question text passed along.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.common.entity.personal.QuestionEntry;

/**
 * 问答动态里的商品图：打开商品详情
 */
final class QuestionWareClickListener implements View.OnClickListener {

    final HomeQuestionViewHolder holder;
    final QuestionEntry.QuestionItem item;

    QuestionWareClickListener(HomeQuestionViewHolder holder, QuestionEntry.QuestionItem item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // skuId must be non-empty and all digits so Long.valueOf can parse it; "100012" opens
        // product 100012, while "" or "12a" does nothing.
        if (holder.context != null && !TextUtils.isEmpty(item.skuId) && TextUtils.isDigitsOnly(item.skuId)) {
            ProductNavigator.toProductDetail(holder.context, Long.valueOf(item.skuId), item.question, null);
        }
    }
}
