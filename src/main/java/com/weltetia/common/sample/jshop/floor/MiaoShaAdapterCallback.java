/*
 * Supplies the floor adapter with data read live from the floor. Row count and rows come from the
 * floor's currentEntity skuList, so a change of currentEntity shows up on the adapter's next read.
 * A footer click picks an entry from the floor's dayData and hands it to the floor's
 * moreClickListener through the floorView tag.
 */
package com.weltetia.common.sample.jshop.floor;

import android.view.View;

import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.sample.jshop.ProductPair;
import com.weltetia.common.sample.jshop.adapter.JshopMiaoShaFloorAdapter;

final class MiaoShaAdapterCallback implements JshopMiaoShaFloorAdapter.MiaoShaFloorDataSource {
    final JshopMiaoShaFloor miaoShaFloor;

    MiaoShaAdapterCallback(JshopMiaoShaFloor miaoShaFloor){
        this.miaoShaFloor=miaoShaFloor;
    }

    @Override
    public final Object getItem(int index) {
        // Returns null when there is no current entity or the stored row is null; otherwise it
        // returns the row at index, which must lie within skuList.
        if (miaoShaFloor.currentEntity != null) {
            ProductPair row = miaoShaFloor.currentEntity.skuList.get(index);
            if (row != null) {
                return row;
            }
        }
        return null;
    }

    @Override
    public final int getCount() {
        // A missing entity and a null skuList both count as zero rows, so an entity whose skuList
        // is null gives 0.
        return miaoShaFloor.currentEntity != null && miaoShaFloor.currentEntity.skuList != null ?
                miaoShaFloor.currentEntity.skuList.size() : 0;
    }

    @Override
    public final void onClick(int position, View footerView) {
        // position indexes dayData.promotions, not skuList. The chosen item reaches moreClickListener
        // as the floorView tag.
        if (miaoShaFloor.moreClickListener != null && miaoShaFloor.dayData != null) {
            miaoShaFloor.floorView.setTag(miaoShaFloor.dayData.promotions.get(position));
            miaoShaFloor.moreClickListener.onClick(footerView);
        }
    }

    @Override
    public final JDDisplayImageOptions getJDDisplayImageOptions() {
        // No options of the floor's own: the adapter then uses its defaults with the failure placeholder.
        return null;
    }
}
