package com.weltetia.app.mall.faxianV2.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.helper.ArticleDataManager;

/**
 * A related article (its id under article_tag_1) opens as the pager's next page, in the
 * related-news channel.
 */
class RelatedClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    RelatedClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("id", (String) v.getTag(R.id.article_tag_1));
        bundle.putString("channel", "xiangguanzixun");
        bundle.putString("testId", fragment.testId);
        ArticleDataManager.getInstance().addPage(fragment.getArguments(), bundle);
    }
}
