/*
 * A mutable draft of one review, written and read only through plain getters and setters, with no
 * checks. The lists and the Date are handed out as the stored objects themselves, so editing a
 * returned value edits the draft. Code that changes imgs or comments must change the other list at
 * the same index to keep the two paired.
 */
package com.weltetia.common.entity;

import java.util.ArrayList;
import java.util.Date;

/**
 * 评价草稿：一个订单的一个商品（sku）一条。imgs 与 comments 按下标一一对应。
 */
public class CommentEdit {
    private String orderId;
    private String sku;
    private String content;
    private int score;
    private Date lastModify;
    private ArrayList<String> imgs;
    private ArrayList<String> comments;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public Date getLastModify() {
        return lastModify;
    }

    public void setLastModify(Date lastModify) {
        this.lastModify = lastModify;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public void setImgs(ArrayList<String> imgs) {
        this.imgs = imgs;
    }

    public ArrayList<String> getComments() {
        return comments;
    }

    public void setComments(ArrayList<String> comments) {
        this.comments = comments;
    }
}
