/*
 * Presents an author page by asking AuthorInteractor to load the author intro for the attached UI.
 * On the main thread it turns event types into UI actions: showing or hiding the scroll-to-top
 * button, refreshing after a failed load, leaving the page when the author does not exist, or
 * binding the author list.
 */
package com.weltetia.app.mall.faxianV2.article.list;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.author.AuthorInteractor;
import com.weltetia.app.mall.faxianV2.common.event.AuthorListEvent;
import com.weltetia.app.mall.faxianV2.view.activity.FaxianAuthorPageActivity;
import com.weltetia.app.mall.faxianV2.view.widget.author.AuthorDataView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.widget.ToastUtils;

public class AuthorPagePresenter extends BasePresenter {

	public static String TAG = AuthorPagePresenter.class.getName();

	private AuthorInteractor authorManager;

	public AuthorPagePresenter() {
		this.authorManager = new AuthorInteractor();
	}

	/**
	 * Does nothing unless the attached UI is a BaseActivity; that same object is passed on as the
	 * IMyActivity the interactor loads with, together with str and str2 unchanged.
	 */
	public final void loadAuthor(String str, String str2) {
		AuthorDataView ui = (AuthorDataView) getUI();
		if (ui != null) {
			if (ui instanceof BaseActivity) {
				IMyActivity iMyActivity = (IMyActivity) ui;
				authorManager.loadAuthorIntro(iMyActivity, str, str2);
			}
		}
	}

	@Override
	protected void onAttach(IBaseUI uiParam) {
	}

	@Override
	protected void onSuspend() {

	}

	@Override
	protected void onDetach(IBaseUI uiParam) {

	}

	@Override
	protected IBaseUI createNullObject() {
		return null;
	}

	/**
	 * 收到一个事件之后进行处理
	 */
	@Override
	public void onEvent(BaseEvent eventMsg) {

	}

	/**
	 * 收到一个事件之后进行处理
	 */
	@Override
	public void onEventMainThread(BaseEvent eventMsg) {
		AuthorDataView ui = ((AuthorDataView) getUI());
		if (eventMsg == null || ui == null) {
			return;
		}
		// Event types not listed here are ignored; the scroll-to-top and not-exists cases act only
		// when the UI is a FaxianAuthorPageActivity.
		switch (eventMsg.getType()) {
			case "faxian_show_top_btn":
				if (ui instanceof FaxianAuthorPageActivity) {
					((FaxianAuthorPageActivity) ui).setSnapToTopVisibility(View.VISIBLE);
				}
				break;
			case "faxian_hide_top_btn":
				if (ui instanceof FaxianAuthorPageActivity) {
					((FaxianAuthorPageActivity) ui).setSnapToTopVisibility(View.GONE);
				}
				break;
			case "AUTHOR_TYPE_ACTIVITY_GETDATA_FLOORS_FAILED":
				ui.refresh();
				break;
			case "AUTHOR_TYPE_ACTIVITY_GETDATA_AUTHOR_NOT_EXISTS":
				// Shows the not-exists toast and then closes the page through onBackPressed.
				if (ui instanceof FaxianAuthorPageActivity) {
					String tipsMsg = ((FaxianAuthorPageActivity) ui).getString(R.string.faxian_author_not_exists);
					ToastUtils.showToast(tipsMsg);
					((FaxianAuthorPageActivity) ui).onBackPressed();
				}
				break;
			case "AUTHOR_TYPE_ACTIVITY_UPDATE_FLOORS":
				// The author list is bound only when the event is an AuthorListEvent carrying it.
				if (eventMsg instanceof AuthorListEvent) {
					ui.bindData(((AuthorListEvent) eventMsg).getAuthors());
				}
				break;
		}
	}
}
