/*
 * Presenter for the baby record: requests go to manageChildRecord, and an update shows progress
 * before it is sent, with its result reaching the view through onUpdateResult.
 */
package com.weltetia.app.mall.personel.info.presenter.card;

import com.weltetia.app.mall.personel.info.view.contract.BabyCardView;

/**
 * 宝宝档案的 presenter（manageChildRecord）
 */
public class BabyCardPresenter extends BaseCardPresenter<BabyCardView> {

    public BabyCardPresenter(BabyCardView view) {
        super(view);
    }

    @Override
    protected String getFunctionId() {
        return "manageChildRecord";
    }

    /**
     * 把宝宝档案 recordId 的字段 field 改为 content
     */
    public void updateBabyInfo(String recordId, String content, String field) {
        getUI().showProgress();
        send("update", recordId, content, field);
    }
}
