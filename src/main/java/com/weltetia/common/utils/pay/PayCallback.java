package com.weltetia.common.utils.pay;

/**
 * 收银台返回框的回调：setConfig 确认离开，onFinish 继续支付，onResult 换个支付方式（链接），onCancel 取消支付
 */
public interface PayCallback extends CashDeskResultListener {
}
