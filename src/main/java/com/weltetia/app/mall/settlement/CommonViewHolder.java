/*
 * Caches a row's inflated layout and its child views so an adapter can bind a row through chained
 * setter calls. obtain either inflates a new root, which stores the holder in its own tag, or
 * reads the holder back from a recycled view's tag. getView then searches for each child once and
 * serves later lookups of that id from the cache.
 */
package com.weltetia.app.mall.settlement;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * 通用ViewHolder，避免在Adapter中写重复的代码
 */

public final class CommonViewHolder {

    private Context mContext;
    private SparseArray<View> views;
    private int layoutId;
    private View rootView;
    private int mPosition;

    private CommonViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.mContext = context;
        this.layoutId = layoutId;
        this.mPosition = position;
        views = new SparseArray<View>();
        // Passing the parent with attachToRoot false lets the layout's own size params apply
        // without adding the view to the parent yet; setTag(this) is what obtain later reads back.
        rootView = LayoutInflater.from(mContext).inflate(layoutId, parent, false);// 初始化rootView
        rootView.setTag(this);
    }

    /**
     * 获取ViewHolder
     *
     * @param ctx         上下文
     * @param convertView 可被复用的convertView
     * @param parent      convertView的父容器
     * @param layoutId    需要创建的View的layoutId
     * @param position    适配器中索引值
     * @return 新建或复用的ViewHolder
     */
    public static CommonViewHolder obtain(Context ctx, View convertView,
                                          ViewGroup parent, int layoutId, int position) {
        CommonViewHolder holder = null;
        if (convertView == null) {
            holder = new CommonViewHolder(ctx, parent, layoutId, position);
        } else {
            // The recycled view must have been built by this class, since its tag is cast back to
            // a holder; only the position changes, because the cached children still belong to the
            // same root.
            holder = (CommonViewHolder) convertView.getTag();
            holder.mPosition = position;
        }
        return holder;
    }

    /**
     * 获取控件
     *
     * @param viewId 控件id
     * @param <T>    控件所继承的View
     * @return 对应id的控件
     */
    public <T extends View> T getView(int viewId) {
        // The first lookup of an id searches the root and stores the result for later calls; the
        // cast to T is unchecked, so a wrong type shows up at the caller.
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 获取正在使用的ConvertView
     *
     * @return rootView
     */
    public View getCurrentView() {
        return rootView;
    }

    public CommonViewHolder setText4(int viewId, String text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }


    // 固定设置personal_item_more_msg的颜色，参数未使用
    public CommonViewHolder setMoreMsgColor(int viewId, int colorId) {
        TextView tv = getView(R.id.personal_item_more_msg);
        tv.setTextColor(mContext.getResources().getColor(R.color.personal_color_more));
        return this;
    }

    public CommonViewHolder setViewVisible(int viewId, boolean visible) {
        View v = getView(viewId);
        // Hidden views use GONE, so they take no room in the layout.
        v.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public CommonViewHolder setChecked2(int viewId, boolean check) {
        // The found view must implement Checkable, such as a CheckBox.
        Checkable cb = getView(viewId);
        cb.setChecked(check);
        return this;
    }


}
