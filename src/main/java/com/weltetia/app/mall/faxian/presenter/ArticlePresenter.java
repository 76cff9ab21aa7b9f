/*
 * Presenter for the article detail screen. It owns one ArticleShareParams model and an
 * ArticleDetailInteractor built around that same instance. Its getters read the model, and its
 * load methods hand off to the interactor. onEventMainThread takes BaseEvent objects, picks the
 * action by the event's type string, and forwards it to the attached ArticleDetailView. Each event
 * is dropped when the event or the UI is null. Two types carry an ArticleDataEvent payload, while
 * the rest use the event's message or bundle. The lifecycle hooks (onAttach, onDetach, onSuspend,
 * onEvent) do nothing here.
 */
package com.weltetia.app.mall.faxian.presenter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.weltetia.app.mall.faxian.common.event.ArticleDataEvent;
import com.weltetia.app.mall.faxian.articledetail.ArticleDetailInteractor;
import com.weltetia.app.mall.faxian.article.view.ArticleDetailView;
import com.weltetia.app.mall.faxian.model.detail.ArticleShareParams;
import com.weltetia.app.mall.faxian.model.entity.article.CommentEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.frame.IMyActivity;

import java.util.List;

public final class ArticlePresenter extends BasePresenter {
	private ArticleShareParams articleModel;
	private ArticleDetailInteractor articleHelper;

	public ArticlePresenter() {
		articleModel = new ArticleShareParams();
		// The interactor gets this exact model instance, so the getters below read the same object
		// it was given.
		articleHelper = new ArticleDetailInteractor(articleModel);
	}

	@Override
	protected final IBaseUI createNullObject() { return null; }
	@Override
	protected final void onAttach(IBaseUI iBaseUI) { }
	@Override
	protected final void onDetach(IBaseUI iBaseUI) { }

	/**
	 * Does something only when the attached view is also a BaseActivity, then passes str and z to
	 * loadDetail. Any other view type is ignored silently.
	 */
	public final void followAuthor(String str, boolean z) {
		ArticleDetailView baseUI = (ArticleDetailView) getUI();
		if (baseUI == null) { return; }
		if (baseUI instanceof BaseActivity) {
			articleHelper.loadDetail((IMyActivity) baseUI, str, z);
		} 
	}

	public final void bindRecyclerView(BaseActivity baseActivity, RecyclerView recyclerView) { articleHelper.loadComments(baseActivity, recyclerView); }

	@Override
	public final void onEvent(BaseEvent baseEvent) { }

	@Override
	public final void onEventMainThread(BaseEvent baseEvent) {
		ArticleDetailView ui = (ArticleDetailView) getUI();
		// Events with any other type string fall to the default branch and are ignored.
		if (baseEvent == null || ui == null) { return; }
		List<IFloorEntity> floors;
		String type = baseEvent.getType();
		switch (type) {
			case "TYPE_ACTIVITY_UPDATE_FLOORS":
				// The event is cast to ArticleDataEvent here and in the footer case, so these two
				// types must be posted as that class.
				floors = ((ArticleDataEvent) baseEvent).getFloors();
				// A null or empty floor list shows the fail layout.
				if (floors != null && !floors.isEmpty()) { ui.showFloors(floors); } else { ui.showFailLayout(); }
				return;
			case "TYPE_ACTIVITY_SHOW_FAILED":
				ui.showFailLayout();
				return;
			case "TYPE_UPDATE_FOLLOW":
				// A missing "followState" key gives 0.
				ui.showCommentNum(baseEvent.getBundle().getInt("followState", 0));
				return;
			case "TYPE_FOLLOWING":
				if (!TextUtils.isEmpty(baseEvent.getMessage())) {
					// Boolean.parseBoolean returns true only for "true" in any letter case, so
					// other non-empty text means not liked. An empty message changes nothing.
					ui.setLiked(Boolean.parseBoolean(baseEvent.getMessage()));
					return;
				}
				return;
			case "TYPE_GO_AUTHOR_ACTIVITY":
				// A missing id is passed on as an empty string.
				ui.showAuthor(baseEvent.getBundle().getString("authorId", ""));
				return;
			case "TYPE_GO_ARTICLE":
				ui.showShareUrl(baseEvent.getBundle().getString("articleId", ""));
				return;
			case "TYPE_GO_PRODUCT":
				// Combines the event message with the pin and channel held on the shared model.
				ui.showShareDialog(baseEvent.getMessage(), articleModel.pin, articleModel.channel);
				return;
			case "TYPE_ACTIVITY_UPDATE_FOOTER":
				ui.showFooter(((ArticleDataEvent) baseEvent).getFooter());
				return;
			case "TYPE_INSERT_COMMENT":
				Bundle bundle = baseEvent.getBundle();
				// A missing bundle passes a null comment to addComment.
				ui.addComment(bundle != null ? (CommentEntity) bundle.getSerializable("KEY_COMMENT_ENTITY") : null);
				return;
			case "TYPE_FINISH_SELF":
				ui.finishPage();
				return;
			case "TYPE_FOOTER_END":
				// The four footer cases pass their own type string on as the tip key.
				ui.showTip("TYPE_FOOTER_END");
				return;
			case "TYPE_FOOTER_ERROR":
				ui.showTip("TYPE_FOOTER_ERROR");
				return;
			case "TYPE_FOOTER_NODATA":
				ui.showTip("TYPE_FOOTER_NODATA");
				return;
			case "TYPE_FOOTER_NOMAL":
				ui.showTip("TYPE_FOOTER_NOMAL");
				return;
			default:
				return;
		}
	}

	public final ShareInfo getShareInfo() { return articleModel.getShareInfo(); }
	public final boolean isFollowing() { return articleModel.commentEnabled; }
	/**
	 * Reads the model's liked field, despite the method name.
	 */
	public final boolean isShareEnabled() { return articleModel.liked; }
	public final int getPageIndex() { return articleModel.articleType; }
	@Override
	protected final void onSuspend() { }
	/**
	 * Hands paging off to the interactor.
	 */
	public final void tryShowNextPage() { articleHelper.tryShowNextPage(); }
	public final String getArticleId() { return articleModel.articleId; }
}
