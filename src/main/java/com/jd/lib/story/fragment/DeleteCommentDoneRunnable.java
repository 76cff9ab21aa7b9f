/*
 * Completion step for a delete started by DeleteCommentRunnable; it does the same work as
 * ConfirmDeleteDoneRunnable, reaching the fragment and entity through that owner.
 */
package com.jd.lib.story.fragment;

import com.weltetia.common.utils.ClickStatistics;

/**
 * 点删除后请求完成,删除完成后更新内容, 空布局提示与状态变化
 */
class DeleteCommentDoneRunnable implements Runnable{

    final DeleteCommentRunnable owner;

    DeleteCommentDoneRunnable(DeleteCommentRunnable owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // remove(Object) matches by equals on CommentEntity; the empty check follows so the last
        // deletion shows the no-data layout.
        owner.fragment.mContents.remove(owner.entity);
        if(owner.fragment.mContents.size() <= 0) {
            owner.fragment.showNodataLayout();
        }
        owner.fragment.mAdapter.notifyDataSetChanged();
        owner.fragment.changCommentView();
        ClickStatistics.sendClickEvent(owner.fragment.getActivity(),
                "Comment_Delete",
                "",
                "onItemClick",
                owner.fragment.getCurrentFragment(),
                "",
                StoryCommentFragment.class, "");

    }
}
