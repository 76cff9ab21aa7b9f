/*
 * Exposes CertificateIdPart as a CertificateContract: attach binds the views, bindOrder passes the
 * order to updateOrder, and isCertificateEmpty answers from the base class's isPriceVisible(). A
 * context that implements DataCallback becomes the callback.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.fillorder.CertificateIdPart;
import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 全球购身份证，视图与逻辑在 CertificateIdPart
 */
public class CertificatePresenter extends CertificateIdPart implements CertificateContract {

    public CertificatePresenter(Context context) {
        super(context);
        // Any other context leaves no callback set.
        if (context instanceof DataCallback) {
            setCallback((DataCallback) context);
        }
    }

    public void attach(Intent intent, View rootView) {
        bindView(intent, rootView);
    }

    @Override
    public void bindOrder(NewCurrentOrder order) {
        updateOrder(order);
    }

    @Override
    public boolean isCertificateEmpty() {
        return isPriceVisible();
    }
}
