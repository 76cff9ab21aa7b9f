package com.weltetia.common.widget.custom.comment;

import android.content.Context;
import android.content.Intent;

/**
 * 评论列表的跳转
 */
public class CommentListView {

    public static class Jump {

        /**
         * 打开一条一级评论的详情（它的全部回复），评论区信息另复制一份，详情页改动它不影响列表
         */
        public static void toCommentDetailActivity(Context context, String commentId, boolean isHotComment, CommentNetEntity commentNetEntity) {
            CommentNetEntity detail = CommentNetEntity.getCommentNetEntity(commentNetEntity.requestParams.bizType,
                    commentNetEntity.requestParams.eId, commentNetEntity.requestParams.bId,
                    commentNetEntity.requestParams.channelId, commentNetEntity.nextPageUse.soleTag);
            detail.nextPageUse.parentId = commentId;
            detail.nextPageUse.style = commentNetEntity.nextPageUse.style;
            detail.nextPageUse.authorId = commentNetEntity.nextPageUse.authorId;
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
