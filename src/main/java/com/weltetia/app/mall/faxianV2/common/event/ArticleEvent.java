/*
 * Event carrying a code and, depending on the constructor used, a floor list or a footer entity,
 * so one event type can report either kind of result.
 */
package com.weltetia.app.mall.faxianV2.common.event;

import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.cleanmvp.common.BaseEvent;

import java.util.List;

public class ArticleEvent extends BaseEvent {
    private List<IFloorEntity> floors;
    private ArticleFooterEntity footer;

    public ArticleEvent() {
    }

    public ArticleEvent(String code) {
        super(code);
    }

    public ArticleEvent(String code, String message) {
        super(code, message);
    }

    /**
     * Each constructor sets at most one payload, so the getter for the other payload returns null;
     * the floor list is stored by reference.
     */
    public ArticleEvent(String code, List<IFloorEntity> floors) {
        super(code);
        this.floors = floors;
    }

    public ArticleEvent(String code, ArticleFooterEntity footer) {
        super(code);
        this.footer = footer;
    }

    public List<IFloorEntity> getFloors() {
        return floors;
    }

    public ArticleFooterEntity getFooter() {
        return footer;
    }
}
