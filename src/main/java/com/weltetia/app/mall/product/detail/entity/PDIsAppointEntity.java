/*
 * Holds an appointment result: a flag, text, a status code and verification details.
 */
package com.weltetia.app.mall.product.detail.entity;

public class PDIsAppointEntity {
    public boolean isAppoint;
    public String text;
    public int code;// 预约状态码
    public PDVerificationEntity sec_comp;
}
