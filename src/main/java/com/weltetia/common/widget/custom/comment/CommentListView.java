/*
 * Shows the first page of an article's comments inline: a count header, a stack of comment rows
 * built directly into a LinearLayout, and a "查看全部评论" view whose tag is the comment-section info.
 * setData must run before any request, and each refresh resets the paging offset and rebuilds
 * every row. Row actions open the detail page, report to the page's tracker found by soleTag, or
 * pass like and delete results to CommentObservableManager. The nested Jump opens the input and
 * detail pages with a separate copy of the section info.
 */
package com.weltetia.common.widget.custom.comment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.app.mall.faxianV2.model.interactor.DefaultCommentInteractor;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * 文章页底部的评论区：全部评论的条数头、第一页评论，末尾的“查看全部评论”交给跳转监听（它的 tag 是评论区
 * 信息）；下面的 Jump 是评论列表的跳转
 */
public class CommentListView extends LinearLayout {

    /** 评论显示出来之后回调一次 */
    public interface CommentsShownListener {
        void onCommentsShown();
    }

    private final TextView head;
    private final LinearLayout comments;
    private final TextView more;
    private CommentNetEntity commentNetEntity;
    /**
     * Its callbacks are stopped by destroy, which the owner must call when the page goes away.
     */
    private final DefaultCommentInteractor interactor = new DefaultCommentInteractor();

