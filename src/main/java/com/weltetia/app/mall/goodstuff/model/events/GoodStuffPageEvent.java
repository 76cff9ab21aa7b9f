/*
 * Event for one loaded page of the list. ItemPageLoader.appendPage reads its items and autoFlag,
 * and it takes nextCursor as the cursor for the next request. Both lists start empty, so readers
 * need no null check.
 */
package com.weltetia.app.mall.goodstuff.model.events;

import com.weltetia.app.mall.goodstuff.model.entity.BaseItem;
import com.weltetia.app.mall.goodstuff.model.entity.JumpItem;
import com.weltetia.cleanmvp.common.BaseEvent;

import java.util.ArrayList;

public class GoodStuffPageEvent extends BaseEvent {
    public String nextCursor;
    public String autoFlag;
    public String clk;
    public int position;
    public ArrayList<BaseItem> items = new ArrayList<>();
    public ArrayList<JumpItem> jumpItems = new ArrayList<>();

    public GoodStuffPageEvent(String eventType) {
        super(eventType);
    }

    public GoodStuffPageEvent(String eventType, String taskId) {
        super(eventType, taskId);
    }
}
