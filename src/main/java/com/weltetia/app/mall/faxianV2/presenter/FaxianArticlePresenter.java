/*
 * Presents an article detail screen. It owns one ArticleModel that it shares with an
 * ArticleDetailInteractor, starts loads through that interactor, and turns main-thread events into
 * ArticleView calls. The getters read the same model instance the interactor holds, so they show
 * whatever that interactor has stored. Loading and event handling reach the UI only through
 * getUI() and do nothing while it is null.
 */
package com.weltetia.app.mall.faxianV2.presenter;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.weltetia.app.mall.faxianV2.article.view.ArticleView;
import com.weltetia.app.mall.faxianV2.cart.helper.ArticleDetailInteractor;
import com.weltetia.app.mall.faxianV2.common.event.ArticleEvent;
import com.weltetia.app.mall.faxianV2.model.data.ArticleModel;
import com.weltetia.app.mall.faxianV2.model.entity.article.CommentEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.frame.IMyActivity;

import java.util.List;

public class FaxianArticlePresenter extends BasePresenter {
    private ArticleModel articleModel;
    private ArticleDetailInteractor articleLoader;

    public FaxianArticlePresenter() {
        // The model is created first because the interactor is built around this same instance.
        articleModel = new ArticleModel();
        articleLoader = new ArticleDetailInteractor(articleModel);
    }

    @Override
    protected void onAttach(IBaseUI iBaseUI) {
        // Any attached UI must be an ArticleView; any other type throws ClassCastException on this
        // cast.
        bindUI((ArticleView) iBaseUI);
    }

    @Override
    protected void onSuspend() {

    }

    @Override
    protected void onDetach(IBaseUI iBaseUI) {
        unbindUI((ArticleView) iBaseUI);
    }

    @Override
    protected IBaseUI createNullObject() {
        return createNullUI();
    }

    protected void bindUI(ArticleView UI) {
    }

    protected void unbindUI(ArticleView UI) {
    }

    protected ArticleView createNullUI() {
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
    public void onEventMainThread(BaseEvent event) {
        // An event that arrives with no attached UI, or a null event, is dropped and not queued.
        ArticleView articleUI = (ArticleView) getUI();
        if (event == null || articleUI == null) {
            return;
        }
        // The event type must be non-null, since a switch on a null String throws
        // NullPointerException; unknown types reach default and are ignored.
        switch (event.getType()) {
            case "TYPE_ACTIVITY_UPDATE_FLOORS":
                // Floor updates need the event to be an ArticleEvent; a null or empty floor list
                // shows the fail layout in place of an empty page.
                List<IFloorEntity> entityList = ((ArticleEvent) event).getFloors();
                if (entityList == null || entityList.isEmpty()) {
                    articleUI.showFailLayout();
                } else {
                    articleUI.showFloors(entityList);
                }
                break;
            case "TYPE_ACTIVITY_SHOW_FAILED":
                articleUI.showFailLayout();
                break;
            case "TYPE_ACTIVITY_UPDATE_FOOTER":
                articleUI.showFooter(((ArticleEvent) event).getFooter());
                break;
            case "TYPE_FINISH_SELF":
                articleUI.hideProgress2();
                break;
            case "TYPE_FOOTER_NOMAL":
                // Each footer state passes its own type string to showTitle.
                articleUI.showTitle("TYPE_FOOTER_NOMAL");
                break;
            case "TYPE_FOOTER_ERROR":
                articleUI.showTitle("TYPE_FOOTER_ERROR");
                break;
            case "TYPE_FOOTER_NODATA":
                articleUI.showTitle("TYPE_FOOTER_NODATA");
                break;
            case "TYPE_FOOTER_END":
                articleUI.showTitle("TYPE_FOOTER_END");
                break;
            case "TYPE_INSERT_COMMENT":
                Bundle bundle = event.getBundle();
                // A missing bundle or key gives a null CommentEntity, and that null is still
                // passed to showComment.
                CommentEntity items = bundle != null ? (CommentEntity) bundle.getSerializable("KEY_COMMENT_ENTITY") : null;
                articleUI.showComment(items);
                break;
            case "TYPE_GO_AUTHOR_ACTIVITY":
                // These cases read the bundle directly, so the event must carry one; a missing key
                // gives the default "" or 0.
                String authorId = event.getBundle().getString("authorId", "");
                articleUI.showAuthorName(authorId);
                break;
            case "TYPE_UPDATE_FOLLOW":
                int followState = event.getBundle().getInt("followState", 0);
                articleUI.setCommentCount(followState);
                break;
            case "TYPE_GO_ARTICLE":
                String articleId = event.getBundle().getString("articleId", "");
                articleUI.showPublishTime(articleId);
                break;
            case "TYPE_GO_PRODUCT":
                String productId = event.getMessage();
                // The product id comes from the event message and is passed along with the model's
                // pin and unionId.
                articleUI.showShareInfo(productId, getPin(), getUnionId());
                break;
            case "TYPE_ARTICLE_BOTTOM":
                articleUI.onArticleBottom();
                break;
            case "TYPE_FOLLOWING":
                String msg = event.getMessage();
                if (!TextUtils.isEmpty(msg)) {
                    // Empty messages are skipped; "true" in any letter case gives true, and any
                    // other text such as "yes" gives false.
                    articleUI.setRefreshing(Boolean.parseBoolean(msg));
                }
                break;
            default:
                break;
        }
    }

    public void loadArticleData(String articleId, boolean fromUrl, String videoId) {
        ArticleView articleUI = (ArticleView) getUI();
        // Loading starts only when the UI is a BaseActivity, which is then passed to the
        // interactor as an IMyActivity; otherwise the call does nothing.
        if (articleUI != null && articleUI instanceof BaseActivity) {
            articleLoader.loadArticle((IMyActivity) articleUI, articleId, fromUrl, videoId);
        }
    }

    public void initRecyclerView(BaseActivity activity, RecyclerView rv) {
        articleLoader.loadComments(activity, rv);
    }

    public String getArticleId() {
        return articleModel.articleId;
    }

    public int getCurrentPage() {
        // Returns the model's commentHeaderPosition field as it stands at call time.
        return articleModel.commentHeaderPosition;
    }

    public String getPin() {
        return articleModel.pin;
    }

    /**
     * 获取unionId
     */
    public String getUnionId() {
        return articleModel.unionId;
    }

    public void tryShowNextPage() {
        articleLoader.tryShowNextPage();
    }

    public boolean isAuthorFollowed() {
        return articleModel.authorFollowed;
    }

    public boolean isArticleFollowed() {
        return articleModel.articleFollowed;
    }

    public ShareInfo getShareInfo() {
        return articleModel.getShareInfo();
    }
}
