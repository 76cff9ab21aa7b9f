package com.weltetia.common.entity.cart;

import java.io.Serializable;
import java.util.List;

/**
 * A card of the cart page (the notice bar, the empty-cart cards): its id and its elements. A fastjson bean
 * (the cart reply's emptyCards / noticeCards entries).
 */
public class CartCard implements Serializable {

    private static final long serialVersionUID = 1L;

    public int cardId;
    public List<CartElement> elements;
}
