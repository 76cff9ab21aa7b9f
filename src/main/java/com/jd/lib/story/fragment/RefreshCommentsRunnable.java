/*
 * Shows the fragment's updated comment list: schedules a scroll to the bottom, pushes mContents to
 * the adapter, shows the list, resets the input panel and updates the comment view.
 */
package com.jd.lib.story.fragment;

/**
 * 刷新评论表
 * 1.滑动到底部
 * 2.设置列表内容
 * 3.显示评论列表
 * 4.重置面板文本
 * 5.切换状态
 */
class RefreshCommentsRunnable implements Runnable{

    final StoryCommentFragment fragment;

    RefreshCommentsRunnable(StoryCommentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {

        // 滑动
        fragment.mListView.postDelayed(new ScrollToBottomRunnable(this), 300);
        //同步评论列表
        fragment.mAdapter.setContents(fragment.mContents);
        //显示评论
        fragment.showListView();
        //重置板块文本
        fragment.setPanelTextDefault(true);
        fragment.mPanel.clearTextFocus();
        //切换评论状态
        fragment.changCommentView();
    }
}
