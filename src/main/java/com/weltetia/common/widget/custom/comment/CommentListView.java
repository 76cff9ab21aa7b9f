package com.weltetia.common.widget.custom.comment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.weltetia.common.jump.JumpUtil;

/**
 * 评论列表的跳转
 */
public class CommentListView {

    public static class Jump {

        /**
         * 打开评论输入页回复 commentId（回复对象的昵称在 nextPageUse.nickName），评论区信息另复制一份
         */
        public static void awakeCommentInputView(Context context, String commentId, CommentNetEntity commentNetEntity) {
            CommentNetEntity reply = copy(commentNetEntity);
            reply.nextPageUse.parentId = commentId;
            reply.nextPageUse.nickName = commentNetEntity.nextPageUse.nickName;
            Bundle bundle = new Bundle();
            bundle.putParcelable("KEY_COMMENT_NETE_ENTITY", reply);
            bundle.putInt("source_key", 1);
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
            CommentNetEntity detail = copy(commentNetEntity);
            detail.nextPageUse.parentId = commentId;
            Intent intent = new Intent();
            intent.setClassName(context, "com.weltetia.app.mall.faxianV2.view.activity.CommentDetailActivity");
            intent.putExtra("KEY_COMMENT_NETE_ENTITY", detail);
            if (!(context instanceof android.app.Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
