package com.weltetia.app.mall.faxianV2.view.fragment;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.entity.JumpEntity;
import com.weltetia.common.jump.JumpUtil;

/**
 * An author floor opens the author's page by its jump (article_tag_1), or by its id where it has
 * none.
 */
class AuthorClickListener implements View.OnClickListener {
    final ArticleFragment fragment;

    AuthorClickListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Object jump = v.getTag(R.id.article_tag_1);
        if (jump instanceof JumpEntity) {
            JumpUtil.execJump(v.getContext(), (JumpEntity) jump, 4);
        } else {
            TitleAuthorClickListener.openAuthor(v.getContext(), fragment.articleData.authorId);
        }
    }
}
