/*
 * Pairs one page's item list with that page's head data. The list is a raw ArrayList, so any
 * element type fits, and both fields stay null until their setters run.
 */
package com.weltetia.common.recommend.entity;

import java.util.ArrayList;

/**
 * One page of recommendations: the items and the page's head (RecommendOtherData).
 */
public class RecommendData {

    private ArrayList recommendList;
    private RecommendOtherData recommendOtherData;

    public ArrayList getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(ArrayList recommendList) {
        this.recommendList = recommendList;
    }

    public RecommendOtherData getRecommendOtherData() {
        return recommendOtherData;
    }

    public void setRecommendOtherData(RecommendOtherData recommendOtherData) {
        this.recommendOtherData = recommendOtherData;
    }
}
