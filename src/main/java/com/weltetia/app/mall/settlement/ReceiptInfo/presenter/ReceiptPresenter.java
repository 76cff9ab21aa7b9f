/*
 * Connects ReceiptInteractor to a ReceiptInfoView. The view calls queryInvoiceData or
 * openInvoiceSelector, and both only forward to the interactor. Results come back as
 * ReceiptEvents, which onEventMainThread turns into view calls.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.presenter;

import android.content.Context;

import com.weltetia.app.mall.settlement.ReceiptInfo.interactor.ReceiptInteractor;
import com.weltetia.app.mall.settlement.ReceiptInfo.view.ReceiptInfoView;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.InvoiceInfoNew;
import com.weltetia.common.entity.InvoiceInfoParams;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

public class ReceiptPresenter extends BasePresenter {
    private ReceiptInteractor interactor;
    public ReceiptPresenter(Context context){
        interactor = new ReceiptInteractor(context);
    }

    protected ReceiptInfoView createEmptyView() {
        return null;
    }

    protected void attachReceiptView(ReceiptInfoView receiptView) {

    }

    protected void detachReceiptView(ReceiptInfoView receiptView) {

    }

    /**
     * The base class takes its null-object view from createEmptyView, which returns null here.
     */
    @Override
    protected IBaseUI createNullObject() {
        return createEmptyView();
    }

    /**
     * Attach and detach only cast the view to ReceiptInfoView and pass it to the hook methods,
     * which do nothing here.
     */
    @Override
    protected void onAttach(IBaseUI view) {
        attachReceiptView((ReceiptInfoView) view);
    }

    @Override
    protected void onDetach(IBaseUI view) {
        detachReceiptView((ReceiptInfoView)view);
    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    /**
     * Dispatches by type. "receiptEnd" passes the parsed invoice info to onInvoiceInfoLoaded, and
     * "receiptError" calls onRequestFinished. "receiptRuleData" converts the rule JSON with
     * SettlementTextHelper.parseContentList, then calls showNoticeList. Other types are ignored.
     * getUI() is cast to ReceiptInfoView, so the attached UI must implement that interface.
     */
    @Override
    public void onEventMainThread(BaseEvent event) {
        String type = event.getType();
        if("receiptEnd".equals(type)) {
            // This bundle key matches the one InvoiceQueryListener writes.
            InvoiceInfoNew invoiceInfoNew = (InvoiceInfoNew) event.getBundle().getSerializable("invoiceInfo");
            ((ReceiptInfoView) getUI()).onInvoiceInfoLoaded(invoiceInfoNew);
        }else if("receiptError".equals(type)) {
            ((ReceiptInfoView) getUI()).onRequestFinished();
        }else if("receiptRuleData".equals(type)) {
            // This key is written by InvoiceRuleListener.
            JSONObjectProxy invoiceUseRule = (JSONObjectProxy) event.getBundle().getSerializable("invoiceRuleJson");
            List<ListDialogEntity> list = SettlementTextHelper.parseContentList(invoiceUseRule);
            ((ReceiptInfoView) getUI()).showNoticeList(list);
        }
    }

    public void queryInvoiceData(SubmitOrderProductInfo submitInfo, InvoiceInfoParams params, NewCurrentOrder newCurrentOrder, boolean confirmOrder) {
        interactor.queryInvoiceData(submitInfo,params,newCurrentOrder,confirmOrder);
    }

    public void openInvoiceSelector() {
        interactor.openInvoiceSelector();
    }


}
