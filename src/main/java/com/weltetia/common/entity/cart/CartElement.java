package com.weltetia.common.entity.cart;

import java.io.Serializable;

/**
 * One element of a CartCard: its kind (elemType), a text or an image, and where a click leads (jumpUrl for
 * an M page, appUrl for an openapp link). A fastjson bean.
 */
public class CartElement implements Serializable {

    private static final long serialVersionUID = 1L;

    public int elemType;
    public String text;
    public String imgUrl;
    public String jumpUrl;
    public String appUrl;
}
