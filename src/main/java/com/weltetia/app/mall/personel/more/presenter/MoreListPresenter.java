/*
 * Connects the more-list view to MoreListInteractor. loadMoreList starts the request, and the
 * ShowMoreListEvent handler sends success to showHomeMore with the response and errors to
 * showEmpty, both on the UI returned by getUI. The attach and detach hooks cast the view to
 * HomeMoreView, so every attached view must be one. createNullObject supplies an EmptyHomeMoreView
 * for the base class.
 */
package com.weltetia.app.mall.personel.more.presenter;

import com.weltetia.app.mall.personel.more.event.ShowMoreListEvent;
import com.weltetia.app.mall.personel.more.interactor.MoreListInteractor;
import com.weltetia.app.mall.personel.more.view.ui.EmptyHomeMoreView;
import com.weltetia.app.mall.personel.more.view.ui.HomeMoreView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.frame.IMyActivity;

public class MoreListPresenter extends BasePresenter {
    private MoreListInteractor interactor;

    @Override
    protected IBaseUI createNullObject() {
        return createView();
    }

    @Override
    protected void onAttach(IBaseUI view) {
        HomeMoreView moreView = (HomeMoreView) view;
        bindView(moreView);
    }

    @Override
    protected void onDetach(IBaseUI view) {
        HomeMoreView moreView = (HomeMoreView) view;
        unbindView(moreView);
    }

    public MoreListPresenter(IMyActivity activity) {
        interactor = new MoreListInteractor(activity);
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    public void onEventMainThread(ShowMoreListEvent event) {

        String type = event.getType();
        // A String switch throws NullPointerException on a null type; unrecognised types fall
        // through to default and are ignored.
        switch (type) {
            case "Show_More_List_Sucess":
                //数据正常
                ((HomeMoreView) getUI()).showHomeMore(event.getResponse());
                break;
            case "Show_More_List_Error":
                //无效数据或者获取网络失败 显示为空数据
                ((HomeMoreView) getUI()).showEmpty();
                break;
            default:
                break;
        }
    }

    protected void bindView(HomeMoreView moreView) {
    }

    protected void unbindView(HomeMoreView moreView) {
    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
    }

    protected HomeMoreView createView() {
        return new EmptyHomeMoreView();
    }

    /**
     * The result is not returned here; it arrives later as a ShowMoreListEvent handled by
     * onEventMainThread.
     */
    public void loadMoreList() {
        interactor.loadHomeMore();
    }
}
