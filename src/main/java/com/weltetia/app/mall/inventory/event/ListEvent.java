package com.weltetia.app.mall.inventory.event;

import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

/**
 * One page of list results. offset is sent back as the next request's offSet, and headPics is only
 * filled for page one.
 */
public class ListEvent extends BaseEvent {
    public ArrayList<InventoryItem> items;
    public String offset = "";
    public ArrayList<HeadPic> headPics = new ArrayList<>();
    public String testId = "";

    public ListEvent(final String type, final String status) {
        super(type, status);
        items = new ArrayList<>();
    }

    public static class HeadPic {
        public String img;
        public JumpEntity jump;
    }
}
