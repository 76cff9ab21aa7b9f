package com.weltetia.app.mall.faxianV2.view.fragment;

import android.os.Bundle;
import android.view.View;

import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.widget.custom.comment.CommentNetEntity;

/**
 * The comment area's "all comments" (its tag the comment area's entity) opens all comments of the
 * article.
 */
class CommentJumpListener implements View.OnClickListener {
    final ArticleFragment fragment;

    CommentJumpListener(ArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("KEY_COMMENT_NETE_ENTITY", (CommentNetEntity) v.getTag());
        bundle.putString("articleId", fragment.articleId);
        JumpUtil.execJumpByDes("finder_all_comment", v.getContext(), bundle);
    }
}
