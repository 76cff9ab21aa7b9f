/*
 * Groups the flow products offered at one face amount, plus an activity flag.
 */
package com.weltetia.common.phonecharge.model;

import java.util.List;

/**
 * 移动运营商地区产品桑品
 */
public class FlowFaceProducts {

    public int faceAmount;
    public boolean havDiscount;//是否有渠道活动
    public List<FlowProducts> products;
    
}
