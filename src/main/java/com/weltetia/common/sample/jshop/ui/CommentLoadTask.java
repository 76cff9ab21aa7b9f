/*
 * Applies a loaded page of comments on the activity. It ends the loading state and parses the
 * response into a JshopComment. It copies hasNext, total count, risk level and notice into the
 * comment view and its adapter. It shows the list when the page has entries and stores transParam
 * on the view.
 */
package com.weltetia.common.sample.jshop.ui;

import android.view.View;

import com.weltetia.common.sample.jshop.Entity.JshopComment;
import com.weltetia.common.sample.jshop.JShopDynamicDetailActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONObject;

class CommentLoadTask implements Runnable {
    final JshopDyCommentHttpListener owner;
    final HttpResponse response;
    CommentLoadTask(JshopDyCommentHttpListener owner,HttpResponse response){
        this.owner = owner;
        this.response = response;
    }
    public void run() {
        Log.d("JshopCommentInputView", " onEnd " + response.getJSONObject());
        this.owner.dyCommentView.onCommentsLoaded();
        JSONObject data = response.getJSONObject();
        // With no JSON body none of the view state changes, but the page-1 count notice below
        // still runs.
        if (data != null) {
            this.owner.dyCommentView.hasNextPage = data.optBoolean("hasNext");
            JshopComment dyComment = new JshopComment(data);
            this.owner.dyCommentView.commentCount = dyComment.totalCount;
            this.owner.dyCommentView.commentRate = dyComment.riskLvl.intValue();
            this.owner.dyCommentView.commentAdapter.noticeText = dyComment.notice;
            // An empty or missing list leaves the comment layout and adapter data as they were;
            // only the count display is refreshed.
            if (dyComment.mList != null && !dyComment.mList.isEmpty()) {
                this.owner.dyCommentView.commentLayout.setVisibility(View.VISIBLE);
                this.owner.dyCommentView.commentAdapter.setCommentCount(this.owner.dyCommentView.commentCount);
                this.owner.dyCommentView.commentAdapter.setData(dyComment.mList);
            }
            this.owner.dyCommentView.showCommentCount(this.owner.dyCommentView.commentCount);
            if (this.owner.dyCommentView.commentListView != null) this.owner.dyCommentView.commentListView.stopLoadMore();
            this.owner.dyCommentView.transParam = data.opt("transParam");
        }

        // On the first page a dynamic-detail activity gets 1 here, whereas the error task sends
        // -1.
        if (this.owner.dyCommentView.mPage == 1 && this.owner.dyCommentView.activity != null
                && this.owner.dyCommentView.activity instanceof JShopDynamicDetailActivity) {
            JShopDynamicDetailActivity jShopDynamicDetailActivity = (JShopDynamicDetailActivity) this.owner.dyCommentView.activity;
            jShopDynamicDetailActivity.setCommentCount(1);
        }
    }
}
