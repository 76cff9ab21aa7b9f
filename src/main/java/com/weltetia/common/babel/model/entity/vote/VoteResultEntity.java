package com.weltetia.common.babel.model.entity.vote;

import java.util.List;

/**
 * @desc 投票结果类
 */

public class VoteResultEntity {
    public String errorCode;//投票code

    public String errorMessage;

    public String code;

    public String canVote; //该投票是否可以投票或抽奖

    public String chanceNum;//抽奖次数

    public String voteStatus;//投票状态码

    public String name; //收件人

    public String address; //地址

    public String mobile; //手机

    public String hasSaveAddress; //是否已存在邮寄信息

    public String lotteryStatus; //抽奖状态

    /**
     * Same codes as VoteActivityEntity.activityStatus, also held as a string.
     */
    public String activityStatus; //活动状态（0-投票中，1：投票结束，2:待开奖，3:已开奖）

    public List<VoteLottery> voteLotterys;//中奖历史列表

    public String losingLotteryImage; //没有中奖时返回谢谢参与图片


    /**
     * 中奖信息类
     */
    public static class VoteLottery {
        public String awardName;//奖项名称

        public String awardImage;//奖票图片

        public String type;//奖品类型

        public String lotterySerial;

        //实物和实体的区分
        public static int PHYSICAL_SPOT = 5;//实体

        /**
         * These codes are ints while type is a String, so type must be parsed before comparing.
         */
        public static int PHYSICAL_EXPRESS = 6;//实物
    }
}
