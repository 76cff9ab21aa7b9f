/*
 * Holds a rank floor's items, a minimum item count and the rank page jump as plain fields with
 * accessors.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.common.entity.HomeFloorNewElement;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;

/**
 * 排行榜楼层：榜单项（content.data），少于 minItemCount 项时楼层不显示，rcJump 为榜单页跳转。
 */
public class RankFloorEntity extends FloorEntity {
    private ArrayList<HomeFloorNewElement> mItems = new ArrayList<>();
    /**
     * It stays 0 until setMinItemCount is called.
     */
    private int mMinItemCount;
    private JumpEntity mRcJump;

    public ArrayList<HomeFloorNewElement> getItems() {
        return mItems;
    }

    public void setItems(ArrayList<HomeFloorNewElement> items) {
        // Null becomes an empty list, so getItems never returns null.
        mItems = items == null ? new ArrayList<HomeFloorNewElement>() : items;
    }

    public int getMinItemCount() {
        return mMinItemCount;
    }

    public void setMinItemCount(int minItemCount) {
        mMinItemCount = minItemCount;
    }

    public JumpEntity getRcJump() {
        return mRcJump;
    }

    public void setRcJump(JumpEntity rcJump) {
        mRcJump = rcJump;
    }
}
