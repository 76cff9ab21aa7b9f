/*
 * A row holder for a FloatHoldonTopView. bindFloor reaches the float view inside the item, first
 * gives it the adapter position when it is FloorPositionable, and then gives it the floor data
 * when it is a FloorView. Any other item view, or a null float view, is skipped.
 */
package com.weltetia.common.babel.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.common.babel.common.utils.FloatHoldonTop.FloatHoldonTopView;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorPositionable;
import com.weltetia.common.babel.presenter.contract.FloorView;

public class FloatHoldonTopViewHolder extends RecyclerView.ViewHolder {

    public FloatHoldonTopViewHolder(View itemView) {
        super(itemView);
    }

    public void bindFloor(FloorEntity floor, int position) {
        if (itemView instanceof FloatHoldonTopView) {
            View floatView = ((FloatHoldonTopView) itemView).getFloatView();
            if (floatView != null && floatView instanceof FloorPositionable) {
                ((FloorPositionable) floatView).setPosition(position);
            }

            if (floatView != null && floatView instanceof FloorView) {
                ((FloorView) floatView).update(floor);
            }
        }
    }
}
