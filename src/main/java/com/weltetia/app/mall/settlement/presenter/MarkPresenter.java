/*
 * Adapts the inherited remark view to MarkContract. Each contract method forwards to one inherited
 * method, so remark text, focus and pause handling all stay in the parent.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.fillorder.RemarkView2;
import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 订单备注，视图与逻辑在 RemarkView2
 */
public class MarkPresenter extends RemarkView2 implements MarkContract {

    public MarkPresenter(Context context) {
        super(context);
        // The context is registered as callback only when it implements DataCallback.
        if (context instanceof DataCallback) {
            setCallback((DataCallback) context);
        }
    }

    public void attach(Intent intent, View rootView) {
        initView(intent, rootView);
    }

    @Override
    public void bindOrder(NewCurrentOrder order) {
        setCurrentOrder(order);
    }

    /**
     * true 时备注框取得焦点并显示清空按钮，false 时失去焦点
     */
    @Override
    public void setEditable(boolean editable) {
        setInvoiceChecked(editable);
    }

    @Override
    public String getRemark() {
        // The remark text is whatever the inherited getInvoiceTitle returns.
        return getInvoiceTitle();
    }

    @Override
    public void onPause() {
        clearInvoice();
    }
}
