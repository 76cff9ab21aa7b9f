/*
 * Turns one vote activity and its config into a flat, ordered list of row entities, each tagged
 * with a row-type constant. toDataList adds rows in a fixed order: a banner, an optional chance
 * row, an optional result banner, winners for selection activities, one row per vote option, an
 * optional filler row, then winners for voting activities. The chance row and all option rows
 * share one ChanceNumRef, so a change to its count is seen by every one of them. setIds copies
 * page and activity ids from the page info onto banner, result and option rows.
 */
package com.weltetia.common.babel.model.entity.vote;

import android.text.TextUtils;

import com.weltetia.common.babel.engine.BabelEngine;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.model.entity.BabelPageInfo;
import com.weltetia.common.babel.model.entity.CardConfig;
import com.weltetia.common.babel.model.entity.freely.FreelyNodeCfg;

import java.util.ArrayList;
import java.util.List;

/**
 * Vote模块业务类
 *
 */
public class VoteItemEntity extends BabelExtendEntity {

    public final static int BANNER = 0;//banner

    public final static int LIE_BIAO = 1;//列表

    public final static int RESULE = 2;

    public final static int WINNER = 3;//中奖结果

    public final static int ITEM = 10001;

    public final static int NULL_ITEM = 10002;

    public static final int STATUS_TEXT = 1;

    public static final int LEFT = 2;

    public static final int RIGHT = 3;

    public ConfigEntity config;

    public CardConfig cardConfig;

    public int type;

    public List<WinnerEntity> winnerEntityList;

    /**
     * Mutable count holder shared by the chance row and every option row of one list.
     */
    public ChanceNumRef chanceNumRef;

    public int isLeft = 0; //投票元素用来确定是左边或者是右边 1：上下   2：左   3：右

    public VoteItem voteItem;

    public VoteActivityEntity voteActivity;

    public BabelEngine babelEngine;

    public List<FreelyNodeCfg> freelyNodeCfgs;

    public VoteItemEntity(int type) {
        this.type = type;
    }

