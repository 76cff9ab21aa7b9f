/*
 * State object for one aggregate product block: the id is fixed when it is built, and the product
 * list is set afterwards; clearState leaves both as they are.
 */
package com.weltetia.common.channel.model.state;

import android.text.TextUtils;

import com.weltetia.cleanmvp.engine.BaseState;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;

import java.util.List;

public class AggregateProductState extends BaseState {
    private String id;
    private List<AggregateProductEntity> products;

    public AggregateProductState(String id) {
        this.id = id;
    }

    /**
     * A null or empty id comes back as an empty string, so callers never get null here.
     */
    public String getId() {
        return TextUtils.isEmpty(id) ? "" : id;
    }

    public List<AggregateProductEntity> getProducts() {
        return products;
    }

    public void setProducts(List<AggregateProductEntity> products) {
        this.products = products;
    }

    @Override
    public void clearState(int flag) {

    }
}
