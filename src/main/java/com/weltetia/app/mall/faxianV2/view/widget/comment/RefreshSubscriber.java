/*
 * Replaces the comment list with a freshly loaded first page. It clears the list and both header
 * positions. When the page has comments, it adds an all-comments header with the server's count,
 * then the comments. Paging is then handed to LoadMoreSubscriber.pageShown with type 0.
 */
package com.weltetia.app.mall.faxianV2.view.widget.comment;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.faxianV2.model.entity.comment.AllCommentsHead;
import com.weltetia.app.mall.faxianV2.model.entity.comment.CommentEntity;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.widget.custom.comment.ICommentFloorEntity;

import java.util.List;

/**
 * 第一页评论：清空列表，放上全部评论头（评论总数）和这一页的评论
 */
final class RefreshSubscriber extends Observable.Subscriber {
    private final AllCommentListView listView;

    RefreshSubscriber(AllCommentListView listView) {
        this.listView = listView;
    }

    @Override
    public void onNext(Object object) {
        if (listView.mAdapter == null || listView.commentNetEntity == null) {
            return;
        }
        listView.hideLoading();
        List<ICommentFloorEntity> list = listView.mAdapter.getList();
        list.clear();
        // -1 marks a missing header; this path never adds the hot header back.
        listView.commentNetEntity.others.allCommentsHeadPos = -1;
        listView.commentNetEntity.others.hotCommentsHeadPos = -1;
        JDJSONObject data = (JDJSONObject) object;
        List<CommentEntity> comments = LoadMoreSubscriber.comments(listView, data);
        if (!comments.isEmpty()) {
            // When commentCount is absent it falls back to the page size, so 12 comments without a
            // count show 12.
            list.add(new AllCommentsHead().setCount(data.optInt("commentCount", comments.size())));
            // Read right after the add, so it is the header's index, which is 0 after the clear.
            listView.commentNetEntity.others.allCommentsHeadPos = list.size() - 1;
            list.addAll(comments);
        }
        // Called even for an empty page, so the footer is still updated and a count of zero is
        // reported.
        LoadMoreSubscriber.pageShown(listView, data, comments.size(), 0);
    }
}
