package com.weltetia.common.channel.view.baseUI;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.channel.model.entity.AggregateProductEntity;

import java.util.List;

/**
 * View contract for a paged product list: appends a page of products with its page number and
 * drives the footer's loading state.
 */
public interface ProductListView extends IBaseUI {

    public void showFootLoading();

    public void addProducts(List<AggregateProductEntity> products, int pageNumber);

    public void setFootState(int state);

}
