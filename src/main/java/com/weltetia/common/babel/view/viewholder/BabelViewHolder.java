/*
 * A row holder that passes setup and data to its item view when that view implements FloorView or
 * BabelComponentView. A view implementing both receives both calls, and a view implementing
 * neither is left alone. The constructors pass the style to initView, and each update overload
 * only reaches the interface that matches its argument type.
 */
package com.weltetia.common.babel.view.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.common.babel.engine.BabelComponentEntity;
import com.weltetia.common.babel.component.BabelComponentView;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

public class BabelViewHolder extends RecyclerView.ViewHolder {

    public BabelViewHolder(View itemView, String style) {
        super(itemView);
        if (itemView instanceof FloorView) {
            ((FloorView) itemView).initView(style);
        }

        if (itemView instanceof BabelComponentView) {
            ((BabelComponentView) itemView).initView(style);
        }
    }

    /**
     * Without a style, the item view is initialised with an empty string.
     */
    public BabelViewHolder(View itemView) {
        super(itemView);
        if (itemView instanceof FloorView) {
            ((FloorView) itemView).initView("");
        }

        if (itemView instanceof BabelComponentView) {
            ((BabelComponentView)itemView).initView("");
        }
    }

    /**
     * A floor entity only reaches FloorView items; for any other item view the call does nothing.
     */
    public void update(BabelExtendEntity float_floor) {
        if (itemView instanceof FloorView) {
            ((FloorView)itemView).update(float_floor);
        }
    }

    public void update(BabelComponentEntity float_floor) {
        if (itemView instanceof BabelComponentView) {
            ((BabelComponentView)itemView).update(float_floor);
        }
    }
}
