/*
 * Runs the switch for the right tab, whose target depends on how many entities the floor has. With
 * one entity the right tab stands for entity 0, and with two it stands for entity 1. Any other
 * count leaves the floor untouched. If the target already matches dayIndex, it only logs.
 */
package com.weltetia.common.sample.jshop.floor;

import com.weltetia.corelib.utils.Log;

final class MiaoShaTabSwitchRunnable implements Runnable {
    final MiaoShaTabClickListener tabClickListener;

    MiaoShaTabSwitchRunnable(MiaoShaTabClickListener tabClickListener){
        this.tabClickListener=tabClickListener;
    }

    @Override
    public final void run() {
        if (tabClickListener.miaoShaFloor.getEntityCount() == 1) {
            if (tabClickListener.miaoShaFloor.dayIndex == 0) {
                Log.d("JshopMiaoShaFloor", "single tab click,已经是当前tab,return!");
            } else {
                tabClickListener.miaoShaFloor.currentEntity = tabClickListener.miaoShaFloor.getEntity(0);
                tabClickListener.miaoShaFloor.floorView.setCallback(tabClickListener.miaoShaFloor.adapterCallback);
                tabClickListener.miaoShaFloor.dayIndex = 0;
            }
        } else if (tabClickListener.miaoShaFloor.getEntityCount() == 2) {
            if (tabClickListener.miaoShaFloor.dayIndex == 1) {
                Log.d("JshopMiaoShaFloor", "right tab click,已经是当前tab,return!");
            } else {
                // For example, with count 2 and dayIndex 0, entity 1 becomes current, the adapter
                // callback is set again and dayIndex becomes 1.
                tabClickListener.miaoShaFloor.currentEntity = tabClickListener.miaoShaFloor.getEntity(1);
                tabClickListener.miaoShaFloor.floorView.setCallback(tabClickListener.miaoShaFloor.adapterCallback);
                tabClickListener.miaoShaFloor.dayIndex = 1;
            }
        }
    }
}
