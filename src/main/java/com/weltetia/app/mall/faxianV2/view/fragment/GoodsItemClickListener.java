package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.navigation.FaxianArticleNavigator;

/**
 * A product of the goods panel (its sku under article_tag_1) opens its product page.
 */
class GoodsItemClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    GoodsItemClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new FaxianArticleNavigator().openProduct(v.getContext(), (String) v.getTag(R.id.article_tag_1),
                fragment.articleData.authorId, "");
    }
}
