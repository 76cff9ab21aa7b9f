/*
 * Renderer for the tab row of a multi-module floor. It wraps a BabelMultiTabView in a
 * BabelMultiHoldonTopView and links the two both ways. Binding passes the MultiFloorEntity
 * together with the holder's adapter position.
 */
package com.weltetia.common.babel.view.renderer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetia.common.babel.engine.FloorRenderer;
import com.weltetia.common.babel.model.entity.floor.MultiFloorEntity;
import com.weltetia.common.babel.view.view.multi.BabelMultiHoldonTopView;
import com.weltetia.common.babel.view.view.multi.BabelMultiTabView;

/**
 * 多模块楼层的tab行：吸顶占位 BabelMultiHoldonTopView 里放一、二级tab条 BabelMultiTabView，绑定楼层和它在列表中的位置
 */
public class MultiTabRenderer extends FloorRenderer {
    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        BabelMultiTabView tabView = new BabelMultiTabView(context);
        // The tab view starts with an empty style id, and its content comes from bindViewHolder.
        tabView.initView("");
        BabelMultiHoldonTopView holdonTopView = new BabelMultiHoldonTopView(context);
        holdonTopView.setFloatView(tabView);
        // The tab view also holds a reference back to its wrapper, so each can reach the other.
        tabView.setHoldonTopView(holdonTopView);
        return new RecyclerView.ViewHolder(holdonTopView) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        if (data instanceof MultiFloorEntity) {
            BabelMultiTabView tabView = (BabelMultiTabView) ((BabelMultiHoldonTopView) holder.itemView).getFloatView();
            // getAdapterPosition returns RecyclerView.NO_POSITION, which is -1, while layout
            // updates are pending. The position is stored before update runs.
            tabView.setPosition(holder.getAdapterPosition());
            tabView.update((MultiFloorEntity) data);
        }
    }
}
