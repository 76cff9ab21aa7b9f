/*
 * Supplies products to the floor adapter's head view when that view asks for them. Products are
 * applied only while the head view exists and is visible. The return value tells the caller
 * whether the data was taken.
 */
package com.weltetia.app.mall.home.pulltorefresh;

import android.view.View;

import com.weltetia.app.mall.home.floor.view.view.HomeProductHeadView;

import java.util.ArrayList;
import java.util.List;

final class ProductHeadListener implements HomeProductHeadView.ProductHeadCallback {
    final MallFloorRecyclerAdapter.FloorHeadHolder owner;

    ProductHeadListener(MallFloorRecyclerAdapter.FloorHeadHolder owner) {
        this.owner = owner;
    }

    @Override
    public boolean onHeadProducts(ArrayList<?> products, int direction) {
            if (products != null && this.owner.adapter.mHeadView != null
                    && this.owner.adapter.mHeadView.getVisibility() == View.VISIBLE) {
                // Direction 1 is passed on as true; every other value becomes false.
                this.owner.adapter.setHeadProducts((List) products,
                        direction == 1);
                // Refreshes the whole adapter, not only the head item.
                this.owner.adapter.notifyDataSetChanged();
                return true;
            }
 			return false;
 		}

 	}
