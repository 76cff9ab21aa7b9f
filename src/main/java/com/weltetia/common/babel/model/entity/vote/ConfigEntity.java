/*
 * Holds a vote module's colors, images and display switches as strings, plus the vote id and
 * encoded vote key. VoteItemEntity's list builder treats showVoteChance and showWinner as on only
 * when they equal "1".
 */
package com.weltetia.common.babel.model.entity.vote;

/**
 * 投票配色
 *
 */
public class ConfigEntity {
    public String backgroundColor;//标题上面背景颜色

    public String headPic;//背景图

    public String headPicHeight;//背景图的高度

    public String bgColor;//背景颜色

    public String sameColor;//相同布局颜色

    public String hintTextColor;//提示文案字体颜色

    public String lotteryBtnBgColor;//抽奖按钮背景颜色

    public String lotteryBtnTextColor;//抽奖按钮字体颜色

    public String chanceNumColor;//抽奖次数颜色

    public String winTextColor;//中奖通知字体颜色

    public String winBgPic;//中奖通知背景图

    public String showVoteChance;

    public String showVoteRule;

    public String showWinner; //是否显示中奖通知

    public String encodeVoteKey;

    public String voteId;
}
