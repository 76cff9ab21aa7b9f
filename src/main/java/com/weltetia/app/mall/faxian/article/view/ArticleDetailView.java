/*
 * Declares the callbacks a presenter uses to drive an article detail screen: rendering the list of
 * floor entities, the like and comment footer, the comment count and new comments, share data, the
 * author, tips, and the failure and exit states, on top of the base UI contract.
 */
package com.weltetia.app.mall.faxian.article.view;

import com.weltetia.app.mall.faxian.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxian.model.entity.article.CommentEntity;
import com.weltetia.app.mall.faxian.model.entity.article.IFloorEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface ArticleDetailView extends IBaseUI {

	void showFooter(ArticleFooterEntity footerEntity);

	void addComment(CommentEntity commentEntity);

	void showTip(String tip);

	void showAuthor(String authorId);

	void showShareUrl(String shareUrl);

	void showCommentNum(int commentNum);

	void showShareDialog(String shareUrl, String shareImg, String shareText);

	void finishPage();

	void setLiked(boolean canShow);

	void showFloors(List<IFloorEntity> floorEntities);

	void showFailLayout();
}
