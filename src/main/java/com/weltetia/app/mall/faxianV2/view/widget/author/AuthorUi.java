/*
 * The author page's presenter drives this UI: one call hands over the loaded author entities, and
 * the other asks for a header refresh.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import com.weltetia.app.mall.faxianV2.model.entity.author.IAuthorEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

/**
 * 达人页界面：展示达人资料，楼层加载失败时刷新头部
 */
public interface AuthorUi extends IBaseUI {

    void showAuthorData(List<IAuthorEntity> list);

    void refreshHeader();
}
