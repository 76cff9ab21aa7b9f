/*
 * A process-wide flag written through setPaying; this class has no getter.
 */
package com.weltetia.common.jdtravel.state;

/**
 * 机票订单是否正在支付：发起支付时置上，支付页给出结果（成功、失败或取消）后清掉
 */
public class OrderPayState {

    private static boolean paying;

    public static void setPaying(boolean isPaying) {
        paying = isPaying;
    }
}
