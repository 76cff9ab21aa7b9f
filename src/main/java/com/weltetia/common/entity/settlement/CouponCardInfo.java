package com.weltetia.common.entity.settlement;

import java.io.Serializable;

/**
 * @ClassName: CouponCardInfo
 * @Description: 代送礼的时候, 用户有多张附加商品券的时候, 会展示选择券的布局的第一个view, 由此类获取需要的信息
 *
 */
public class CouponCardInfo implements Serializable {
    /*用户可用的总共的券(卡)的数量*/
    public int totalNum;

    /*用户可用的有效期内的券(卡)的数量*/
    public int availableNum;

    public int usedNum;

    //代送礼券获取文案
    public String couponSign;

    //代送礼, 配送商品送卡, 以及文案提示
    public String giftCardSign;

    //代送礼, 配送商品送券, 以及文案提示
    public String consignmentGiftSign;

	/**
	 * Sets only the two counts. usedNum stays 0 and the sign texts stay null.
	 */
	public CouponCardInfo(int totalNum,int availableNum) {
    	this.totalNum = totalNum;
    	this.availableNum = availableNum;
	}
	
	public CouponCardInfo() {
		
	}
}
