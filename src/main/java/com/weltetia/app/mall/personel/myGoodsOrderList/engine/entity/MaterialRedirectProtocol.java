/*
 * Serializable holder for a redirect type and URL, which JDJSON fills while parsing an Order.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.engine.entity;

import java.io.Serializable;

public class MaterialRedirectProtocol implements Serializable {
    /** 类型 */
    public String type;
    public String url;
}
