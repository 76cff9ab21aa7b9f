/*
 * Appends a loaded next page of comments to the list and updates paging. Its two static helpers
 * are shared with RefreshSubscriber. One parses commentList into entities tagged with the list's
 * soleTag; the other records the next offset, sets the footer and reports the count.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.common.listui.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 下一页评论：接在列表后面
 */
final class LoadMoreSubscriber extends Observable.Subscriber {
    private static final int PAGE_SIZE = 20;
    private final AllCommentListView listView;

    LoadMoreSubscriber(AllCommentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onNext(Object object) {
        // Both are used below, so a response that arrives without them is dropped.
        if (listView.mAdapter == null || listView.commentNetEntity == null) {
            return;
        }
        JDJSONObject data = (JDJSONObject) object;
        List<CommentEntity> comments = comments(listView, data);
        listView.mAdapter.getList().addAll(comments);
        pageShown(listView, data, comments.size(), 1);
    }

    /** 答复里的 commentList，标上这个评论区的 soleTag */
    static List<CommentEntity> comments(AllCommentListView listView, JDJSONObject data) {
        JDJSONArray array = data == null ? null : data.optJSONArray("commentList");
        // A null response or a missing commentList gives an empty list rather than null, so
        // callers can add and count without checking.
        List<CommentEntity> comments = array == null ? new ArrayList<CommentEntity>()
                : JDJSON.parseArray(array.toJSONString(), CommentEntity.class);
        for (CommentEntity comment : comments) {
            // Each comment is marked not hot and given this list's soleTag, so actions on it route
            // through CommentManager to this page.
            comment.setHot(false).setSoleTag(listView.commentNetEntity.nextPageUse.soleTag);
        }
        return comments;
    }

    /** 记下翻页位置（最后一条的 id），整页时底部显示加载中，表示还有下一页 */
    static void pageShown(AllCommentListView listView, JDJSONObject data, int count, int type) {
        // With zero new items the previous offset is kept.
        if (count > 0) {
            List<?> list = listView.mAdapter.getList();
            // The offset is the id of the list's last element; after an append this is the last
            // parsed comment.
            listView.commentNetEntity.requestParams.offset = ((CommentEntity) list.get(list.size() - 1)).id;
        }
        listView.updateFooterState();
        // A full page of 20 sets footer state 0, which CommentScrollListener waits for before
        // fetching again. A shorter page, for example 7 items, only refreshes the adapter and
        // keeps the footer that updateFooterState set.
        if (count >= PAGE_SIZE) {
            listView.setFooter((short) 0, true);
        } else {
            listView.mAdapter.notifyDataSetChanged();
        }
        // type is 0 for a first page and 1 for a next page.
        listView.notifyCountChanged(type, count);
    }
}
