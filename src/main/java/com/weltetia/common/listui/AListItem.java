package com.weltetia.common.listui;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One row of a BaseUIRecyleView list. The layout id is also the row's view type: the list inflates
 * getLayoutId(), hands the view to onCreateViewHolder and binds the row with onBindViewHolder.
 */
public abstract class AListItem {

    //行的数据实体
    public Object data;
    //页面名、点击埋点和点击钩子
    public WrapBundle wrapBundle = new WrapBundle();
    //列表中的位置，绑定时由适配器写入
    public int position;

    //绑定数据实体
    public AListItem create(Object data) {
        this.data = data;
        return this;
    }

    public AListItem setData(Object data) {
        this.data = data;
        return this;
    }

    public Object getData() {
        return data;
    }

    public AListItem injectData(WrapBundle wrapBundle) {
        this.wrapBundle = wrapBundle == null ? new WrapBundle() : wrapBundle;
        return this;
    }

    //埋点信息：事件类型即页面名
    public AListItem injectData(EventBuilder builder) {
        WrapBundle bundle = new WrapBundle();
        if (builder != null) {
            bundle.pageName = builder.eventType;
            bundle.event_id = builder.event_id;
            bundle.event_param = builder.event_param;
        }
        return injectData(bundle);
    }

    public WrapBundle getWrapBundle() {
        return wrapBundle;
    }

    void setPosition(int position) {
        this.position = position;
    }

    //行的 View：默认按 getLayoutId() 填充，代码里搭建的行覆盖它
    protected View onCreateView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    //布局id
    @LayoutRes
    public abstract int getLayoutId();

    //初始化viewholder
    public abstract RecyclerView.ViewHolder onCreateViewHolder(View convertView);

    //绑定事件和数据
    public abstract void onBindViewHolder(RecyclerView.ViewHolder holder, Context context);
}
