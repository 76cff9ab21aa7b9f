/*
 * Carries one ware's display, promotion and comment data as public mutable fields with no logic or
 * validation, so callers set and read each field directly, and unset strings stay null.
 */
package com.weltetia.app.mall.coo.comment.mode;

public class WareInfoMode {
    public boolean promotion;
    public String wareId;
    public String wname;
    public String imageurl;
    public String good;
    public String comment;
    public String discuss;
    public String startRemainTime;
    public String endRemainTime;
    public String commentGuid;
    public String voucherStatus;
    public String voucherStatusName;
    public String num;
    public String adword;
    public boolean canFreeRead;
    public boolean book;
}
