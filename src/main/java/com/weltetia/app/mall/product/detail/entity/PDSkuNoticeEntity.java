package com.weltetia.app.mall.product.detail.entity;

/**
 * 预约到货(sku_notice_info)  (PD:product detail)
 */
public class PDSkuNoticeEntity {
    /**
     * code is a String here, so compare it with equals rather than as a number.
     */
    public String code;//表示状态
    public String msg;//表示提示信息
    public boolean success;//表示是否成功
}
