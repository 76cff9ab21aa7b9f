/*
 * Presenter for the size record: requests go to manageSizeRecord, and updateField shows progress,
 * then sends a one-field update whose result reaches the view through onUpdateResult.
 */
package com.weltetia.app.mall.personel.info.presenter.card;

import com.weltetia.app.mall.personel.info.view.contract.SizeCardView;

/**
 * 尺码管家的 presenter（manageSizeRecord）
 */
public class SizePresenter extends BaseCardPresenter<SizeCardView> {

    public SizePresenter(SizeCardView view) {
        super(view);
    }

    @Override
    protected String getFunctionId() {
        return "manageSizeRecord";
    }

    /**
     * 把尺码档案 recordId 的字段 field 改为 content
     */
    public void updateField(String recordId, String content, String field) {
        getUI().showProgress();
        send("update", recordId, content, field);
    }
}
