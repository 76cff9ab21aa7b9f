/*
 * Public-field record of a business node's name, sub name, image and link.
 */
package com.weltetia.app.mall.product.detail.entity.wareindex;

public class PDBusinessNodeEntity
{
    public String name;
    public String imageUrl;
    public String url;
    public String subName;
}
