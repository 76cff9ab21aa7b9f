package com.weltetia.app.mall.faxianV2.common.comment;

import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;

/**
 * A comment list told of comments added or deleted anywhere in the app.
 */
public interface CommentChangeListener {
    void notifyAddComment(CommentEntity entity);

    void notifyDeleteComment(CommentEntity entity);
}
