/*
 * Shows one comment in a RecyclerView row and turns taps on its parts into OnCommentClickListener
 * calls. bind must run first: it keeps the entity that every later callback hands on, fills the
 * views and gives the entity to the like and delete views. The holder listens to its own reply,
 * avatar and name views and to the like, expandable-text and delete views. Each callback does
 * nothing when no listener was given.
 */
package com.weltetia.common.widget.custom.comment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.app.mall.faxianV2.view.widget.comment.CommentDeleteView;
import com.weltetia.app.mall.faxianV2.view.widget.comment.CommentExpandableView;
import com.weltetia.app.mall.faxianV2.view.widget.comment.CommentLikeView;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.utils.JDImageUtils;

/**
 * 评论列表的一条评论（discovery_comment_item）：头像、昵称、时间、可展开的内容、回复数、点赞和删除，
 * 点击交给 OnCommentClickListener
 */
public class CommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
        CommentLikeView.OnLikeViewClickListener, CommentExpandableView.ExpandClickListener, CommentDeleteView.DeleteListener {

    private final SimpleDraweeView avatarView;
    private final TextView authorMarkView;
    private final TextView authorNameView;
    private final CommentExpandableView contentView;
    private final TextView publishTimeView;
    private final TextView replyView;
    private final CommentLikeView likeView;
    private final CommentDeleteView deleteView;
    private final OnCommentClickListener listener;
    /**
     * Set by bind, and replaced each time the recycled row shows another comment.
     */
    private CommentEntity commentEntity;

    public CommentViewHolder(View itemView, OnCommentClickListener listener) {
        super(itemView);
        this.listener = listener;
        avatarView = (SimpleDraweeView) itemView.findViewById(R.id.iv_author_img);
        authorMarkView = (TextView) itemView.findViewById(R.id.tv_author_mark);
        authorNameView = (TextView) itemView.findViewById(R.id.tv_author_name);
        contentView = (CommentExpandableView) itemView.findViewById(R.id.tv_comment);
        publishTimeView = (TextView) itemView.findViewById(R.id.tv_comment_publish_time);
        replyView = (TextView) itemView.findViewById(R.id.tv_comment_reply);
        likeView = (CommentLikeView) itemView.findViewById(R.id.like_view);
        deleteView = (CommentDeleteView) itemView.findViewById(R.id.tv_delete_comment);
        // The holder is the single callback target for all of these views; onClick tells them
        // apart by identity.
        likeView.setOnCommonLikeViewClickListener(this);
        contentView.setOnExpandClickListener(this);
        deleteView.setDeleteListener(this);
        replyView.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        authorNameView.setOnClickListener(this);
    }

    public void bind(CommentEntity entity) {
        commentEntity = entity;
        JDImageUtils.displayImage(entity.avatar, avatarView);
        authorNameView.setText(entity.getNickName());
        // The author mark is always hidden here, whatever the entity holds.
        authorMarkView.setVisibility(View.GONE);
        publishTimeView.setText(entity.timeShow);
        // Example: 3 replies show "3条回复", and none show "回复TA".
        replyView.setText(entity.subCommentCount > 0 ? entity.subCommentCount + "条回复" : "回复TA");
        contentView.setTextAutoCollapse(entity.getContent(), true);
        // Only the comment's author sees the delete view.
        deleteView.setVisibility(entity.isCommentAuthor ? View.VISIBLE : View.GONE);
        likeView.initData(entity);
        deleteView.initData(entity);
    }

    @Override
    public void onClick(View v) {
        if (listener == null) {
            return;
        }
        if (v == replyView) {
            listener.onReplyClick(v, commentEntity, commentEntity.isHot);
        } else if ((v == avatarView || v == authorNameView) && commentEntity.daRenAndJump != null) {
            JumpUtil.execJump(v.getContext(), commentEntity.daRenAndJump, 4);
            listener.onAuthorClick(v, commentEntity);
        }
    }

    @Override
    public void onLikeClick(View view, boolean status) {
        if (listener != null) {
            listener.onLikeClick(view, commentEntity, status);
        }
    }

    /**
     * The id, state and count from the like view are not passed on; the listener gets the like
     * view as anchor and the bound entity.
     */
    @Override
    public void onZanResult(String commentId, boolean status, int count) {
        if (listener != null) {
            listener.onLikeSuccess(likeView, commentEntity);
        }
    }

    @Override
    public void onToggle(View v, boolean toggle) {
        if (listener != null) {
            listener.onExpandView(v, commentEntity);
        }
    }

    /**
     * A tap on the comment text counts as a comment click and passes on whether the comment is a
     * hot one.
     */
    @Override
    public void onTextClick(View v) {
        if (listener != null) {
            listener.onCommentClick(v, commentEntity, commentEntity.isHot);
        }
    }

    /**
     * Passes on the entity the delete view reports.
     */
    @Override
    public void onDeleteSuccess(CommentEntity entity) {
        if (listener != null) {
            listener.onDeleteSuccess(entity);
        }
    }

    /**
     * Implemented by the list owner. anchor is the view tapped, except in onLikeSuccess, where it
     * is the like view.
     */
    public interface OnCommentClickListener {
        void onCommentClick(View anchor, CommentEntity commentEntity, boolean isHotComment);

        void onReplyClick(View anchor, CommentEntity commentEntity, boolean isHotComment);

        void onLikeClick(View anchor, CommentEntity comment, boolean oldLikeState);

        void onLikeSuccess(View anchor, CommentEntity comment);

        void onAuthorClick(View anchor, CommentEntity comment);

        void onExpandView(View anchor, CommentEntity commentEntity);

        void onDeleteSuccess(CommentEntity commentEntity);
    }
}
