package com.weltetia.app.mall.faxian.mvp.view;

import com.weltetia.app.mall.faxian.model.entity.author.IAuthorEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * The author page as its presenter sees it: the loaded intro and tabs, or the load error.
 */
public interface AuthorPageContractView extends IBaseUI {

	void showAuthorPage(List<IAuthorEntity> authorEntityList);

	void showLoadError();
}