    /**
     * Returns an empty list when the activity or the config is null. Otherwise pageInfo must be
     * non-null, since the banner always goes through setIds, and templateId must be non-null
     * whenever the activity has at least one vote option.
     */
    public static List<VoteItemEntity> toDataList(VoteActivityEntity voteActivityEntity, ConfigEntity configEntity, CardConfig cardConfig, String templateId, List<FreelyNodeCfg> freelyNodeCfgs, BabelEngine babelEngine, BabelPageInfo pageInfo) {
        List<VoteItemEntity> result;
        if (voteActivityEntity != null && configEntity != null) {
            result = new ArrayList<VoteItemEntity>();
            VoteItemEntity voteItemEntity = new VoteItemEntity(VoteItemEntity.BANNER);
            voteItemEntity.config = configEntity;
            voteItemEntity.voteActivity = voteActivityEntity;
            setIds(voteItemEntity, pageInfo);
            result.add(voteItemEntity);
            ChanceNumRef chanceNumRef1 = new ChanceNumRef();
            boolean isVoting = false;
            // Stays -1 when the status is empty or not a number, which matches no status constant.
            int activityStatus = -1;
            if(!TextUtils.isEmpty(voteActivityEntity.activityStatus)){
                // Voting is in progress only for the exact string "0".
                isVoting = voteActivityEntity.activityStatus.equals("0");
                try {
                    activityStatus = Integer.parseInt(voteActivityEntity.activityStatus);
                }catch (Exception e){}
            }
            // && binds tighter than ||: the chance row is added whenever voting is not in
            // progress, or while voting only when showVoteChance is "1". For example status "1"
            // adds it whatever showVoteChance holds.
            if (!isVoting || !TextUtils.isEmpty(configEntity.showVoteChance) && configEntity.showVoteChance.equals("1")) {
                VoteItemEntity voteItemEntity1 = new VoteItemEntity(VoteItemEntity.LIE_BIAO);
                // The config is attached only when showVoteChance is non-empty, so this row may
                // carry a null config.
                if(!TextUtils.isEmpty(configEntity.showVoteChance)) {
                    voteItemEntity1.config = configEntity;
                }
                voteItemEntity1.voteActivity = voteActivityEntity;
                try {
                    // A missing or non-numeric chanceNum throws here and is swallowed, leaving the
                    // count at 0.
                    chanceNumRef1.chanceNum = Integer.valueOf(voteActivityEntity.chanceNum);
                }catch (Exception e){}
                voteItemEntity1.chanceNumRef = chanceNumRef1;
                result.add(voteItemEntity1);
            }
            //若是评选活动，状态为投票结束/已开奖时，展示另一个banner
            if ("2".equals(voteActivityEntity.activityType) && (activityStatus == VoteActivityEntity.VOTE_OVER || activityStatus == VoteActivityEntity.DRAWING)) {
                VoteItemEntity resultEntity = new VoteItemEntity(RESULE);
                resultEntity.config = configEntity;
                resultEntity.voteActivity = voteActivityEntity;
                setIds(resultEntity, pageInfo);
                result.add(resultEntity);
            }
            //评选活动显示中奖
            if ("2".equals(voteActivityEntity.activityType) && !TextUtils.isEmpty(configEntity.showWinner) && configEntity.showWinner.equals("1") && voteActivityEntity.winnerList != null && voteActivityEntity.winnerList.size() != 0) {
                VoteItemEntity w = new VoteItemEntity(WINNER);
                w.winnerEntityList = voteActivityEntity.winnerList;
                w.config = configEntity;
                result.add(w);
            }
            if (voteActivityEntity.voteItemList != null) {
                int size = voteActivityEntity.voteItemList.size();
                for (int i = 0; i < size; i++) {
                    VoteItemEntity item = new VoteItemEntity(ITEM);
                    // In vote_2 options alternate by index: 0 left, 1 right, 2 left; vote_1 marks
                    // each with 1, and other templates leave 0.
                    if (templateId.equals("vote_2")) item.isLeft = i % 2 == 0 ? LEFT : RIGHT;//分左右
                    if (templateId.equals("vote_1")) item.isLeft = 1;
                    item.voteItem = voteActivityEntity.voteItemList.get(i);
                    item.freelyNodeCfgs = freelyNodeCfgs;
                    item.cardConfig = cardConfig;
                    // The same instance as the chance row's, so both see one count.
                    item.chanceNumRef = chanceNumRef1;
                    item.babelEngine = babelEngine;
                    item.winnerEntityList = voteActivityEntity.winnerList;
                    item.voteActivity = voteActivityEntity;
                    item.config = configEntity;
                    setIds(item, pageInfo);
                    result.add(item);
                }
                //底部对齐
                if (voteActivityEntity.voteItemList.size() % 2 == 1 && "vote_2".equals(templateId)) {
                    // With an odd count, for example 5 options in vote_2, the fifth sits alone on
                    // the left, so this filler row pads the right side.
                    VoteItemEntity w = new VoteItemEntity(NULL_ITEM);
                    w.config = configEntity;
                    w.cardConfig = cardConfig;
                    result.add(w);
                }
            }
            //非评选活动显示中奖
            if ("1".equals(voteActivityEntity.activityType) && !TextUtils.isEmpty(configEntity.showWinner) && configEntity.showWinner.equals("1") && voteActivityEntity.winnerList != null && voteActivityEntity.winnerList.size() != 0) {
                VoteItemEntity w = new VoteItemEntity(WINNER);
                w.winnerEntityList = voteActivityEntity.winnerList;
                w.config = configEntity;
                result.add(w);
            }
        } else {
            result = new ArrayList<>();
        }
        return result;
    }

    public static class ChanceNumRef {

        public int chanceNum;
    }

    /**
     * Only banner, result and option rows come through here; chance, winner and filler rows keep
     * their ids unset.
     */
    private static void setIds(VoteItemEntity item, BabelPageInfo pageInfo) {
        item.p_activityId = pageInfo.mtaActivityId;
        item.p_pageId = pageInfo.pageId;
    }
}
