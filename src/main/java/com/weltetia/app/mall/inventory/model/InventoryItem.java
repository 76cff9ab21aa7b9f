package com.weltetia.app.mall.inventory.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One entry of the inventory list. Counts are kept as the reply's strings. summaryList starts empty so
 * parsing can append to it.
 */
public class InventoryItem implements Serializable {
    public String mainTitle;
    public String subTitle;
    public String desc;
    public ArrayList<String> summaryList;
    public String testId;
    /**
     * 标签图片链接
     */
    public String tagImgUrl;
    public String type;
    public String id;

    /**
     * 作者信息
     */
    public String authorPic;
    public String authorName;

    /**
     * 关联商品数
     */
    public String goodsNum;

    /**
     * 阅读次数
     */
    public String pageView;
    /**
     * 发布时间
     */
    public String publishTime;

    public int position;

    public InventoryItem() {
        summaryList = new ArrayList<>();
    }
}
