/*
 * Carries an event id and source id, which go to BaseEvent, plus an optional payload: a key, a tab
 * config, a list, any object, two ints and a floor-data map. Each constructor fills only a subset
 * of these. The rest keep Java defaults (null or 0). Receivers read the payload through getters,
 * and there are no setters, so the payload is fixed once the event is built.
 */
package com.weltetia.common.babel.common.event;

import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.babel.model.entity.TabConfigEntity;
import com.weltetia.common.babel.model.entity.personal.FloorData;

import java.util.HashMap;
import java.util.List;

public class BabelEvent extends BaseEvent {
    private String key;
    private TabConfigEntity configEntity;
    /**
     * The wildcard type leaves element types unchecked, so receivers cast elements themselves.
     */
    private List<?> list;
    private Object obj;
    /**
     * arg and arg2 stay 0 when a constructor does not set them, so a passed 0 cannot be told apart
     * from an absent value.
     */
    private int arg;
    private int arg2;
    private HashMap<String, FloorData> floorDataMap;

    public BabelEvent(String id, String sourceId) {
        super(id, sourceId);
    }

    public BabelEvent(String id, String sourceId, int arg) {
        super(id, sourceId);
        this.arg = arg;
    }

    public BabelEvent(String id, String sourceId,
                      String key) {
        super(id, sourceId);
        this.key = key;
    }

    public BabelEvent(String id, String sourceId,
                      List<?> list) {
        super(id, sourceId);
        this.list = list;
    }

    public BabelEvent(String id, String sourceId,
                      List<?> list, int arg) {
        super(id, sourceId);
        this.list = list;
        this.arg = arg;
    }

    public BabelEvent(String id, String sourceId,
                      Object obj, TabConfigEntity configEntity, List<?> list, int arg) {
        super(id, sourceId);
        this.obj = obj;
        this.configEntity = configEntity;
        this.list = list;
        this.arg = arg;
    }

    public BabelEvent(String id, String sourceId,
                      String key, List<?> list, int arg, int arg2) {
        super(id, sourceId);
        this.key = key;
        this.list = list;
        this.arg = arg;
        this.arg2 = arg2;
    }

    /**
     * A String or List argument selects its more specific overload instead of this one, so getObj
     * stays null for those calls.
     */
    public BabelEvent(String id, String sourceId, Object obj) {
        super(id, sourceId);
        this.obj = obj;
    }

    public BabelEvent(String id, String sourceId, String key, int arg) {
        super(id, sourceId);
        this.key = key;
        this.arg = arg;
    }

    /**
     * Only this constructor sets floorDataMap, so getFloorDataMap returns null for events built
     * any other way.
     */
    public BabelEvent(String id, String sourceId,
                      HashMap<String, FloorData> floorDataMap, Object obj) {
        super(id, sourceId);
        this.floorDataMap = floorDataMap;
        this.obj = obj;
    }

    public int getArg() {
        return arg;
    }

    /**
     * Only the key/list/arg/arg2 constructor sets arg2, so it is 0 otherwise.
     */
    public int getArg2() {
        return arg2;
    }

    public String getKey() {
        return key;
    }

    public TabConfigEntity getConfigEntity() {
        return configEntity;
    }

    public List<?> getList() {
        return list;
    }

    public Object getObj() {
        return obj;
    }

    public HashMap<String, FloorData> getFloorDataMap() {
        return floorDataMap;
    }
}
