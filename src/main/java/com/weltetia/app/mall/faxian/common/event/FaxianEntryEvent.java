/*
 * An EventBus event carrying a type string and, from the two-argument constructor, a
 * JSONObjectProxy.
 */
package com.weltetia.app.mall.faxian.common.event;

import com.weltetia.app.mall.faxian.model.entity.FaxianEntryEntity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

public final class FaxianEntryEvent extends BaseEvent {
    /**
     * No constructor fills this list, so getList returns null unless code in this package assigns
     * the field.
     */
    List<FaxianEntryEntity> list;
    JSONObjectProxy jsonObject;

    public FaxianEntryEvent() {
    }

    public FaxianEntryEvent(String type) {
        super(type);
    }

    public FaxianEntryEvent(String type, JSONObjectProxy jsonObject) {
        super(type);
        this.jsonObject = jsonObject;
    }

    public final List<FaxianEntryEntity> getList() {
        return list;
    }

    public final JSONObjectProxy getJsonObject() {
        return jsonObject;
    }
}
