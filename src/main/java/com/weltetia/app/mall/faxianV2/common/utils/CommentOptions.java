package com.weltetia.app.mall.faxianV2.common.utils;

import android.os.Bundle;
import android.view.View;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleCommentHeaderEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.view.widget.FaxianBottomWidget;

import java.util.List;

/**
 * How an article page shows its comments: in simple mode (argument isSimpleMode) the bottom bar has
 * no comment parts and the page has no comment area; otherwise the comment area shows where the
 * article's floors hold a comment header.
 */
public class CommentOptions {
    private final boolean simpleMode;
    private View commentList;

    public CommentOptions(Bundle bundle) {
        simpleMode = bundle.getBoolean("isSimpleMode", false);
    }

    public boolean isSimpleMode() {
        return simpleMode;
    }

    public void attach(View commentList, FaxianBottomWidget.ViewHolder holder, View gradientLine) {
        this.commentList = commentList;
        if (simpleMode) {
            holder.writeCommentLayout.setVisibility(View.GONE);
            holder.commentLayout.setVisibility(View.GONE);
            gradientLine.setVisibility(View.GONE);
        }
    }

    public void setFloors(List<IFloorEntity> floors) {
        boolean hasHeader = false;
        for (IFloorEntity floor : floors) {
            hasHeader |= floor instanceof ArticleCommentHeaderEntity;
        }
        if (commentList != null && !simpleMode) {
            commentList.setVisibility(hasHeader ? View.VISIBLE : View.GONE);
        }
    }
}
