/*
 * Relays the bind screen's actions to a GiftCardBindInteractor and turns events that come back
 * into view updates. Each public method forwards one call to the interactor. Results arrive later
 * as BaseEvents, and the type string of each event picks the GiftCardBindView method to run,
 * passing the event message where the view needs text. The interactor is built in the constructor
 * and never set to null in this class, so every null check passes.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.presenter;

import com.weltetia.app.mall.personel.myGiftCardMvp.presenter.interactor.GiftCardBindInteractor;
import com.weltetia.app.mall.personel.myGiftCardMvp.view.view.EmptyGiftCardBindView;
import com.weltetia.app.mall.personel.myGiftCardMvp.view.view.GiftCardBindView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public final class GiftCardBindPresenter extends BasePresenter {

    private GiftCardBindInteractor model;

    public GiftCardBindPresenter() {
        model = new GiftCardBindInteractor();
    }

    @Override
    protected IBaseUI createNullObject() {
        return new EmptyGiftCardBindView();
    }

    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEvent(BaseEvent baseEvent) {

    }

    /**
     * Unmatched event types fall through to the default case and are ignored. Each matched type
     * casts getUI() to GiftCardBindView. The bind-result and query-result events pass their
     * message text on to the view.
     */
    @Override
    public void onEventMainThread(BaseEvent event) {
        String type = event.getType();
        switch (type) {
            case "myGiftCardBindResultEvent"://改变绑定结果显隐
                ((GiftCardBindView) getUI()).showBindSuccess(event.getMessage());
                break;
            case "myGiftCardQueryResultEvent"://更新对应的失败原因
                ((GiftCardBindView) getUI()).showBindFailure(event.getMessage());
                break;
            case "myGiftCardSweepResultEvent"://显示绑卡
                ((GiftCardBindView) getUI()).showBalanceCard();
                break;
            case "myGiftCardHintResultEvent"://隐藏绑卡
                ((GiftCardBindView) getUI()).hideBalanceCard();
                break;
            case "myGiftCardBindHelpEvent"://清空文本
                ((GiftCardBindView) getUI()).clearInput();
                break;
            default:
                break;
        }
    }

    /**
     * 绑卡
     */
    public void bindCard(String cardNo) {
        if (model != null) {
            model.bindCard(cardNo);
        }
    }

    /**
     * 查询卡面值
     */
    public void queryCard(String cardNo) {
        if (model != null) {
            model.queryByKey(cardNo);
        }
    }

    /**
     * 扫描卡号
     */
    public void startSweep() {
        if (model != null) {
            model.loadScanEntrySwitch();
        }
    }

    /**
     * 加载输入框提示
     */
    public void fetchHint() {
        if (model != null) {
            model.loadBindInputText();
        }
    }

    /**
     * 加载绑卡帮助
     */
    public void fetchBindHelp() {
        if (model != null) {
            model.bindNewCard();
        }
    }

    /**
     * 重置状态
     */
    public void reset(int id) {
        // The id argument is not used; the interactor's state is always cleared with business code
        // 0.
        if (model != null) {
            model.clearState(0);
        }
    }
}
