/*
 * Singleton holder of three mutable id lists, for skus, packs and gifts. The getters hand out the
 * live lists, so callers add and remove ids on them directly. clearState empties all three in
 * place, whatever id it receives.
 */
package com.weltetia.app.mall.shopping.engine.state;

import com.weltetia.cleanmvp.engine.BaseState;

import java.util.ArrayList;

public class SelectedIdsState extends BaseState {
    private static SelectedIdsState instance = new SelectedIdsState();
    private ArrayList<String> skuIds = new ArrayList<String>();
    private ArrayList<String> packIds = new ArrayList<String>();
    private ArrayList<String> giftIds = new ArrayList<String>();

    public static SelectedIdsState getInstance() {
        return instance;
    }

    public SelectedIdsState() {
    }

    @Override
    public void clearState(int id) {
        skuIds.clear();
        packIds.clear();
        giftIds.clear();
    }

    public ArrayList<String> getSkuIds() {
        return skuIds;
    }

    public ArrayList<String> getPackIds() {
        return packIds;
    }

    public ArrayList<String> getGiftIds() {
        return giftIds;
    }
}
