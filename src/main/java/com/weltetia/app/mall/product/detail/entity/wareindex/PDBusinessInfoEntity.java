/*
 * Public-field record of one business entry. PDInfoFragment builds it from JSON or from an item,
 * then overwrites businessType, jumpToType, isLogin and isLv.
 */
package com.weltetia.app.mall.product.detail.entity.wareindex;

public class PDBusinessInfoEntity
{
    public String name;
    public String imageUrl;
    public String url;
    public String ad;
    public String businessType;
    public int jumpToType;
    public boolean isLogin;
    public boolean isLv;
    public String subName;
    public String energyImage;
    public String energyUrl;
    public String energyText;

}
