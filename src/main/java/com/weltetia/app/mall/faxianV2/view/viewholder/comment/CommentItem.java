/*
 * List row for one comment. It builds a CommentViewHolder whose callbacks turn taps on the comment
 * or reply, confirmed likes and confirmed deletions into CommentEvents on the default EventBus,
 * and it binds the row's data as a CommentEntity. The soleTag in each event comes from the
 * next-page info of the net entity, so setCommentNetEntity must be called before the holder is
 * created.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.comment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.event.CommentEvent;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.common.listui.AListItem;
import com.weltetia.common.widget.custom.comment.CommentNetEntity;
import com.weltetia.common.widget.custom.comment.CommentViewHolder;

import de.greenrobot.event.EventBus;

/**
 * 评论详情里的一条评论：点它回复、点赞成功、删除成功时发出带本评论区 soleTag 的 CommentEvent
 */
public class CommentItem extends AListItem {

    private CommentNetEntity commentNetEntity;

    public CommentItem setCommentNetEntity(CommentNetEntity commentNetEntity) {
        this.commentNetEntity = commentNetEntity;
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.discovery_comment_item;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(View convertView) {
        // Read once when the holder is created and captured by the callbacks, so every event from
        // this holder carries this tag.
        final String soleTag = commentNetEntity.nextPageUse.soleTag;
        return new CommentViewHolder(convertView, new CommentViewHolder.OnCommentClickListener() {
            @Override
            public void onCommentClick(View anchor, CommentEntity commentEntity, boolean isHotComment) {
                // A tap on the comment and a tap on its reply button post the same type, so
                // subscribers handle both as a request to reply.
                post("TYPE_CLICK_ITEM_VIEW", soleTag, commentEntity);
            }

            @Override
            public void onReplyClick(View anchor, CommentEntity commentEntity, boolean isHotComment) {
                post("TYPE_CLICK_ITEM_VIEW", soleTag, commentEntity);
            }

            // Left empty: only the confirmed like is posted, not the tap itself.
            @Override
            public void onLikeClick(View anchor, CommentEntity comment, boolean oldLikeState) {
            }

            @Override
            public void onLikeSuccess(View anchor, CommentEntity comment) {
                post("TYPE_LIKE_SUCCESS_VIEW", soleTag, comment);
            }

            @Override
            public void onAuthorClick(View anchor, CommentEntity comment) {
            }

            @Override
            public void onExpandView(View anchor, CommentEntity commentEntity) {
            }

            @Override
            public void onDeleteSuccess(CommentEntity commentEntity) {
                post("TYPE_CLICK_DELETE_VIEW", soleTag, commentEntity);
            }
        });
    }

    /**
     * Puts the comment in a Bundle under "data"; subscribers tell events apart by the type string
     * and soleTag.
     */
    static void post(String type, String soleTag, CommentEntity commentEntity) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("data", commentEntity);
        EventBus.getDefault().post(new CommentEvent(type, soleTag, bundle));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Context context) {
        ((CommentViewHolder) holder).bind((CommentEntity) data);
    }

    /**
     * Changes only the in-memory entity; the row shows the new values the next time it is bound.
     */
    public void updateZan(String commentId, boolean isZan, int zanCount) {
        if (matchesCommentId(commentId)) {
            ((CommentEntity) data).isZaned = isZan;
            ((CommentEntity) data).zanCount = zanCount;
        }
    }

    public boolean matchesCommentId(String commentId) {
        // A null on either side counts as no match rather than an error.
        return data != null && commentId != null && commentId.equals(((CommentEntity) data).id);
    }

    public boolean isHot() {
        return data != null && ((CommentEntity) data).isHot;
    }
}