    public CommentListView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        head = new TextView(context);
        comments = new LinearLayout(context);
        comments.setOrientation(VERTICAL);
        more = new TextView(context);
        more.setText("查看全部评论");
        addView(head);
        addView(comments);
        addView(more);
    }

    public void setCommentJumpClickListener(View.OnClickListener listener) {
        more.setOnClickListener(listener);
    }

    public void setData(String articleId, CommentNetEntity commentNetEntity) {
        this.commentNetEntity = commentNetEntity;
        // Whatever handles the "查看全部评论" click reads the section info back from this tag.
        more.setTag(commentNetEntity);
    }

    /** 评论区滚进屏幕而还没有评论时（如第一次请求失败），再取一次 */
    public RecyclerView.OnScrollListener getScrollListener() {
        return new RecyclerView.OnScrollListener() {
            // Kept per listener instance, so each listener retries at most once, even if that
            // retry also fails.
            private boolean asked;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only while no rows exist, the view is attached and part of it is on
                // screen.
                if (!asked && comments.getChildCount() == 0 && isAttachedToWindow() && getLocalVisibleRect(new Rect())) {
                    asked = true;
                    requestCommentWithResponseReset(null);
                }
            }
        };
    }

    /** 这个评论区所在页面登记的统计（没有时为空） */
    private CommentMtaListener.MtaListener tracker() {
        // Looked up on every use, so a tracker registered or removed later is seen. It is null
        // when setData has not run or the page registered none.
        return commentNetEntity == null ? null : CommentMtaListener.getInstance().get(commentNetEntity.nextPageUse.soleTag);
    }

    /** 重新取第一页评论；listener 不为空时评论显示后回调它 */
    public void requestCommentWithResponseReset(final CommentsShownListener listener) {
        // Nothing is requested before setData.
        if (commentNetEntity == null) {
            return;
        }
        // An empty offset makes the interactor treat this as a first page and answer through
        // "refresh", the only event subscribed here.
        commentNetEntity.requestParams.offset = "";
        interactor.getComment(new Observable().subscribe("refresh", new Observable.Subscriber() {
            @Override
            public void onNext(Object object) {
                JDJSONObject data = (JDJSONObject) object;
                JDJSONArray array = data == null ? null : data.optJSONArray("commentList");
                // A missing list parses as an empty one, so the rows are simply cleared.
                List<CommentEntity> list = JDJSON.parseArray(array == null ? "[]" : array.toJSONString(), CommentEntity.class);
                // Uses the server's commentCount, falling back to the number of rows parsed; with
                // no data at all, the header reads 0.
                head.setText("全部评论 " + (data == null ? 0 : data.optInt("commentCount", list.size())));
                // Old rows are dropped each time, so repeated refreshes do not stack.
                comments.removeAllViews();
                for (CommentEntity comment : list) {
                    // Each comment carries the section's soleTag, so later actions on it can find
                    // the same page's tracker.
                    comment.setSoleTag(commentNetEntity.nextPageUse.soleTag);
                    // Every row shares the actions listener below.
                    CommentViewHolder holder = new CommentViewHolder(LayoutInflater.from(getContext())
                            .inflate(R.layout.discovery_comment_item, comments, false), actions);
                    holder.bind(comment);
                    comments.addView(holder.itemView);
                }
                if (listener != null) {
                    // Called once per successful refresh, after the rows are in place.
                    listener.onCommentsShown();
                }
            }
        }), commentNetEntity);
    }

    private final CommentViewHolder.OnCommentClickListener actions = new CommentViewHolder.OnCommentClickListener() {
        @Override
        public void onCommentClick(View anchor, CommentEntity commentEntity, boolean isHotComment) {
            // Tapping a comment does the same as tapping reply: it opens the comment detail page.
            onReplyClick(anchor, commentEntity, isHotComment);
        }

        @Override
        public void onReplyClick(View anchor, CommentEntity commentEntity, boolean isHotComment) {
            Jump.toCommentDetailActivity(getContext(), commentEntity.id, isHotComment, commentNetEntity);
            if (tracker() != null) {
                tracker().reply();
            }
        }

        @Override
        public void onLikeClick(View anchor, CommentEntity comment, boolean oldLikeState) {
            // Only reports the click here; the shared change goes out in onLikeSuccess.
            if (tracker() != null) {
                tracker().zan(comment.id);
            }
        }

        @Override
        public void onLikeSuccess(View anchor, CommentEntity comment) {
            // Passes the liked comment to the shared CommentObservableManager.
            CommentObservableManager.getManager().notifyZanComment(comment);
        }

        @Override
        public void onAuthorClick(View anchor, CommentEntity comment) {
            if (tracker() != null) {
                tracker().author(comment.nickName);
            }
        }

        @Override
        public void onExpandView(View anchor, CommentEntity commentEntity) {
            if (tracker() != null) {
                tracker().expand();
            }
        }

        @Override
        public void onDeleteSuccess(CommentEntity commentEntity) {
            // The deletion is passed on before it is reported.
            CommentObservableManager.getManager().notifyDeleteComment(commentEntity);
            if (tracker() != null) {
                tracker().delete(commentEntity.id);
            }
        }
    };

    public void destroy() {
        // Stops interactor callbacks, so none arrive after the page is gone.
        interactor.destoryHandler();
    }

    public static class Jump {

        /**
         * 打开评论输入页回复 commentId（回复对象的昵称在 nextPageUse.nickName），评论区信息另复制一份
         */
        public static void awakeCommentInputView(Context context, String commentId, CommentNetEntity commentNetEntity) {
            // The copy keeps the ids, soleTag, style and authorId. It starts with an empty offset,
            // callReply false and head positions -1, so changes made by the next page do not touch
            // this entity.
            CommentNetEntity reply = copy(commentNetEntity);
            reply.nextPageUse.parentId = commentId;
            // copy drops nickName, so it is set again here from the original.
            reply.nextPageUse.nickName = commentNetEntity.nextPageUse.nickName;
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_COMMENT_NETE_ENTITY", reply);
            bundle.putInt("source_key", 1);
            // Opens the input page through the jump table by its key, with the copied entity and
            // source 1.
            JumpUtil.execJumpByDes("faxian_comment_input", context, bundle);
        }

        private static CommentNetEntity copy(CommentNetEntity commentNetEntity) {
            CommentNetEntity copy = CommentNetEntity.getCommentNetEntity(commentNetEntity.requestParams.bizType,
                    commentNetEntity.requestParams.eId, commentNetEntity.requestParams.bId,
                    commentNetEntity.requestParams.channelId, commentNetEntity.nextPageUse.soleTag);
            copy.nextPageUse.style = commentNetEntity.nextPageUse.style;
            copy.nextPageUse.authorId = commentNetEntity.nextPageUse.authorId;
            return copy;
        }

        /**
         * 打开一条一级评论的详情（它的全部回复），评论区信息另复制一份，详情页改动它不影响列表
         */
        public static void toCommentDetailActivity(Context context, String commentId, boolean isHotComment, CommentNetEntity commentNetEntity) {
            // parentId becomes this comment's id, so the detail page loads that comment's replies.
            CommentNetEntity detail = copy(commentNetEntity);
            detail.nextPageUse.parentId = commentId;
            Intent intent = new Intent();
            intent.setClassName(context, "com.weltetia.app.mall.faxianV2.view.activity.CommentDetailActivity");
            intent.putExtra("KEY_COMMENT_NETE_ENTITY", detail);
            // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
