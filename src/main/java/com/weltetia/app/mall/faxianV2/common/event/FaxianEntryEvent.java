/*
 * Event carrying a code plus either a JSON proxy payload or an entry list.
 */
package com.weltetia.app.mall.faxianV2.common.event;

import com.weltetia.app.mall.faxianV2.model.entity.FaxianEntryEntity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

public class FaxianEntryEvent extends BaseEvent {

    /**
     * Package-private and assigned by no constructor here, so getList returns null unless code in
     * the same package sets this field.
     */
    List<FaxianEntryEntity> list;

    JSONObjectProxy jsonObject;

    public FaxianEntryEvent() {
    }

    public FaxianEntryEvent(String code) {
        super(code);
    }

    /**
     * Only the JSON payload is set here; the list is left untouched.
     */
    public FaxianEntryEvent(String code, JSONObjectProxy jsonObjectProxy) {
        super(code);
        this.jsonObject = jsonObjectProxy;
    }

    public List<FaxianEntryEntity> getList() {
        return list;
    }

    public JSONObjectProxy getJsonObject() {
        return jsonObject;
    }
}
