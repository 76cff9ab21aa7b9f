/*
 * Holds the fields of a recharge order submission.
 */
package com.weltetia.common.phonecharge.model;

public class SubmitOrder {

    public String orderid;
    public long money;
    public String facePrice;
    public String payType;
    public String mobile;
    public String area;
    public String isp;
    public String dxqids;
    public String dxqMoney;
    public String initFlag;
    public String payPassword;
	public String usedJingdouNum;// 使用京豆个数

    public String getHideKey() {
        // Returns a random integer from 0 to 99999 as decimal text; for example, 0.123456 × 100000
        // truncates to 12345.
        int r = (int) (Math.random() * 100000);
        return String.valueOf(r);
    }
}
