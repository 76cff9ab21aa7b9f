/*
 * Holds one process-wide CartWareItem response in a singleton: setResponse stores it, getResponse
 * reads it back, and clearState drops it to null whatever id is passed.
 */
package com.weltetia.app.mall.shopping.engine.state;

import com.weltetia.app.mall.shopping.engine.entity.CartWareItem;
import com.weltetia.cleanmvp.engine.BaseState;

public class CartInfoState extends BaseState {
    private static CartInfoState instance = new CartInfoState();
    private CartWareItem response;

    public static CartInfoState getInstance() {
        return instance;
    }

    @Override
    public void clearState(int id) {
        response = null;
    }

    public CartWareItem getResponse() {
        return response;
    }

    public void setResponse(CartWareItem response) {
        this.response = response;
    }
}
