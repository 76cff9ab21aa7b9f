package com.weltetia.app.mall.settlement.ReceiptInfo.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.InvoiceInfoNew;
import com.weltetia.common.ui.ListDialogEntity;

import java.util.List;

/**
 * 发票填写页面接口
 */
public interface ReceiptInfoView  extends IBaseUI {
    /**
     * 显示发票基本信息
     * @param invoiceInfo
     */
    void onInvoiceInfoLoaded(InvoiceInfoNew invoiceInfo);

    /**
     * 显示列表弹窗数据
     * @param dialogs
     */
    void showNoticeList(List<ListDialogEntity> dialogs);

    /**
     * 请求结束（失败时）
     */
    void onRequestFinished();
}
