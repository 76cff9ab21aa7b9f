/*
 * Presenter for the car record: requests go to manageCarRecord. It adds a setDefault request whose
 * result it routes itself and passes every other type on to BaseCardPresenter.
 */
package com.weltetia.app.mall.personel.info.presenter.card;

import com.weltetia.app.mall.personel.info.view.contract.CarCardView;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 我的爱车的 presenter（manageCarRecord）
 */
public class CarCardPresenter extends BaseCardPresenter<CarCardView> {

    public CarCardPresenter(CarCardView view) {
        super(view);
    }

    @Override
    protected String getFunctionId() {
        return "manageCarRecord";
    }

    public void requestCarList() {
        requestCardData();
    }

    /**
     * 把 recordId 设为默认车型
     */
    public void setDefaultCar(String recordId) {
        // Unlike update and delete, no progress is shown before the default is set.
        send("setDefault", recordId, null, null);
    }

    @Override
    protected void onResult(String manageType, JSONObjectProxy json) {
        if ("setDefault".equals(manageType)) {
            // Same success rule as the base class: a reply whose code is "0".
            getUI().onSetDefaultResult(json != null && "0".equals(json.optString("code")),
                    json == null ? "" : json.optString("message"));
        } else {
            super.onResult(manageType, json);
        }
    }
}
