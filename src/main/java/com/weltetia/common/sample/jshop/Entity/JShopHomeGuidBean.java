/*
 * Holds three strings and compares beans by value, so two beans are equal only when cname, skuImg
 * and advert all match.
 */
package com.weltetia.common.sample.jshop.Entity;

public class JShopHomeGuidBean {

    public String cname;
    public String skuImg;
    public String advert;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        JShopHomeGuidBean guidBean = (JShopHomeGuidBean) o;

        return (cname.equals(guidBean.cname) && skuImg.equals(guidBean.skuImg)) && advert.equals(guidBean.advert);

    }

    @Override
    public int hashCode() {
        // Builds the hash from the same three fields that equals compares, as (cname·31 +
        // skuImg)·31 + advert, so beans that are equal also hash alike.
        int result = cname.hashCode();
        result = 31 * result + skuImg.hashCode();
        result = 31 * result + advert.hashCode();
        return result;
    }
}
