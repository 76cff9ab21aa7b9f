/*
 * Declares the display operations an article UI must provide to its presenter: refresh state,
 * title, author, publish time, share data, the floor list, footer, a comment and the comment
 * count, plus callbacks for reaching the article bottom, hiding progress and showing a failure
 * layout.
 */
package com.weltetia.app.mall.faxianV2.article.view;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.CommentEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface ArticleView extends IBaseUI {
    void setRefreshing(boolean show);

    void showFooter(ArticleFooterEntity footerEntity);

    void showComment(CommentEntity commentEntity);

    void setCommentCount(int commentCount);

    void showTitle(String title);

    void showAuthorName(String authorName);

    void showPublishTime(String publishTime);

    /**
     * Share title, content and URL arrive together in a single call.
     */
    void showShareInfo(String shareTitle, String shareContent, String shareUrl);

    void showFloors(List<IFloorEntity> floorEntityList);

    void onArticleBottom();

    void hideProgress2();

    void showFailLayout();
}
