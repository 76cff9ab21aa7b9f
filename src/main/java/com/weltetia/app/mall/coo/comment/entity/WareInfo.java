/*
 * Plain data for one ware in an order: comment state and guid, price and stock details,
 * reservation window and remaining count, display flags, and the voucher status fields.
 */
package com.weltetia.app.mall.coo.comment.entity;

public class WareInfo {
    /*
     * 订单中的商品的评价状态
     */
    public int state;
    /*
     * 商品id
     */
    public String wareId;
    /*
     * 商品名字
     */
    public String wname;
    /*
     * 商品图片
     */
    public String imageurl;
    /*
     * 评价商品需要的guid
     */
    public String commentGuid;

    public String jdPrice;
    public int stockStateId;
    public int num;
    public int cid;
    public int stock;
    public String stockName;
    public String promotion;
    public String adword;
    public int startRemainTime;//预约开始时间
    public int endRemainTime;//预约结束时间

    public int remainNum;//剩余可预约数量
    public String book;//是否可预约

    public String canFreeRead;
    public String good;//好评点赞
    public String discuss;//讨论
    /*交易评价作为判断是否展示我要追评 */
    public String comment;
    /*
     * 代金券新增的字段
     */
    public String voucherStatus;
    public String voucherStatusName;
}
