/*
 * Rebuilds the list from scratch for the first page. It clears the rows and both head positions,
 * adds the parent comment row, and adds a total-replies spacing row when replies exist. It then
 * leaves the reply rows, the offset and the footer to CommentDetailLoadMoreHandler.show.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.comment.CommentItem;
import com.weltetia.app.mall.faxianV2.view.viewholder.comment.CommentSpacingItem;
import com.weltetia.app.mall.faxianV2.view.widget.author.FooterState;
import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.Observable;

import java.util.List;

/**
 * 第一页：一级评论在最上面，下面是全部回复的头（回复数）和第一页回复；一级评论已不在时显示评论不存在
 */
final class CommentDetailRefreshHandler extends Observable.Subscriber {
    private final CommentDetailActivity activity;

    CommentDetailRefreshHandler(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        JDJSONObject data = (JDJSONObject) object;
        List<AListItem> list = activity.mBaseUIRecyleView.getList();
        list.clear();
        // -1 marks a head row as absent. Only allCommentsHeadPos is set again below, so the hot
        // head stays -1 on this page.
        activity.commentNetEntity.others.allCommentsHeadPos = -1;
        activity.commentNetEntity.others.hotCommentsHeadPos = -1;
        JDJSONObject parent = data == null ? null : data.optJSONObject("parentComment");
        if (parent == null) {
            activity.loadMoreFooter.setState(FooterState.NO_DATA);
            activity.mBaseUIRecyleView.notifyDataSetChanged();
            return;
        }
        CommentEntity parentEntity = JDJSON.parseObject(parent.toJSONString(), CommentEntity.class);
        list.add(new CommentItem().setCommentNetEntity(activity.commentNetEntity)
                .create(parentEntity.setSoleTag(activity.commentNetEntity.nextPageUse.soleTag)));
        List<CommentEntity> replies = CommentDetailLoadMoreHandler.replies(activity, data);
        if (!replies.isEmpty()) {
            // commentCount falls back to the number of replies on this page when the field is
            // missing.
            list.add(new CommentSpacingItem("SPACING_TYPE_TOTAL_COMMENTS", data.optInt("commentCount", replies.size())));
            // Example: the parent is at index 0 and the spacing row is added at index 1, so
            // allCommentsHeadPos becomes 1.
            activity.commentNetEntity.others.allCommentsHeadPos = list.size() - 1;
        }
        CommentDetailLoadMoreHandler.show(activity, replies);
    }
}
