/*
 * Thin wrapper that passes the observable and the request entity to a DefaultCommentInteractor
 * created once per presenter instance. Results reach callers through the observable, not through a
 * return value.
 */
package com.weltetia.app.mall.faxianV2.presenter.comment;

import android.content.Context;

import com.weltetia.app.mall.faxianV2.model.interactor.DefaultCommentInteractor;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.widget.custom.comment.CommentNetEntity;

/**
 * 评论详情：取一级评论和它的回复，第一页为 "refresh"，之后为 "loadMore"
 */
public class CommentDetailPresenter {

    private final DefaultCommentInteractor interactor = new DefaultCommentInteractor();

    public void loadData(Context context, Observable observable, CommentNetEntity commentNetEntity) {
        interactor.getComment(observable, commentNetEntity);
    }
}
