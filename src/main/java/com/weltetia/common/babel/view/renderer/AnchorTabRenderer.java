package com.weltetia.common.babel.view.renderer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.weltetia.app.mall.R;
import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.engine.FloorRenderer;
import com.weltetia.common.babel.view.renderer.floating.FloatHoldonRenderer;
import com.weltetia.common.babel.view.view.BabelFloatHoldonTopView;
import com.weltetia.common.babel.view.view.floor.BabelAnchorTab;

/**
 * 锚点楼层（anchor_nav）：吸顶占位 BabelFloatHoldonTopView 里放锚点条 BabelAnchorTab，吸顶时移到页面的浮层 babel_module_float
 */
public class AnchorTabRenderer extends FloorRenderer implements FloatHoldonRenderer {
    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        BabelAnchorTab anchorTab = new BabelAnchorTab(context);
        anchorTab.initView("");
        BabelFloatHoldonTopView holdonTopView = new BabelFloatHoldonTopView(context);
        for (ViewParent p = parent; p instanceof View; p = p.getParent()) {
            View floatParent = ((View) p).findViewById(R.id.babel_module_float);
            if (floatParent instanceof ViewGroup) {
                holdonTopView.setFloatParentView((ViewGroup) floatParent);
                break;
            }
        }
        holdonTopView.setFloatView(anchorTab);
        return new RecyclerView.ViewHolder(holdonTopView) {
        };
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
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
