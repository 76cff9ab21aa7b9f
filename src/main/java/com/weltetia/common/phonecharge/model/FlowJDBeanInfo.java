/*
 * Holds bean balance, feature switches and usage caps for flow recharge in a Serializable bean.
 */
package com.weltetia.common.phonecharge.model;

import java.io.Serializable;

/**京豆信息
 */
public class FlowJDBeanInfo implements Serializable{
	public int jingdouBanlance;
    public boolean jingdouSwitch;
    public boolean couponSwitch;
    public int maxUse;//可使用的最大数量
    public int minifaceAmount;//用于计算满多少省多少，这里这里是产品的最小面额
	public long usedJingdouCount;//用于输入是否超过剩余判断
    public double maxRate;//可使用京豆的比率
}
