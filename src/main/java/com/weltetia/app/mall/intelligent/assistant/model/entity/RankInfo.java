/*
 * RankListener in AssistantPresenter parses the rankList array into these rows, and the current
 * object into one more row for the user. Every value stays a string.
 */
package com.weltetia.app.mall.intelligent.assistant.model.entity;

/**
 * 成长值排行榜的一行：名次、昵称和成长值。
 */
public class RankInfo implements BaseEntity {

    private String ranking;
    private String nickname;
    private String growthVal;

    public String getRanking() {
        return ranking;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getGrowthVal() {
        return growthVal;
    }

    public void setGrowthVal(String growthVal) {
        this.growthVal = growthVal;
    }
}
