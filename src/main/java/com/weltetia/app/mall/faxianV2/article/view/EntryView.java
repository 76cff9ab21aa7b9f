/*
 * Declares two UI callbacks: one replaces the shown list of entry entities, the other updates
 * red-dot state from a raw JSON proxy.
 */
package com.weltetia.app.mall.faxianV2.article.view;

import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntryEntity;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

public interface EntryView extends IBaseUI {
    void refreshEntryList(List<FaxianEntryEntity> list);

    void refreshRedDot(JSONObjectProxy jsonObjectProxy);
}
