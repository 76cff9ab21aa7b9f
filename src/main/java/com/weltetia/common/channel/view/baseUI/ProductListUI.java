/*
 * Contract for a paged product list: append a page of AggregateProductEntity items by page number,
 * set the footer state, or mark the end of the list.
 */
package com.weltetia.common.channel.view.baseUI;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;

import java.util.List;

public interface ProductListUI extends IBaseUI {
    void appendProducts(List<AggregateProductEntity> list, int pageNum);

    void setFootState(int footState);

    void showEndOfList();
}
