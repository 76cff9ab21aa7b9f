/*
 * Renderer that builds a floor's single view by reflection from a given class, initialises it with
 * the style id and binds BabelExtendEntity data through FloorView. The class must implement
 * FloorView and have a public constructor taking either a Context or a Context and a String.
 */
package com.weltetia.common.babel.view.renderer;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.common.babel.engine.FloorRenderer;
import com.weltetia.common.babel.model.entity.BabelExtendEntity;
import com.weltetia.common.babel.presenter.contract.FloorView;

/**
 * 整层一个视图的楼层（FloorView，如轮播图）：建该类的视图（构造参数为 Context，或 Context 和模板样式id），按模板样式id初始化，绑定楼层数据
 */
public class FloorViewRenderer extends FloorRenderer {
    private final Class<? extends View> viewClass;
    private final String styleId;

    public FloorViewRenderer(Class<? extends View> viewClass, String styleId) {
        this.viewClass = viewClass;
        this.styleId = styleId;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent) {
        View view;
        try {
            try {
                // getConstructor finds only public constructors. The one-argument form is tried
                // first, so a class with both constructors gets the style id only through
                // initView.
                view = viewClass.getConstructor(Context.class).newInstance(context);
            } catch (NoSuchMethodException forOneTemplate) {
                // 为某一模板建的视图（如无限下拉的一级tab条）构造时还要模板id
                view = viewClass.getConstructor(Context.class, String.class).newInstance(context, styleId);
            }
        } catch (ReflectiveOperationException e) {
            // Any reflective failure becomes an IllegalStateException naming the class. This
            // includes a missing constructor, an abstract class or a constructor that throws, so a
            // misconfigured floor fails at holder creation.
            throw new IllegalStateException("floor view " + viewClass.getName(), e);
        }
        // Full width and wrap-content height are set here because the view was built without a
        // parent.
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ((FloorView) view).initView(styleId);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @SuppressWarnings("unchecked")
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, Object data) {
        // Data that is not a BabelExtendEntity is ignored. The unchecked cast assumes the view
        // accepts that type.
        if (data instanceof BabelExtendEntity) {
            ((FloorView<BabelExtendEntity>) holder.itemView).update((BabelExtendEntity) data);
        }
    }
}
