/*
 * Two-field holder; RecomGenePagerAdapter shows wareTitle as each page title.
 */
package com.weltetia.common.recommend.entity;

public class RecommendGene {
    public String wareTitle;
    public String wareId;
}
