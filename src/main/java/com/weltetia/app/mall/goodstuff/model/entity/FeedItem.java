/*
 * Serializable base of feed entries: type label, id, view type and like count.
 */
package com.weltetia.app.mall.goodstuff.model.entity;

import java.io.Serializable;

public class FeedItem implements Serializable {
    public String modelType;

    public String id;

    public int viewType;

    public int likeNum;
}
