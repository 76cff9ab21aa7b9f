/*
 * Serializable fields shared by every list entry: id, model and view type, like count and
 * position.
 */
package com.weltetia.app.mall.goodstuff.model.entity;

import java.io.Serializable;

public class BaseItem implements Serializable {
    public String modelType;//模型类型
    public String id;//商品的id
    public int viewType;
    public int likeNum;//点赞数
    public int position;
}
