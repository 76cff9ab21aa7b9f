/*
 * Plain mutable holder for one gift option in a section; labels starts as an empty list rather
 * than null.
 */
package com.weltetia.app.mall.shopping.engine.entity;

import java.util.ArrayList;
import java.util.List;

public class CartGiftOption {

    // 是否选中
    public boolean isSelect;

    // 标题
    public String title;

    // label list
    public List<String> labels = new ArrayList<>();

    // 文本
    public String text;

    // 下标
    public int position;

    // 状态
    public int status;

    public boolean flagged;

}
