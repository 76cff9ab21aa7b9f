/*
 * Serializable set of five public boolean flags, false by default, that callers fill in and pass
 * along; it holds no logic.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class InvoiceInfoParams implements Serializable {
	    public boolean giftbuy;// 判断是否是礼品购
	    public boolean isRegularBuy;// 判断是否有监管的赠品
	    public boolean isIousBuy ;// 判断是否有是否白条
	    public boolean mIsYYS ;// 发票校验(true必须开，false不强制开发票),mIsYYS表示是否有图书，默认不开为false
	    public boolean solidCard ;// 是否是实物卡支付，是否是实物卡支付。如果是，则收货人手机+邮箱有一个为必填选项要传空，type最后传2
}
