package com.weltetia.app.mall.worthbuy.view.view;

import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;

/**
 * A row view of the worth-buying lists that lays itself out once when created (initView) and shows each entity it
 * is bound to (update).
 */
public interface UpdatableView {

    void initView();

    void update(IWBEntity data);
}
