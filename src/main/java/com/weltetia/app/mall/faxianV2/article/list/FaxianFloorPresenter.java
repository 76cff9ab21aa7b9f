/*
 * Forwards floor and follow-list operations to a FollowInteractor built around its own
 * FollowModel. On the main thread it maps DiscoveryEvent types onto FaxianPageView calls. The
 * Context passed in must be a BaseActivity for bindRecyclerView and unbindRecyclerView, which cast
 * it.
 */
package com.weltetia.app.mall.faxianV2.article.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.faxianV2.author.FollowInteractor;
import com.weltetia.app.mall.faxianV2.model.event.DiscoveryEvent;
import com.weltetia.app.mall.faxianV2.model.follow.FollowModel;
import com.weltetia.app.mall.faxianV2.view.widget.FaxianPageView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

import java.util.List;

public final class FaxianFloorPresenter extends BasePresenter {

	private Context mContext;
	private FollowInteractor floorManager;
	private FollowModel floorModel;

	public FaxianFloorPresenter(Context context) {
		mContext = context;
		floorModel = new FollowModel();
		floorManager = new FollowInteractor(floorModel);
	}

	/**
	 * Starts the interactor's follow list on the given RecyclerView, with the context cast to
	 * BaseActivity.
	 */
	public final void bindRecyclerView(RecyclerView mRecyclerView) {
		floorManager.startFollowList((BaseActivity) mContext, mRecyclerView);
	}

	public final void unbindRecyclerView(RecyclerView mRecyclerView) {
		floorManager.showAfterLogin((BaseActivity) mContext);
	}

	public final boolean isLoading() {
		return floorManager.checkAndUpdateLoginUser();
	}

	public final boolean hasMoreData() {
		return floorManager.isLoginUserChanged();
	}

	public final void updateLoginUser() {
		floorManager.updateLoginUser();
	}

	/**
	 * Reads the title from the same FollowModel instance that the interactor was built with.
	 */
	public final String getTitle() {
		return floorModel.title;
	}

	public final void tryShowNextPage() {
		floorManager.tryShowNextPage();
	}

	public final void showPageOne() {
		floorManager.showPageOne();
	}

	@Override
	protected final void onAttach(IBaseUI uiParam) {
	}

	@Override
	protected final void onSuspend() {

	}

	@Override
	protected final void onDetach(IBaseUI uiParam) {

	}

	@Override
	protected final IBaseUI createNullObject() {
		return null;
	}

	/**
	 * 收到一个事件之后进行处理
	 */
	@Override
	public final void onEvent(BaseEvent eventMsg) {

	}

	/**
	 * 收到一个事件之后进行处理
	 */
	@Override
	public final void onEventMainThread(BaseEvent eventMsg) {
		// Events matter only while a context and a UI are present and the event is a
		// DiscoveryEvent; others are dropped.
		if (eventMsg == null || mContext == null || getUI() == null) {
			return;
		}
		if (eventMsg instanceof DiscoveryEvent) {
			switch (eventMsg.getType()) {
				case "TYPE_FINISH_SELF":
					getUI();
					break;
				// Each of the four footer cases passes its own type string to showErrorToast.
				case "TYPE_FOOTER_NORMAL":
					((FaxianPageView) getUI()).showErrorToast("TYPE_FOOTER_NORMAL");
					break;
				case "TYPE_FOOTER_NODATA":
					((FaxianPageView) getUI()).showErrorToast("TYPE_FOOTER_NODATA");
					break;
				case "TYPE_FOOTER_ERROR":
					((FaxianPageView) getUI()).showErrorToast("TYPE_FOOTER_ERROR");
					break;
				case "TYPE_FOOTER_END":
					((FaxianPageView) getUI()).showErrorToast("TYPE_FOOTER_END");
					break;
				// Passes the event's current page and total page count to updatePageCount.
				case "FAXIAN_SHOW_MSG":
					int mDiscoveryPreShowType = ((DiscoveryEvent) eventMsg).getCurrentPage();
					((FaxianPageView) getUI()).updatePageCount(mDiscoveryPreShowType, ((DiscoveryEvent) eventMsg).getTotalPage());
					break;
				case "TYPE_ONREFRESH_COMPLETE":
					((FaxianPageView) getUI()).onRefreshComplete();
					break;
				case "TYPE_ACTIVITY_SHOW_FAILED":
					((FaxianPageView) getUI()).showFailLayout();
					break;
				case "TYPE_FOLLOW_LOGIN":
					((FaxianPageView) getUI()).showEmptyState();
					break;
				// Hands the event's list, as a raw List, and its total page count to
				// showDiscoveryList.
				case "TYPE_ACTIVITY_UPDATE_FLOORS":
					((FaxianPageView) getUI()).showDiscoveryList((List) ((DiscoveryEvent) eventMsg).getList(),
						((DiscoveryEvent) eventMsg).getTotalPage()
					);
					break;
			}
		}
	}
}
