/*
 * Pairs a strategy domain with a report domain; the constructor stores both arguments without any
 * check, null included.
 */
package com.weltetia.jdma.minterface;

/**
   * 功能描述：策略域名和上报域名对应的实体
   */
public class DomainInterface {
    //策略域名，构造时传进来的值
    public String mStrategyDomain = "";

    //上报域名，构造时传进来的值
    public String mReportDomain = "";

    public DomainInterface(String strategyDomain,String reportDomain) {
        this.mStrategyDomain = strategyDomain;
        this.mReportDomain = reportDomain;
    }
}
