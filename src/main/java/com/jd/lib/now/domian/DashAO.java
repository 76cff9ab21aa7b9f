/*
 * Mutable bean with one getter and setter per field, the accessor pairs a bean-based parser such
 * as JDJSON uses to fill it by key name.
 */
package com.jd.lib.now.domian;

/**
 * 一个来点（已绑定的设备或一笔订单），由列表接口的 list 元素经 JDJSON 解析而来：
 * id 绑定/订单编号，sn 设备序列号，pname/pimg/brandName/price 商品，desc 备注，num 件数，
 * cartOnly 只加购物车，time/showTime 时间，code 订单状态，orderCode 订单号。
 */
public class DashAO {
    /**
     * Primitive fields keep their defaults when a key is absent from the JSON: 0 for id, num and
     * code, and false for cartOnly. A 0 can therefore mean missing as well as a real zero.
     */
    private long id;
    private String sn;
    private String pname;
    private String pimg;
    private String desc;
    private String brandName;
    /**
     * price is kept as the server's text, with no numeric parsing or rounding here.
     */
    private String price;
    private int num;
    private boolean cartOnly;
    /**
     * time and showTime are both stored unparsed; nothing in this class converts one into the
     * other.
     */
    private String time;
    private String showTime;
    private int code;
    private String orderCode;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPname() {
        return pname;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public String getPimg() {
        return pimg;
    }

    public void setPimg(String pimg) {
        this.pimg = pimg;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    /**
     * The boolean getter is named isCartOnly, which bean naming maps back to the key cartOnly.
     */
    public boolean isCartOnly() {
        return cartOnly;
    }

    public void setCartOnly(boolean cartOnly) {
        this.cartOnly = cartOnly;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getShowTime() {
        return showTime;
    }

    public void setShowTime(String showTime) {
        this.showTime = showTime;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getOrderCode() {
        return orderCode;
    }

    public void setOrderCode(String orderCode) {
        this.orderCode = orderCode;
    }
}
