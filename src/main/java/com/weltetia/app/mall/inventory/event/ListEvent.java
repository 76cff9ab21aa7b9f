/*
 * One page of the inventory list as the list listener posts it. Every collection and string field
 * starts non-null, so only headerData, and jump inside a HeadPic, can be null.
 */
package com.weltetia.app.mall.inventory.event;

import com.weltetia.app.mall.inventory.model.InventoryItem;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

public class ListEvent extends BaseEvent {
    public ArrayList<InventoryItem> items;
    /**
     * The next page request sends this back as offSet.
     */
    public String offset = "";
    public ArrayList<HeadPic> headPics = new ArrayList<>();
    /** 独立页面时列表上方的头图，只在第一页有 */
    public HeadPic headerData;
    public String testId = "";
    /** 点击来源，随列表项的曝光一起记录 */
    public String clk = "";
    /** 分享清单列表的链接；没有时不能分享 */
    public String shareUrl = "";

    public ListEvent(final String type, final String status) {
        super(type, status);
        items = new ArrayList<>();
    }

    public static class HeadPic {
        public String img;
        public JumpEntity jump;
    }
}
