/*
 * Connects a vote item's status button to the vote request and its reply. A click builds vote
 * parameters from the item's ids, its config keys and the device UUID, and sends them through the
 * view's presenter with this object as the result listener. onResult then updates the item's
 * status, the vote count on the freely layout and the lottery chances shown by the view.
 */
package com.weltetia.common.babel.view.view.vote;

import android.text.TextUtils;

import com.weltetia.common.babel.model.entity.vote.VoteItemEntity;
import com.weltetia.common.babel.model.entity.vote.VoteRequestParams;
import com.weltetia.common.babel.model.entity.vote.VoteResultEntity;
import com.weltetia.common.babel.presenter.impl.BabelContextPresenter;
import com.weltetia.common.babel.view.view.freely.elements.FreelyStatus;
import com.weltetia.common.babel.view.view.freely.elements.FreelyStatusListener;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 投票按钮（状态元素）的点击：活动投票中时为该选项投一票；回答成功（code 和 errorCode 为 "0"）时票数加一、
 * 按钮换成回答的投票状态、刷新抽奖次数，回答带的提示文字都提示出来
 */
class FreelyCallback implements FreelyStatusListener, BabelContextPresenter.ResultListener {
    final BabelVoteView voteView;
    final VoteItemEntity item;

    FreelyCallback(BabelVoteView voteView, VoteItemEntity item) {
        this.voteView = voteView;
        this.item = item;
    }

    @Override
    public void onStatusClick(FreelyStatus statusView, String status) {
        // A vote is sent only when activityStatus is "0". A missing vote item or vote activity
        // also does nothing, and the status argument is not consulted.
        if (item.voteItem == null || item.voteActivity == null || !"0".equals(item.voteActivity.activityStatus)) {
            return;
        }
        // A missing config still sends the request, with null voteId and encodeVoteKey.
        String voteId = item.config == null ? null : item.config.voteId;
        String encodeVoteKey = item.config == null ? null : item.config.encodeVoteKey;
        voteView.presenter.request(VoteRequestParams.createVoteParamsObject(item.p_activityId, item.p_pageId, voteId, encodeVoteKey,
                item.voteActivity.activityType, item.voteActivity.playId, item.voteActivity.voteGroupId, item.voteItem.voteItemId,
                StatisticsReportUtil.readDeviceUUID()), this);
    }

    @Override
    public void onResult(VoteResultEntity result) {
        if (result == null) {
            return;
        }
        // Both code and errorCode must be the string "0". Anything else leaves the status, the
        // count and the chances as they were.
        if ("0".equals(result.code) && "0".equals(result.errorCode)) {
            // An item without a flexible data map gets a new empty map for incrementVoteCount.
            Map<String, String> flexibleMaps = item.voteItem.getFlexibleDataMap();
            if (flexibleMaps == null) {
                flexibleMaps = new HashMap<>();
            }
            item.voteItem.setStatus(result.voteStatus);
            // Passes the current voteCount. Any increase is done inside incrementVoteCount.
            voteView.incrementVoteCount(flexibleMaps, voteView.freelyLayout, item.voteItem.voteCount, item.voteItem);
            voteView.refreshChanceNum(result, item);
        }
        // A non-empty errorMessage is shown after a success as well as after a failure.
        if (!TextUtils.isEmpty(result.errorMessage)) {
            ToastUtils.showToastY(result.errorMessage);
        }
    }
}
