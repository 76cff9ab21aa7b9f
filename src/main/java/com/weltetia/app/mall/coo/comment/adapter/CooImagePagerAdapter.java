/*
 * Turns a list of CooImage entries into grid cells. Each picture cell keeps its SimpleDraweeView
 * in the view's tag, so a recycled cell skips the lookup, and the cell is rebound from the image's
 * URI on every call.
 */
package com.weltetia.app.mall.coo.comment.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.mode.CooImage;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

/**
 * The pictures of an evaluation in its picture grid. An item with tag 1 is the add-picture cell.
 */
public final class CooImagePagerAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * The caller's list is used directly, so changes to it appear in the grid after
     * notifyDataSetChanged.
     */
    private List<CooImage> mData;

    public CooImagePagerAdapter(Context context, List<CooImage> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The add cell is inflated fresh on every call and never takes a convertView, and it
        // carries no tag.
        if (mData.get(position).tag == 1) {
            return LayoutInflater.from(mContext).inflate(R.layout.comment_add_pic_item, parent, false);
        }
        View view = convertView;
        // A recycled add cell has no SimpleDraweeView tag, so this check inflates a new picture
        // cell instead of reusing the add cell's layout.
        if (view == null || !(view.getTag() instanceof SimpleDraweeView)) {
            view = LayoutInflater.from(mContext).inflate(R.layout.comment_drag_gride_item, parent, false);
            view.setTag(view.findViewById(R.id.itemImage));
        }
        // The picture is bound on each call, recycled or not, so a reused cell shows the picture
        // for its current position.
        JDImageUtils.displayImage(mData.get(position).getImgUri().toString(), (SimpleDraweeView) view.getTag());
        return view;
    }
}
