/*
 * Plain data holder for three score groups (ware, service and efficiency), each with an int trend,
 * a double score, a percent string and an average, plus one aggregate score.
 */
package com.weltetia.common.sample.jshop.Entity;

public class JShopHomeScoresBean {

    public int wareScoreTrend;
    public int serviceScoreTrend;
    public int efficiencyScoreTrend;

    public double wareScore;
    public double serviceScore;
    public double efficiencyScore;

    public String warePercent;
    public String servicePercent;
    public String efficiencyPercent;

    public double avgWareScore;
    public double avgServiceScore;
    public double avgEfficiencyScore;
    public double aggregateScore;
}
