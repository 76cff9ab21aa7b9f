/*
 * Opens the author page for the article's title author. openAuthor is static, so code holding only
 * a context and an author id can also use it.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;

/**
 * The title's author opens the author's page.
 */
class TitleAuthorClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    TitleAuthorClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    static void openAuthor(Context context, String authorId) {
        // The author page gets the author id and selectTab set to 1.
        context.startActivity(new Intent(context, FaxianAuthorPageActivity.class).putExtra("authorId", authorId)
                .putExtra("selectTab", 1));
    }

    @Override
    public void onClick(View v) {
        // authorEntity is read at click time, so it must be set before the title author can be
        // clicked.
        openAuthor(v.getContext(), fragment.authorEntity.authorId);
    }
}
