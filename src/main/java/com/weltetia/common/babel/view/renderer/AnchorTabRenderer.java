/*
 * Renderer for the anchor floor. Each holder is a BabelFloatHoldonTopView whose float view is a
 * BabelAnchorTab, and binding passes the FloorEntity to that tab. As a FloatHoldonRenderer it
 * reports float mode 1.
 */
package com.weltetia.common.babel.view.renderer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.engine.FloorRenderer;
import com.weltetia.common.babel.view.renderer.floating.FloatHoldonRenderer;
import com.weltetia.common.babel.view.view.BabelFloatHoldonTopView;
import com.weltetia.common.babel.view.view.floor.BabelAnchorTab;

/**
 * 锚点楼层（anchor_nav）：吸顶占位 BabelFloatHoldonTopView 里放锚点条 BabelAnchorTab，吸顶时移到列表的容器
 */
public class AnchorTabRenderer extends FloorRenderer implements FloatHoldonRenderer {
    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        BabelAnchorTab anchorTab = new BabelAnchorTab(context);
        // The tab starts with an empty style id. Its content arrives later, in bindViewHolder.
        anchorTab.initView("");
        BabelFloatHoldonTopView holdonTopView = new BabelFloatHoldonTopView(context);
        // 吸顶时锚点条放在列表所在的容器里，列表的顶上
        holdonTopView.setFloatParentView((ViewGroup) parent.getParent());
        holdonTopView.setFloatView(anchorTab);
        // An anonymous subclass is used because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(holdonTopView) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        // Data of any other type is ignored and the tab keeps its previous content. The double
        // cast depends on the view structure built in createViewHolder.
        if (data instanceof FloorEntity) {
            ((BabelAnchorTab) ((BabelFloatHoldonTopView) holder.itemView).getFloatView()).update((FloorEntity) data);
        }
    }

    /** 列表扩展时锚点条也吸顶 */
    @Override
    public int getFloatMode() {
        return 1;
    }
}
