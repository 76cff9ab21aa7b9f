/*
 * Contract for a UI that receives the author page's entity list through bindData and can be told
 * to refresh.
 */
package com.weltetia.app.mall.faxianV2.view.widget.author;

import com.weltetia.app.mall.faxianV2.model.entity.author.IAuthorEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface AuthorDataView extends IBaseUI {
    void bindData(List<IAuthorEntity> entity_list );
    void refresh();
}
