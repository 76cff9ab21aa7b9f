package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

/**
 * The floating goods button opens the goods panel in its place.
 */
class MovableClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    MovableClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.goodsLayout.findViewById(com.weltetia.app.mall.R.id.rl_article_goods).setVisibility(View.VISIBLE);
        v.setVisibility(View.GONE);
    }
}
