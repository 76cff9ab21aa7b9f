/*
 * Renderer that inflates a given layout into a ProductPuTongViewHolder and binds one ProductEntity
 * per item. Each instance is tied to one layout, so several layouts can share the class.
 */
package com.weltetia.common.babel.view.renderer;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetia.common.babel.engine.FloorRenderer;
import com.weltetia.common.babel.model.entity.ProductEntity;
import com.weltetia.common.babel.view.viewholder.ProductPuTongViewHolder;

/**
 * 普通商品楼层（shangpin_putong）的一个商品：样式的布局建 ProductPuTongViewHolder，按商品绑定
 */
public class ProductPuTongRenderer extends FloorRenderer {
    /**
     * The caller chooses the layout resource, for example babel_shangping_putong_2 in
     * BabelTabProductLoader.
     */
    private final int layoutId;

    public ProductPuTongRenderer(int layoutId) {
        this.layoutId = layoutId;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        // Inflating with the parent and attachToRoot false applies the parent's layout parameters
        // without adding the view. The RecyclerView adds it itself.
        return new ProductPuTongViewHolder(context, inflater.inflate(layoutId, parent, false));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        // Data that is not a ProductEntity is ignored, and the holder keeps its old content.
        if (data instanceof ProductEntity) {
            ((ProductPuTongViewHolder) holder).update((ProductEntity) data);
        }
    }
}
