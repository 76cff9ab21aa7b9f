/*
 * Cart state held in static fields shared process-wide; clearState leaves them unchanged.
 */
package com.weltetia.common.cart;

import com.weltetia.cleanmvp.engine.BaseState;

public class ShopCartBaseState extends BaseState {

    public static int specialId = -1;
    //商品ID
    public static String newSkuId;

    //加购标记
    public static boolean addToCart = false;

    @Override
    public void clearState(int mark) {

    }
}
