/*
 * Shows a plain list of picture addresses as grid cells. Each cell's image view is looked up once
 * when the cell is inflated and kept in its tag, and every call, recycled or not, rebinds it to
 * the address at that position.
 */
package com.weltetia.app.mall.coo.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * The pictures of the original evaluation, by address, in the again page's grid.
 */
public final class MainPicGridAdapter extends BaseAdapter {

    private final Context mContext;
    private final List<String> mUrls;

    public MainPicGridAdapter(Context context, List<String> urls) {
        this.mContext = context;
        this.mUrls = urls;
    }

    @Override
    public int getCount() {
        return mUrls.size();
    }

    @Override
    public Object getItem(int position) {
        return mUrls.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Every cell comes from the same layout, so any non-null convertView already carries the
        // tagged image view.
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.comment_drag_gride_item, parent, false);
            view.setTag(view.findViewById(R.id.itemImage));
        }
        // Binding on each call replaces whatever picture a recycled cell was showing before.
        JDImageUtils.displayImage(mUrls.get(position), (SimpleDraweeView) view.getTag());
        return view;
    }
}
