/*
 * Presents a followed-content list. It builds a FollowListModel that it shares with a
 * FollowListInteractor and hands RecyclerViews and the stored Context to that interactor.
 * Main-thread FollowListEvents are turned into FaxianListView calls. Several public methods only
 * return or run an interactor method, so their results depend on what that interactor does with
 * the shared model.
 */
package com.weltetia.app.mall.faxianV2.presenter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.faxianV2.cart.helper.FollowListInteractor;
import com.weltetia.app.mall.faxianV2.model.event.FollowListEvent;
import com.weltetia.app.mall.faxianV2.model.data.FollowListModel;
import com.weltetia.app.mall.faxianV2.view.widget.FaxianListView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

import java.util.List;

public class FaxianListPresenter extends BasePresenter {

    private FollowListModel listModel;
    private FollowListInteractor listLoader;
    private Context mContext;

    public FaxianListPresenter(Context context) {
        // The Context is kept and later cast to BaseActivity when a RecyclerView is attached or
        // detached, so by then it must be a BaseActivity.
        mContext = context;
        listModel = new FollowListModel();
        listLoader = new FollowListInteractor(listModel);
    }

    @Override
    protected void onAttach(IBaseUI iBaseUI) {
        // The attached UI must be a FaxianListView, or this cast throws ClassCastException.
        bindUI((FaxianListView) iBaseUI);
    }

    @Override
    protected void onSuspend() {

    }

    @Override
    protected void onDetach(IBaseUI iBaseUI) {
        unbindUI((FaxianListView) iBaseUI);
    }


    @Override
    protected IBaseUI createNullObject() {
        return createNullUI();
    }

    protected void bindUI(FaxianListView UI) {
    }

    protected void unbindUI(FaxianListView UI) {
    }


    protected FaxianListView createNullUI() {
        return null;
    }

    /**
     * 点击事件的通知
     */
    @Override
    public void onEvent(BaseEvent baseEvent) {
    }

    /**
     * 回调通知 子类重写实现
     */
    @Override
    public void onEventMainThread(BaseEvent baseEvent) {

        // Events are dropped when the event, the Context or the UI is null, and any class other
        // than FollowListEvent is ignored because every branch reads its fields.
        if (baseEvent == null || mContext == null || getUI() == null) {
            return;
        }
        if (!(baseEvent instanceof FollowListEvent)) {
            return;
        }
        switch (baseEvent.getType()) {
            case "TYPE_ACTIVITY_UPDATE_FLOORS":
                ((FaxianListView) getUI()).showDiscoveryList((List) ((FollowListEvent) baseEvent).getList()
                        , ((FollowListEvent) baseEvent).getRefreshType());
                break;
            case "TYPE_ACTIVITY_SHOW_FAILED":
                ((FaxianListView) getUI()).showFailLayout();
                break;
            case "TYPE_FINISH_SELF":
                ((FaxianListView) getUI()).showLoading();
                break;
            case "TYPE_FOOTER_NORMAL":
                ((FaxianListView) getUI()).showMessage("TYPE_FOOTER_NORMAL");
                break;
            case "TYPE_FOOTER_ERROR":
                ((FaxianListView) getUI()).showMessage("TYPE_FOOTER_ERROR");
                break;
            case "TYPE_FOOTER_NODATA":
                ((FaxianListView) getUI()).showMessage("TYPE_FOOTER_NODATA");
                break;
            case "TYPE_FOOTER_END":
                ((FaxianListView) getUI()).showMessage("TYPE_FOOTER_END");
                break;
            case "TYPE_FOLLOW_LOGIN":
                ((FaxianListView) getUI()).hideLoading();
                break;
            case "TYPE_ONREFRESH_COMPLETE":
                ((FaxianListView) getUI()).onRefreshComplete();
                break;
            case "FAXIAN_SHOW_MSG":
                // The event's message code goes to updateProgress together with the same event's
                // refresh type.
                int ddStatus = ((FollowListEvent) baseEvent).getMessageCode();
                ((FaxianListView) getUI()).updateProgress(ddStatus, ((FollowListEvent) baseEvent).getRefreshType());
                break;
        }
    }

    public void attachRecyclerView(RecyclerView rv) {
        listLoader.loadFollowList((BaseActivity) mContext, rv);
    }

    public void detachRecyclerView(RecyclerView rv) {
        // Detaching calls the interactor's after-login follow-list load for this RecyclerView.
        listLoader.loadFollowListAfterLogin((BaseActivity) mContext, rv);
    }

    public String getListKey() {
        // openArticle and openDiscoverArticle take a listKey and store it under "testId", which is
        // the name of this model field.
        return listModel.testId;
    }

    public void tryShowNextPage() {
        listLoader.tryShowNextPage();
    }

    public boolean isLastPage() {
        // Returns refreshLoginUserIfChanged's result directly; refreshFirstPage and isLoadingMore
        // likewise pass through to saveLoginUserName and isLoginUserChanged.
        return listLoader.refreshLoginUserIfChanged();
    }

    public void refreshFirstPage() {
        listLoader.saveLoginUserName();
    }

    public boolean isLoadingMore() {
        return listLoader.isLoginUserChanged();
    }

    public void showPageOne() {
        listLoader.showPageOne();
    }
}
