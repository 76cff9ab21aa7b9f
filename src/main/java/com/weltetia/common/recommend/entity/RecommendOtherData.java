/*
 * Bean for a page's head, filled through its setters. getRecommendGene and getPublicTest have no
 * setters in this class. exposeNum starts at 100 and every other field starts null.
 */
package com.weltetia.common.recommend.entity;

import java.util.List;

/**
 * The head of one page of recommendations: exposure count, guide, title picture, reasons, gene tabs and the
 * public-test flag ("1" = on).
 */
public class RecommendOtherData {

    /**
     * Stays 100 until setExposeNum runs, so a head without an exposure count still reports 100.
     */
    private int exposeNum = 100;
    private RecommendGuide recommendGuide;
    private String titleUrl;
    private List<WareInfoReason> wareInfoReasons;
    /**
     * Only read here; no setter in this class writes it.
     */
    private List<RecommendGene> recommendGene;
    private String publicTest;

    public int getExposeNum() {
        return exposeNum;
    }

    public void setExposeNum(int exposeNum) {
        this.exposeNum = exposeNum;
    }

    public RecommendGuide getRecommendGuide() {
        return recommendGuide;
    }

    public void setRecommendGuide(RecommendGuide recommendGuide) {
        this.recommendGuide = recommendGuide;
    }

    public String getTitleUrl() {
        return titleUrl;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public List<WareInfoReason> getWareInfoReasons() {
        return wareInfoReasons;
    }

    public void setWareInfoReasons(List<WareInfoReason> wareInfoReasons) {
        this.wareInfoReasons = wareInfoReasons;
    }

    public List<RecommendGene> getRecommendGene() {
        return recommendGene;
    }

    public String getPublicTest() {
        return publicTest;
    }
}
