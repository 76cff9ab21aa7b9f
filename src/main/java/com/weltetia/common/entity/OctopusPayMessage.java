/*
 * Carries a single public field with no behaviour; callers set and read it directly.
 */
package com.weltetia.common.entity;

/**
 * 章鱼卡支付信息：查询支付结果用的章鱼卡支付号
 */
public class OctopusPayMessage {
    public String octopusPayId;
}
