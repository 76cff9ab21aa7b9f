/*
 * Reattaches the fragment's adapter to the list view, then selects the given position.
 */
package com.jd.lib.story.fragment;

/**
 * 重新设置适配器并滑动到指定位置
 */
class ScrollToPositionRunnable implements Runnable{

    final StoryCommentFragment fragment;
    /**
     * List row to select once the adapter is set again.
     */
    final int position;

    ScrollToPositionRunnable(StoryCommentFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void run() {

        fragment.mListView.setAdapter(fragment.mAdapter);
        fragment.mListView.setSelection(position);

    }
}
