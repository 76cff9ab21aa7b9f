/*
 * Holds an exchange-advert floor's element list and a click count; neither setter copies or checks
 * its argument.
 */
package com.weltetia.app.mall.home.floor.model.entity;

import com.weltetia.app.mall.home.floor.model.FloorElement;

import java.util.ArrayList;

public class ExchangeAdvertEntity extends FloorEntity {

    private ArrayList<FloorElement> itemList;
    /**
     * Starts at 0 and only setClickCount changes it; nothing in this class increments it.
     */
    private int mClickCount = 0;

    public void setClickCount(int clickCount) {
        this.mClickCount = clickCount;
    }

    public void setItemList(ArrayList<FloorElement> itemList) {
        this.itemList = itemList;
    }

    public int getClickCount() {
        return mClickCount;
    }

    public ArrayList<FloorElement> getItemList() {
        return itemList;
    }
}
