/*
 * Abstract renderer for one floor template. Subclasses supply the holder and the binding. Only
 * slot-based renderers override createComponent.
 */
package com.weltetia.common.babel.engine;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.weltetia.common.babel.model.entity.FloorEntity;
import com.weltetia.common.babel.presenter.contract.FloorCallback;

/**
 * 一种楼层模板的渲染器：建该模板的 ViewHolder，把楼层（或其坑位）数据绑定上去；
 * 适配器在建和绑之前填好 context、startY、所属楼层和回调
 */
public abstract class FloorRenderer {
    public Context context;
    public int startY;
    public FloorEntity parentFloorEntity;
    public FloorCallback floorCallback;

    public abstract RecyclerView.ViewHolder createViewHolder(LayoutInflater inflater, ViewGroup parent);

    /**
     * data is untyped, so each subclass must cast it to the entity its template expects.
     */
    public abstract void bindViewHolder(RecyclerView.ViewHolder holder, Object data);

    /**
     * 坑位式楼层（NewFloorEntity）的渲染器建出解析一个坑位的 BabelComponentEntity；整层渲染的没有坑位
     */
    public Object createComponent() {
        // Returns null by default, so a renderer that draws the whole floor needs no override.
        return null;
    }
}
