/*
 * View contract for the order-commodity screen, adding a call that shows a list dialog.
 */
package com.weltetia.app.mall.settlement.commodity.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

public interface OrderCommodityView extends IBaseUI{
    void showListDialog(List<ListDialogEntity> data);
}
