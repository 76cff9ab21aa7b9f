/*
 * Runs the same like toggle for rows of AdapterForLikeList. It indexes likeItems directly by
 * position and updates the row without any login check.
 */
package com.weltetia.app.mall.goodstuff.presenter.adapter;

import android.view.View;

import com.weltetia.app.mall.goodstuff.presenter.nicegoods.ZanListInteractor;

class LikeToggleListener implements View.OnClickListener {
    final AdapterForLikeList listAdapter;
    final int position;

    LikeToggleListener(AdapterForLikeList listAdapter, int position) {
        this.listAdapter = listAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ZanListInteractor zanListInteractor = new ZanListInteractor(listAdapter.activity);
        // Called with the tag from before the click. The tag is flipped only afterwards, and
        // hasLiked and likeNum follow the new tag: tag 1 with likeNum 3 becomes tag 0 with likeNum
        // 2.
        zanListInteractor.toggleZan((int) v.getTag(), listAdapter.likeItems.get(position).id);
        v.setTag(0 == (int) v.getTag() ? 1 : 0);
        listAdapter.likeItems.get(position).hasLiked = (int) v.getTag();
        int likeNum = 1 == (int) v.getTag() ? listAdapter.likeItems.get(position).likeNum + 1 : listAdapter.likeItems.get(position).likeNum - 1;
        listAdapter.likeItems.get(position).likeNum = likeNum;
        listAdapter.notifyDataSetChanged();
    }
}
