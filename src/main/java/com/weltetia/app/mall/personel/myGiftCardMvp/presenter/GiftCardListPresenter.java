/*
 * Drives the gift card list screen. load asks the interactor for the rule, loadMore asks it for
 * the list, and refresh clears its state. Events coming back choose which help box or tip the
 * GiftCardCallbackView shows or hides. Detaching clears the interactor's state and drops it, after
 * which every public method finds model null and does nothing.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.presenter;

import com.weltetia.app.mall.personel.myGiftCardMvp.presenter.interactor.GiftCardListInteractor;
import com.weltetia.app.mall.personel.myGiftCardMvp.view.view.EmptyGiftCardCallbackView;
import com.weltetia.app.mall.personel.myGiftCardMvp.view.view.GiftCardCallbackView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public final class GiftCardListPresenter extends BasePresenter {

    private GiftCardListInteractor model;

    public GiftCardListPresenter() {
        model = new GiftCardListInteractor();
    }

    @Override
    protected IBaseUI createNullObject() {
        return new EmptyGiftCardCallbackView();
    }

    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    protected void onDetach(IBaseUI ui) {
        if (model != null) {
            model.clearState(0);
        }
        model = null;
    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEvent(BaseEvent baseEvent) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        String type = event.getType();
        // Unmatched types are ignored. Every other case except the update-number one casts getUI()
        // to GiftCardCallbackView.
        switch (type) {
            case "myGiftCardUpdateNumEvent"://更新数字
                // This event only fetches the UI and changes nothing on it.
                getUI();
                break;
            case "myGiftCardUpdateListEvent"://显示绑卡帮助
                ((GiftCardCallbackView) getUI()).showHelpBox();
                break;
            case "myGiftCardGetRuleEvent":
                ((GiftCardCallbackView) getUI()).hideHelpBox();
                break;
            case "myGiftCardErrorEvent"://显示提示
                ((GiftCardCallbackView) getUI()).showBindTips();
                break;
            case "myGiftCardEmptyEvent"://隐藏提示
                ((GiftCardCallbackView) getUI()).hideBindTips();
                break;
            default:
                break;
        }
    }

    /**
     * 加载
     */
    public void load() {
        if (model != null) {
            model.loadRule();
        }
    }

    /**
     * 拉取列表
     */
    public void loadMore() {
        if (model != null) {
            model.loadGiftCardList();
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        // State is reset first and the help box shown after, and both happen only while the
        // interactor is still attached.
        if (model != null) {
            model.clearState(0);
            ((GiftCardCallbackView) getUI()).showHelpBox();
        }
    }

}
