/*
 * Holds one vote activity as received: status and type codes kept as strings, a chance count, ids,
 * two jump targets, options and winners. The int constants match the status codes, which
 * VoteItemEntity parses to int before comparing.
 */
package com.weltetia.common.babel.model.entity.vote;

import com.weltetia.common.entity.JumpEntity;

import java.util.List;

public class VoteActivityEntity {

    public String srv;//公共参数

    public String activityStatus;//活动状态：0：投票中，1：投票结束，2：等待开奖，3：开奖

    public String activityType;//活动类型：1 -- 投票；2-- 评选

    public String chanceNum;//抽奖次数

    public String voteGroupId;

    public String voteType;

    public String playId;

    public JumpEntity jump;

    public JumpEntity jumpGd;

    public List<VoteItem> voteItemList;//选项列表

    public List<WinnerEntity> winnerList;//中奖列表


    public final static int VOTING = 0;

    public final static int VOTE_OVER = 1;

    public final static int DRAW_WAITING = 2;

    public final static int DRAWING = 3;
}
