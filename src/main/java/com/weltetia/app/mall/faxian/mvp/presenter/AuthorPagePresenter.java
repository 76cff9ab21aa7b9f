/*
 * Loads the author page's head with one GET through the page activity's async request pool. It
 * parses the answer's data object into a list of entities inside the listener's network callback.
 * It then posts the outcome to the main looper, where the page attached at that moment gets either
 * the list or the load error. The listener keeps the parsed list in a field between the callback
 * and the main-thread run, so each request needs its own listener. Events from the page's lists
 * toggle the scroll-to-top button, but only when the page is an AuthorPageActivity.
 */
package com.weltetia.app.mall.faxian.mvp.presenter;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.weltetia.app.mall.faxian.model.entity.author.AuthorIntroEntity;
import com.weltetia.app.mall.faxian.model.entity.author.AuthorTabEntity;
import com.weltetia.app.mall.faxian.model.entity.author.IAuthorEntity;
import com.weltetia.app.mall.faxian.mvp.view.AuthorPageContractView;
import com.weltetia.app.mall.faxian.view.activity.AuthorPageActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the author page's head (the intro and its tabs) and hands it to the page.
 */
public class AuthorPagePresenter extends BasePresenter<AuthorPageContractView> {

	/**
	 * Bound to the main looper so that the listener's result reaches the view on the UI thread,
	 * whatever thread the request pool calls back on.
	 */
	private final Handler mainHandler = new Handler(Looper.getMainLooper());

	/**
	 * The page must be an activity of the app (IMyActivity) to send the request.
	 */
	public final void loadAuthorPage(String functionId, String authorId) {
		// A view that is not an IMyActivity, null included, drops the request with nothing shown,
		// since instanceof is false for null.
		AuthorPageContractView ui = getUI();
		if (!(ui instanceof IMyActivity)) {
			return;
		}
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId(functionId);
		setting.putJsonParam("authorId", authorId);
		setting.setHost(Configuration.getCommonNewHost());
		setting.setAttempts(1);
		setting.setPost(false);
		setting.setEffect(1);
		setting.setListener(new HeadListener());
		((IMyActivity) ui).getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * The intro comes first, then one tab entity when the answer names tabs (typeNums).
	 */
	static List<IAuthorEntity> parseHead(JSONObject data) {
		// Missing keys read as empty strings through optString, so even an empty data object
		// yields a one-element list holding a blank intro.
		List<IAuthorEntity> list = new ArrayList<>();
		AuthorIntroEntity intro = new AuthorIntroEntity();
		intro.authorId = data.optString("authorId");
		intro.authorName = data.optString("authorName");
		intro.authorArticleNum = data.optString("authorArticleNum");
		intro.goodsNums = data.optString("goodsNums");
		intro.authorPic = data.optString("authorPic");
		intro.authorSynopsis = data.optString("authorSynopsis");
		intro.backgroundPic = data.optString("backgroundPic");
		intro.shareUrl = data.optString("shareUrl");
		intro.shareImage = data.optString("shareImage");
		list.add(intro);
		JSONArray tabs = data.optJSONArray("typeNums");
		List<AuthorTabEntity.AuthorTabItem> items = new ArrayList<>();
		// A missing or non-array typeNums skips the loop, and non-object entries are skipped. A
		// missing position keeps the default 1 (articles) and a missing functionId keeps
		// discAuthorRelaseList. For example, {"name":"x","position":0} becomes a goods tab of type
		// 0 that loads with the default function.
		for (int i = 0; tabs != null && i < tabs.length(); i++) {
			JSONObject tab = tabs.optJSONObject(i);
			if (tab != null) {
				AuthorTabEntity.AuthorTabItem item = new AuthorTabEntity.AuthorTabItem();
				item.name = tab.optString("name");
				item.type = tab.optInt("type");
				item.position = tab.optInt("position", item.position);
				item.functionId = tab.optString("functionId", item.functionId);
				item.flag = tab.optBoolean("flag");
				items.add(item);
			}
		}
		// With no usable tab the result holds only the intro, so callers see one element, or two
		// when tabs came back.
		if (!items.isEmpty()) {
			AuthorTabEntity tabEntity = new AuthorTabEntity();
			tabEntity.itemList = items;
			list.add(tabEntity);
		}
		return list;
	}

	/**
	 * Holds the parsed result between onEnd or onError and run; posting itself to the main handler
	 * carries that result to the UI thread.
	 */
	final class HeadListener implements HttpGroup.OnAllListener, Runnable {
		private List<IAuthorEntity> entities;

		@Override
		public void onStart() {
		}

		@Override
		public void onProgress(int progress, int max) {
		}

		@Override
		public void onEnd(HttpGroup.HttpResponse response) {
			JSONObject json = response.getJSONObject();
			JSONObject data = json == null ? null : json.optJSONObject("data");
			// A missing JSON body or data object counts as a failure: entities stays null and run
			// shows the load error.
			entities = data == null ? null : parseHead(data);
			mainHandler.post(this);
		}

		@Override
		public void onError(HttpGroup.HttpError error) {
			entities = null;
			mainHandler.post(this);
		}

		@Override
		public void run() {
			// The view is read again at run time; if getUI gives null then, the result is dropped.
			AuthorPageContractView ui = getUI();
			if (ui == null) {
				return;
			}
			if (entities != null) {
				ui.showAuthorPage(entities);
			} else {
				ui.showLoadError();
			}
		}
	}

	@Override
	protected AuthorPageContractView createNullObject() {
		return null;
	}

	@Override
	protected void onAttach(AuthorPageContractView ui) {
	}

	@Override
	protected void onDetach(AuthorPageContractView ui) {
	}

	@Override
	protected void onSuspend() {
	}

	@Override
	public void onEvent(BaseEvent event) {
	}

	/**
	 * The page's lists tell when the scroll-to-top button shows.
	 */
	@Override
	public void onEventMainThread(BaseEvent event) {
		// Only an AuthorPageActivity reacts, and event types other than the two below are ignored.
		AuthorPageContractView ui = getUI();
		if (!(ui instanceof AuthorPageActivity) || event == null) {
			return;
		}
		if ("faxian_show_top_btn".equals(event.getType())) {
			((AuthorPageActivity) ui).setSnapToTopVisibility(View.VISIBLE);
		} else if ("faxian_hide_top_btn".equals(event.getType())) {
			((AuthorPageActivity) ui).setSnapToTopVisibility(View.GONE);
		}
	}
}
