/*
 * Turns a page of replies from the commentList array into CommentItem rows. replies parses and
 * tags the entities; show appends them, moves the paging offset to the last reply's id and sets
 * the footer. The refresh handler reuses both static methods, so changes here affect the first
 * page too.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.comment.CommentItem;
import com.weltetia.app.mall.faxianV2.view.widget.author.FooterState;
import com.weltetia.common.listui.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 下一页回复：接在列表后面；满一页时还可以再加载
 */
final class CommentDetailLoadMoreHandler extends Observable.Subscriber {
    private static final int PAGE_SIZE = 20;
    private final CommentDetailActivity activity;

    CommentDetailLoadMoreHandler(CommentDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onNext(Object object) {
        show(activity, replies(activity, (JDJSONObject) object));
    }

    static List<CommentEntity> replies(CommentDetailActivity activity, JDJSONObject data) {
        // A null payload or a missing commentList gives an empty list rather than an error.
        JDJSONArray array = data == null ? null : data.optJSONArray("commentList");
        List<CommentEntity> replies = array == null ? new ArrayList<CommentEntity>()
                : JDJSON.parseArray(array.toJSONString(), CommentEntity.class);
        for (CommentEntity reply : replies) {
            // Every reply is marked not hot and gets the soleTag from nextPageUse.
            reply.setHot(false).setSoleTag(activity.commentNetEntity.nextPageUse.soleTag);
        }
        return replies;
    }

    /** 回复接到列表后，记下翻页位置 */
    static void show(CommentDetailActivity activity, List<CommentEntity> replies) {
        for (CommentEntity reply : replies) {
            activity.mBaseUIRecyleView.getList().add(new CommentItem().setCommentNetEntity(activity.commentNetEntity).create(reply));
        }
        // On an empty page the offset stays unchanged, so the next request asks from the same
        // position.
        if (!replies.isEmpty()) {
            activity.commentNetEntity.requestParams.offset = replies.get(replies.size() - 1).id;
        }
        // Example: 20 replies count as a full page, so more may exist and loading stays enabled.
        // 19 or fewer hand the footer to updateFooterState.
        if (replies.size() >= PAGE_SIZE) {
            activity.loadMoreFooter.setState(FooterState.LOADING);
            activity.mBaseUIRecyleView.setCanLoadMore(true);
            activity.mBaseUIRecyleView.notifyDataSetChanged();
        } else {
            activity.updateFooterState();
            activity.mBaseUIRecyleView.notifyDataSetChanged();
        }
    }
}
