/*
 * Base for presenters that fetch a page with one request through an HttpInteractor, which each
 * subclass assigns in an instance initializer. loadPages forwards the activity and the paging flag
 * to sendRequest. Results arrive as events on the main thread, are filtered by model.pageToken,
 * and update a BaseShareView's title, its list or its dismissal. Subclasses call super first and
 * then dispatch to their own view interface.
 */
package com.weltetia.app.mall.worthbuy.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.app.mall.worthbuy.data.HttpInteractor;
import com.weltetia.app.mall.worthbuy.ui.view.BaseShareView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.corelib.utils.Log;

import java.util.List;

public abstract class OneRequestPresenter extends BasePresenter {

	protected HttpInteractor oneRequestInteractor; //单请求逻辑
	protected final String TAG = getClass().getSimpleName();

	public RequestParams model = new RequestParams();

    /**
     * 请求数据
     */
    public final void loadPages(BaseActivity activity, boolean paging) {
        // Unlike the paged base class, this one passes the caller's paging flag to the interactor
        // unchanged.
        if (oneRequestInteractor == null) {
            throw new NullPointerException("WorthbuyOneRequestInteractor is null!! need initialization first!");
        }
        oneRequestInteractor.sendRequest(activity, paging);
    }

	@Override
	@SuppressWarnings("unchecked")
	public void onEventMainThread(BaseEvent event) {
		if (!(getUI() instanceof BaseShareView)) {
			return;
		}
		final BaseShareView listView = (BaseShareView) getUI();
		if (listView == null || !isShow() || event == null || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(model.pageToken) || !(event instanceof WorthbuyEvent)) {
			return;
		}
		switch (event.getType()) {
		case "refresh_title":// 刷新标题
			Log.d(TAG, "------TYPE_REFRESH_TITLE-------");
			// A title event with no share info leaves the current title as it is.
			if (((WorthbuyEvent) event).getShareInfo() != null){
				listView.showShare(((WorthbuyEvent) event).getShareInfo());
			}
			break;
		case "refresh_page":// 刷新listview
			Log.d(TAG, "------TYPE_REFRESH_PAGE-------");
			// The raw cast passes the event's list on without checking its element type.
			listView.showShareList((List) ((WorthbuyEvent) event).getList());
			break;
		case "finish_and_back":
			listView.dismissShare();
			break;
		}
	}

	@Override
	protected void onSuspend() {
		//重写
	}

	@Override
	public void onEvent(BaseEvent event) {
		//重写
	}

	@Override
	protected void onAttach(IBaseUI ui) {
		//重写
	}

	@Override
	protected void onDetach(IBaseUI ui) {
		//重写
	}

	@Override
	protected IBaseUI createNullObject() {
		return null;
	}
}
