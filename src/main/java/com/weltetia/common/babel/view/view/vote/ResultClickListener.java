/*
 * Queries the prizes won for a vote item when it is clicked and shows the reply as a toast. The
 * request carries the item's activity id and page id plus the config's voteId and encodeVoteKey,
 * which are null when there is no config. This object receives the reply.
 */
package com.weltetia.common.babel.view.view.vote;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.common.babel.model.entity.vote.VoteItemEntity;
import com.weltetia.common.babel.model.entity.vote.VoteRequestParams;
import com.weltetia.common.babel.model.entity.vote.VoteResultEntity;
import com.weltetia.common.babel.presenter.impl.BabelContextPresenter;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * “查看我的中奖结果”：查中奖记录，提示所中奖项的名称；没有中奖时提示回答的文字
 */
class ResultClickListener implements View.OnClickListener, BabelContextPresenter.ResultListener {
    final BabelVoteResultView resultView;
    final VoteItemEntity item;

    ResultClickListener(BabelVoteResultView resultView, VoteItemEntity item) {
        this.resultView = resultView;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        String voteId = item.config == null ? null : item.config.voteId;
        String encodeVoteKey = item.config == null ? null : item.config.encodeVoteKey;
        resultView.presenter.request(VoteRequestParams.createPrizeQueryParamsObject(item.p_activityId, item.p_pageId, voteId, encodeVoteKey), this);
    }

    @Override
    public void onResult(VoteResultEntity result) {
        if (result == null) {
            return;
        }
        // Award names are joined with the enumeration comma "、". For example, lotteries named A
        // and B give A、B, and a single lottery gives its name alone.
        StringBuilder awards = new StringBuilder();
        if (result.voteLotterys != null) {
            for (VoteResultEntity.VoteLottery lottery : result.voteLotterys) {
                if (awards.length() > 0) {
                    awards.append("、");
                }
                awards.append(lottery.awardName);
            }
        }
        // A missing or empty lottery list falls back to errorMessage. If that is empty too, no
        // toast is shown.
        String message = awards.length() > 0 ? awards.toString() : result.errorMessage;
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToastY(message);
        }
    }
}
