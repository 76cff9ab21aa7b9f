/*
 * Plain serializable holder of eight public string codes; it has no methods or logic, so callers
 * read and set the fields directly.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class PointData implements Serializable {
    public String bestCouponsUsedCode;
    public String bestCouponsSplitCode;
    public String commoditySplitCode;
    public String yunfeiSplitCode;
    public String firstBuyCode;
    public String promotionBarSplitCode;
    public String promotionCartAddSplitCode;
    public String payMarketPreEntryKey;
    
}
