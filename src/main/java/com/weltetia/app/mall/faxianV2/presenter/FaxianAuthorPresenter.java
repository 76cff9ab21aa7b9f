/*
 * Presents the author page. It starts author loading through an AuthorInteractor and turns
 * main-thread events into AuthorUi calls. Events are matched by type string in a fixed order, and
 * each matching branch returns, so at most one branch runs per event. Several branches act only
 * when the UI is a FaxianAuthorPageActivity.
 */
package com.weltetia.app.mall.faxianV2.presenter;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.cart.helper.AuthorInteractor;
import com.weltetia.app.mall.faxianV2.common.event.AuthorListEvent;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.faxianV2.view.widget.author.AuthorUi;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.widget.ToastUtils;

public class FaxianAuthorPresenter extends BasePresenter {
    public static String TAG = FaxianAuthorPresenter.class.getName();

    private AuthorInteractor authorLoader;

    public FaxianAuthorPresenter() {
        authorLoader = new AuthorInteractor();
    }

    @Override
    protected void onAttach(IBaseUI iBaseUI) {
        // The attached UI must be an AuthorUi, or this cast throws ClassCastException.
        bindUI((AuthorUi) iBaseUI);
    }

    @Override
    protected void onSuspend() {

    }

    @Override
    protected void onDetach(IBaseUI iBaseUI) {
        unbindUI((AuthorUi) iBaseUI);
    }

    @Override
    protected IBaseUI createNullObject() {
        return createNullUI();
    }

    protected void bindUI(AuthorUi UI) {
    }

    protected void unbindUI(AuthorUi UI) {
    }


    protected AuthorUi createNullUI() {
        return null;
    }

    /**
     * 点击事件的通知 子类根据需求重写实现
     */
    @Override
    public void onEvent(BaseEvent baseEvent) {
    }

    /**
     * 回调通知 子类根据需求重写实现
     */
    @Override
    public void onEventMainThread(BaseEvent baseEvent) {
        AuthorUi ui = (AuthorUi) getUI();
        if (baseEvent == null || ui == null) {
            return;
        }
        String status = baseEvent.getType();
        // A failed floor load only refreshes the header; no fail layout is shown here.
        if ("AUTHOR_TYPE_ACTIVITY_GETDATA_FLOORS_FAILED".equals(status)) {
            ui.refreshHeader();
            return;
        }
        if ("AUTHOR_TYPE_ACTIVITY_GETDATA_AUTHOR_NOT_EXISTS".equals(status)) {
            // For a missing author, the toast and back navigation happen only on
            // FaxianAuthorPageActivity; other AuthorUi types ignore the event.
            if (ui instanceof FaxianAuthorPageActivity) {
                ToastUtils.showToast(((FaxianAuthorPageActivity) ui).getString(R.string.faxian_author_not_exists));
                ((FaxianAuthorPageActivity) ui).onBackPressed();
            }
            return;
        }

        if ("AUTHOR_TYPE_ACTIVITY_UPDATE_FLOORS".equals(status)) {
            // Author data is shown only when the event is an AuthorListEvent; other event classes
            // with this type are ignored.
            if (baseEvent instanceof AuthorListEvent) {
                AuthorListEvent listEvent = (AuthorListEvent) baseEvent;
                ui.showAuthorData(listEvent.getAuthors());
            }
            return;
        }
        //返回顶部按钮
        if ("faxian_show_top_btn".equals(status)) {
            // The show branch passes 0 and the hide branch passes 8 to setSnapToTopVisibility, and
            // both act only on FaxianAuthorPageActivity.
            if (ui instanceof FaxianAuthorPageActivity) {
                ((FaxianAuthorPageActivity) ui).setSnapToTopVisibility(0);
            }
            return;
        }
        if ("faxian_hide_top_btn".equals(status)) {
            if (ui instanceof FaxianAuthorPageActivity) {
                ((FaxianAuthorPageActivity) ui).setSnapToTopVisibility(8);
            }
        }
    }

    public void loadAuthorInfo(String authorId, String from) {
        AuthorUi authorUi = (AuthorUi) getUI();
        // Loading needs the UI to be a BaseActivity, which is then passed as an IMyActivity
        // together with the author id and the source string.
        if (authorUi != null && authorUi instanceof BaseActivity) {
            //加载作者信息
            authorLoader.loadAuthor((IMyActivity) authorUi, authorId, from);
        }
    }
}
