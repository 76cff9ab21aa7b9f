/*
 * Runs the switch to the left tab. If dayIndex is already 0 it only logs; otherwise it makes
 * entity 0 current, gives the floor view the adapter callback and sets dayIndex to 0.
 */
package com.weltetia.common.sample.jshop.floor;

import com.weltetia.corelib.utils.Log;

final class MiaoShaLeftTabRunnable implements Runnable {
    final MiaoShaTabClickListener tabClickListener;

    MiaoShaLeftTabRunnable(MiaoShaTabClickListener tabClickListener){
        this.tabClickListener=tabClickListener;
    }

    @Override
    public final void run() {
        if (tabClickListener.miaoShaFloor.dayIndex == 0) {
            Log.d("JshopMiaoShaFloor", "left tab click,已经是当前tab,return!");
        } else {
            tabClickListener.miaoShaFloor.currentEntity = tabClickListener.miaoShaFloor.getEntity(0);
            tabClickListener.miaoShaFloor.floorView.setCallback(tabClickListener.miaoShaFloor.adapterCallback);
            tabClickListener.miaoShaFloor.dayIndex = 0;
        }
    }
}
