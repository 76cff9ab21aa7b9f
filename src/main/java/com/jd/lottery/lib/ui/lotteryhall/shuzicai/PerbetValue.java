package com.jd.lottery.lib.ui.lotteryhall.shuzicai;

/**
 * 可变化的单注的值
 *
 */
public class PerbetValue {

	/**
	 * Per instance flag. A constructor or setter call changes getValue for this instance only.
	 */
	private boolean mIsZhuJiaTouzhu;
	
	/**
	 * 
	 * @param isZhuJiaTouzhu true 追加 else false 不追加.
	 */
	public PerbetValue(boolean isZhuJiaTouzhu) {
		mIsZhuJiaTouzhu = isZhuJiaTouzhu;
	}
	
	public int getValue() {
		
		if (mIsZhuJiaTouzhu) {
			return 3;
		} else {
			return 2;
		}
	}
	
	public void setZhujiatouzhu(boolean isZhuJiaTouzhu) {
		mIsZhuJiaTouzhu = isZhuJiaTouzhu;
	}
}
