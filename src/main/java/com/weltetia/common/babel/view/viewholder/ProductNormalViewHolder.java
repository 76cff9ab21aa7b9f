/*
 * Base holder for single-product cells. Its constructor passes a null item view to the superclass.
 */
package com.weltetia.common.babel.view.viewholder;

import android.support.v7.widget.RecyclerView;

/**
 * 对任意样式的楼层，可扩展的任意样式的单个商品样式，该样式一般在该样式中需要对数据源进行扩展的
 */
public class ProductNormalViewHolder extends RecyclerView.ViewHolder{
    protected ProductNormalViewHolder() {
        super(null);
    }
}
